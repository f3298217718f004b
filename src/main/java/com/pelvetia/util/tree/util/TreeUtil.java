/*
 * Builds menu-tree HTML from maps carrying id, pv_parent_id, pv_name and pv_url. getTreeHtml
 * converts each map into a TreeVo, marking it a folder when pv_url is null or empty. The
 * two-argument elementTree then emits the top level, and the three-argument elementTree recurses:
 * folders become closed li elements with a nested ul of their children, other nodes become file
 * items holding a tree_href anchor whose id is the URL. The public escapeHtml is also used by
 * OptionHander for option values and text.
 */
package com.pelvetia.util.tree.util;

import com.pelvetia.util.tree.vo.TreeVo;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @title TreeUtil.java
 * @description 构造tree的html
 */
public class TreeUtil {
    /**
     * 转义 html 特殊字符
     * @param s
     * @return
     */
    public static String escapeHtml(String s) {
        // Returns null for null, so a caller appending the result to a StringBuffer gets the text
        // "null"; any other string is copied with &, <, >, " and ' replaced by entities, so a<b
        // becomes a&lt;b.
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
     * 获得树的Html代码
     * @param list <List<HashMap<String,Object>>> id,pv_parent_id,pv_name,pv_url
     * @param root
     * @return Html of Tree
     */
    public String getTreeHtml(List list, int root){
        String html = "";
        // A null or empty list returns "" before any parsing.
        if(list == null||list.size()==0 ){
            return html;
        }
        // data extra
        List listTree = new LinkedList();
        for(int i=0;i<list.size();i++){
            HashMap<Object, Object> map = (HashMap<Object, Object>) list.get(i);
            // id and pv_parent_id must both be present and numeric; there is no catch here, so a
            // missing key or a bad number propagates to the caller.
            int id        =  Integer.parseInt( map.get("id").toString());
            int fid       =  Integer.parseInt(map.get("pv_parent_id").toString());
            String name   =  (String)map.get("pv_name");
            String url   =  (String)map.get("pv_url");
            // folder flag
            boolean isFolder = url==null || "".equals(url);
            
            TreeVo tvo = new TreeVo(id,fid,name,url,isFolder);
            listTree.add(tvo);
        }
        
        // Only nodes whose pv_parent_id equals root appear at the top level, and nodes whose
        // parent chain never reaches root are left out.
        html = elementTree(listTree, root );
        
        return html;
    }
    
    /**
     * 获得树的Html代码
     * @param list <List<HashMap<String,Object>>> id,pv_parent_id,pv_name,pv_url
     * @return Html of Tree
     */
    public String getTreeHtml(List list ){
        // The default root is -1, so top-level nodes must carry pv_parent_id -1.
        return getTreeHtml(list,-1);
    }
    
    /**
     * 递归生成树样式
     * @param list 创建树所需数据
     * @param rootId
     * @return tree html (like <ul><li>...</li></ul>)
     * @hidden  从list里如 part表可以取得出相应项目的：名称（name）、Id、父级的id（fid）这样可以得到其相互之间的关联关系，即树形结构(可以得到各级父子关系)
     */
    public String elementTree(List list, int rootId) {
        StringBuffer nodeHtml = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            TreeVo tree = (TreeVo) list.get(i);
            if (tree.getFid() == rootId) {
                // a file node under the root keeps its link
                if (!tree.getIsFolder()) {
                    // Wrapping the single node lets a top-level file reuse the three-argument file
                    // markup, link included, because its fid equals rootId.
                    nodeHtml.append(elementTree(Collections.singletonList(tree), rootId, null));
                    continue;
                }
                // folder css
                String cssName = "folder";
                String name = escapeHtml(tree.getName());
                nodeHtml.append("<li class='closed'><span class='" + cssName + "' id='" + tree.getId()
                        + "' title='" + name + "'>&nbsp;&nbsp;" + name + "</span>");
                
                // recursion create treeHtml mode:(<li><ul><ul>...</ul></ul></li>)
                String html = elementTree(list, tree.getId(), null);
                // <ul>...</ul>
                if (!"".equals(html.trim())) {
                    // Children come from the three-argument overload run on the full list, so all
                    // nesting below the top level is produced there.
                    nodeHtml.append("<ul>" + html + "</ul>");
                }
                nodeHtml.append("</li>");
            }
        }
        return nodeHtml.toString();
    }
    
    /**
     * 递归生成树样式
     * @param list 
     * @param fid
     * @return
     * @hidden  从list里如 part表可以取得出相应项目的：名称（name）、Id、父级的id（fid）这样可以得到其相互之间的关联关系，即树形结构(可以得到各级父子关系)
     */
    public String elementTree(List<TreeVo> list, int fid, StringBuffer nodeHtml) {
        // A null buffer starts a fresh result; recursive calls pass null, so each level's HTML is
        // returned on its own and wrapped by its parent.
        nodeHtml = nodeHtml == null ? new StringBuffer() : nodeHtml;

        for (int i = 0; i < list.size(); i++) {
            TreeVo tree = list.get(i);
            String cssName = "";
            // A folder that matches fid is emitted and then recursed into with its own id; the
            // file branch below uses the same fid test, so each node is written once, under its
            // parent.
            if (tree.getIsFolder() && tree.getFid() == fid) {
                // css folder
                cssName = "folder";
                
                // concat to html
                String name = escapeHtml(tree.getName());
                nodeHtml.append("<li class='closed'><span class='" + cssName + "' id = '" + tree.getId()
                        + "' title='" + name + "'>&nbsp;&nbsp;" + name + "</span>");
                String html = elementTree(list, tree.getId(), null);
                if (!"".equals(html.trim())) {
                    nodeHtml.append("<ul>" + html + "</ul>");
                }
                nodeHtml.append("</li>");
            }
            if (!tree.getIsFolder() && tree.getFid() == fid) {
                // url of file node
                String url = escapeHtml(tree.getUrl());
                String name = escapeHtml(tree.getName());
                
                // concat to html
                nodeHtml.append("<li><span class='file' id='"
                        + tree.getId()  + "' title='" + name 
                        + "' >&nbsp;&nbsp;<a href='#' name='tree_href' id='"+url+"'"
                        + " title='"+ name+                 "'>" 
                        + name + "</a></span></li>");
            }
        }
        return nodeHtml.toString();
    }
}
