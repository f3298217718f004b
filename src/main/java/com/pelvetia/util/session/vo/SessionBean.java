/*
 * Holds the logged-in user's id, name, username, role id and department as strings. Each field
 * carries ReflectAnnotUtil with its defaults, so ReflectUtil.setToJavaBean fills it from the map
 * entry of the same name through "set" plus the capitalised name. Renaming a field without
 * renaming its setter makes getMethod throw.
 */
package com.pelvetia.util.session.vo;

import com.pelvetia.util.ref.ReflectAnnotUtil;

/**
 * 登录用户信息，属性名即 SessionManager.add 写入 session 的属性名
 * 
 */
public class SessionBean {
    @ReflectAnnotUtil
    private String id;
    @ReflectAnnotUtil
    private String name;
    @ReflectAnnotUtil
    private String username;
    @ReflectAnnotUtil
    private String roleid;
    @ReflectAnnotUtil
    private String department;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
