/*
 * Renders a flat list of department maps (id, fid, flag, name, dp_no) as nested ul/li HTML for a
 * tree view. elementDp emits the entries whose fid equals rootId and then calls elementTree for
 * each of them. elementTree emits each entry whose fid matches the current id and recurses into
 * those whose flag is "0". Names and department numbers are HTML-escaped before they are written
 * into attributes and text, and each call scans the whole list.
 */
package com.pelvetia.util.tree.util;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * @title DepartmentUtil.java
 * @description 部门树格式
 *
 */
public class DepartmentUtil {
    /**
     * 转义 html 特殊字符
     * @param s
     * @return
     */
    private static String escapeHtml(String s) {
        // Null passes through unchanged so callers can escape optional map values; only the five
        // characters that break HTML text or quoted attributes are replaced.
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * 
     * @param list
     * @param rootId
     * @param formLable
     * @return
     */
    public String elementDp(List list, int rootId,String formLable){
        StringBuffer nodeHtml = new StringBuffer();
        try {
            for (int i = 0; i < list.size(); i++) {
                HashMap<Object, Object> map = (HashMap<Object, Object>) list.get(i);
                int id          =  Integer.parseInt( map.get("id").toString());
                int fid         =  Integer.parseInt( map.get("fid").toString());
                String flag     =   (String)map.get("flag");
                String name     =   escapeHtml((String)map.get("name"));
                
                // Root entries get the folder class only when flag is "0", but children are looked
                // up for every root entry regardless of flag; the formLable input is not rendered
                // at this level, only passed down.
                if(fid==rootId){
                    String cssName = "";
                     
                    if("0".equals(flag)){
                        cssName = "folder";
                    }
                    nodeHtml.append("<li class='closed'><span class='"+cssName+"' title='"+name+"'  id='"+id+"'>&nbsp;&nbsp;" + name + "</span>");
                      
                    String html = elementTree(list,id,null,formLable);
                    // An empty child result adds no ul, so a childless root renders as a bare li.
                    if(!"".equals(html.trim())){
                        nodeHtml.append("<ul>" +html + "</ul>");
                     }
                    nodeHtml.append("</li>");
                }
            }
        }catch (Exception e) {
            e.printStackTrace(); 
        }
        return nodeHtml.toString();
    }
    

    
    
    /**
     * 递归生成树样式
     * @param list 
     * @param fid
     * @return HTML　of tree
     * @hidden  从list里如 part表可以取得出相应项目的：名称（name）、Id、父级的id（fid）这样可以得到其相互之间的关联关系，即树形结构(可以得到各级父子关系)
     */
    public String elementTree(List list,int fid,StringBuffer nodeHtml,String formLable){
        // Recursive calls pass null and get a fresh buffer; a caller-supplied buffer is appended
        // to, and its whole contents are returned.
        nodeHtml = nodeHtml==null?new StringBuffer():nodeHtml;
        
        try {
            for (int i = 0; i < list.size(); i++) {
                HashMap<Object, Object> map = (HashMap<Object, Object>) list.get(i);
                
                int id        =  Integer.parseInt( map.get("id").toString());
                int pId       =   Integer.parseInt( map.get("fid").toString());
                String dpno   =  escapeHtml((String)map.get("dp_no"));
                String flag   =  (String)map.get("flag");
                String name   =  escapeHtml((String)map.get("name"));
                String cssName = "";
                
                String lable = "";
                // 处理form导向 表单数据
                if(formLable!=null&&!"".equals(formLable)){
                    lable  = "<input type='"+formLable+"' name='dp_check' value='"+dpno+"' title='"+name+"' />";
                }
                 

                // For example, entries {id 1, fid 0, flag "0"} and {id 2, fid 1, flag "1"} with
                // fid 0 give a closed folder li for 1 that holds a ul with id '1' containing a
                // file li for 2.
                if("0".equals(flag)&&pId==fid){ 
                    cssName = "folder";
                    nodeHtml.append("<li class='closed'>" +lable +"<span class='"+cssName+"' title='"+name+"'  id='"+id+"'>&nbsp;&nbsp;" + name + "</span>");
                    
                    
                    String html = elementTree(list,id,null,formLable);
                    if(!"".equals(html.trim())){
                        nodeHtml.append("<ul id='"+id+"'>" +html + "</ul>");
                     }
                    nodeHtml.append("</li>");
                }
                 
                if(!"0".equals(flag)&&(pId==fid)){
                    nodeHtml.append("<li>"+lable+"<span class='file' "
                            +"' title='"+name+"'  id='"+id+"' >&nbsp;&nbsp;" + name 
                            +"</span></li>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nodeHtml.toString();
    }

}
