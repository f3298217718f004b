/*
 * Renders a flat list of permission maps (id, pv_parent_id, pv_flag, pv_name, roleid) as a nested
 * ul/li tree in which every node carries an r_purview checkbox whose value is the node id.
 * elementRole emits the entries whose parent equals rootId and hands each one's children to
 * elementTree, which recurses into entries whose pv_flag is "0". A non-blank roleid marks the
 * checkbox checked and also becomes its element id, so one list can both show all permissions and
 * mark those a role holds.
 */
package com.pelvetia.util.tree.util;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * @title RoleUtil.java
 * @description 角色权限树格式
 *
 */
public class RoleUtil {
    /**
     * 转义 html 特殊字符
     * @param s
     * @return
     */
    private static String escapeHtml(String s) {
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
     * @return
     */
    public String elementRole(List list, int rootId){
        StringBuffer nodeHtml = new StringBuffer();
        try {
            for (int i = 0; i < list.size(); i++) {
                HashMap<Object, Object> map = (HashMap<Object, Object>) list.get(i);
                int id          =  Integer.parseInt( map.get("id").toString());
                // A missing or empty pv_parent_id counts as parent 0, so rootId 0 selects the
                // parentless entries.
                int fid         =  0; 
                // Here pv_parent_id is read through a String cast, whereas elementTree accepts any
                // value through toString.
                String strId     =   (String)map.get("pv_parent_id");
                if(strId!=null&&!"".equals(strId)){
                    fid = Integer.parseInt(strId );
                }
                String flag     =   (String)map.get("pv_flag");
                String name     =   escapeHtml((String)map.get("pv_name"));
                
                String roleId     =   (String)map.get("roleid");
                
                if(fid==rootId){
                    String cssName = "";
                     
                    if("0".equals(flag)){
                        cssName = "folder";
                    }
                    
                    String checked = "";
                    // The checked test runs on the raw roleid, and escaping comes after it so that
                    // quotes or angle brackets in the id cannot end the quoted attribute.
                    if(roleId!=null &&!"".equals(roleId.trim())){
                         checked = "checked";
                    }
                    roleId = escapeHtml(roleId);

                    
                    nodeHtml.append("<li class='closed'><span class='"+cssName+"' title='"+name+"'>&nbsp;&nbsp;" 
                            + "<input type='checkbox' name='r_purview' id='"+
                            roleId+"' value='"+id+"' "+ checked +"/>"+
                            name 
                            +"</span>");
                      
                    // Children are searched for whether or not this root entry is a folder, and
                    // their HTML is wrapped in a ul carrying the entry id only when it is
                    // non-blank.
                    String html = elementTree(list,id,null);
                    if(!"".equals(html.trim())){
                        nodeHtml.append("<ul id='"+id+"' >" +html + "</ul>");
                     }
                    nodeHtml.append("</li>");
                }
            }
        }catch (Exception e) {
            // An exception stops the scan, but the entries appended before it are still returned.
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
    public String elementTree(List list,int fid,StringBuffer nodeHtml){
        nodeHtml = nodeHtml==null?new StringBuffer():nodeHtml;
        
        try {
            for (int i = 0; i < list.size(); i++) {
                HashMap<Object, Object> map = (HashMap<Object, Object>) list.get(i);
                
                int id        =  Integer.parseInt( map.get("id").toString());
                Object parentId = map.get("pv_parent_id");
                // Same default as elementRole: a null or empty parent id becomes 0, while a
                // non-numeric one throws NumberFormatException, which is caught below.
                int pId       =   (parentId==null||"".equals(parentId.toString()))?0:Integer.parseInt( parentId.toString());
                String flag   =  (String)map.get("pv_flag");
                String name   =  escapeHtml((String)map.get("pv_name"));
                
                
                String roleId     =   (String)map.get("roleid");
                

                
                String cssName = "";
                
                String checked = "";
                if(roleId!=null &&!"".equals(roleId.trim())){
                     checked = "checked";
                }
                roleId = escapeHtml(roleId);

                // The folder and file branches are exclusive on pv_flag, and both require pId to
                // equal fid, so an entry appears only under its own parent; for example pv_flag
                // "1", pv_parent_id "3" and roleid "r" under fid 3 yield a file li whose checkbox
                // has id 'r', value '<id>' and is checked.
                if("0".equals(flag)&&pId==fid){ 
                    cssName = "folder";
                    nodeHtml.append("<li class='closed'><span class='"+cssName+"' title='"+name+"'>&nbsp;&nbsp;" 
                            + "<input type='checkbox' name='r_purview' id='"+
                            roleId+"' value='"+id+"' "+ checked +"/>"+
                            name 
                            +"</span>");
                      
                    String html = elementTree(list,id,null);
                    if(!"".equals(html.trim())){
                        nodeHtml.append("<ul id='"+id+"'>" +html + "</ul>");
                     }
                    nodeHtml.append("</li>");
                }
                
                if(!"0".equals(flag)&&(pId==fid)){
                    nodeHtml.append("<li><span class='file' "
                            +"' title='"+name+"' >&nbsp;&nbsp;" 
                            + "<input type='checkbox' name='r_purview' id='"+
                            roleId+"' value='"+id+"' "+ checked +"/>"+
                            name 
                            +"</span></li>");
                }
            }
        } catch (Exception e) {
            // A failure ends this level early; the parent still wraps whatever HTML was built
            // before it.
            e.printStackTrace();
        }
        return nodeHtml.toString();
    }
}
