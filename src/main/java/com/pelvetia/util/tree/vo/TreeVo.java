/*
 * Tree node whose id, fid, name, url and folder flag are set only in the constructor, with no
 * setters. HtmlTest passes these nodes to TreeUtil.elementTree with a root id: nodes whose fid
 * equals that id form the top level, and a folder node is expected to open a nested list.
 */
package com.pelvetia.util.tree.vo;

/**
 * 
 * @title TreeVo.java
 * @description 树节点：id、父级id（fid）、名称、链接，无链接时为文件夹
 */
public class TreeVo {
    private int id;
    private int fid;
    private String name;
    private String url;
    private boolean isFolder;

    public TreeVo(int id, int fid, String name, String url, boolean isFolder) {
        this.id = id;
        this.fid = fid;
        this.name = name;
        this.url = url;
        this.isFolder = isFolder;
    }

    public int getId() {
        return id;
    }

    public int getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean getIsFolder() {
        return isFolder;
    }
}
