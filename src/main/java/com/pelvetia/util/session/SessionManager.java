/*
 * Copies user data between an HttpSession and plain maps or a SessionBean. add(session, bean)
 * stores five bean properties under fixed attribute names, add(session, map) copies every map
 * entry, and remove clears all attributes. sessionDataForMap and getSessionBean read every
 * attribute back as its String.valueOf text. getSessionBean fills the bean through ReflectUtil
 * only when a "__userid" attribute is present, so a session without that attribute yields an empty
 * SessionBean.
 */
package com.pelvetia.util.session;

import com.pelvetia.util.ref.ReflectUtil;
import com.pelvetia.util.session.vo.SessionBean;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpSession;

/**
 * httpSession 管理类
 * 
 */
public class SessionManager {
    
    /**
     * 将 session bean 加入到session中
     * @param session 
     */
    public boolean add(HttpSession session, SessionBean sb) {
        // Returns false without touching the session when either argument is missing; true means
        // all five attributes were written.
        if(session==null || sb==null){
            return false;
        }
        String id = sb.getId();
        String name = sb.getName();
        String userName = sb.getUsername();
        String roleid = sb.getRoleid();
        String dp = sb.getDepartment();
        session.setAttribute("id", id);
        session.setAttribute("name", name);
        session.setAttribute("username", userName);
        session.setAttribute("department", dp);
        session.setAttribute("roleid", roleid);
        return true;
    }
    /**
     * session 里添加数据
     * @param session
     * @param dataMap
     */
    public void add(HttpSession session, HashMap dataMap) {
        // A null or empty map is a no-op; keys are cast to String, so a map with keys of another
        // type throws ClassCastException.
        if(dataMap==null || dataMap.isEmpty()){
            return;
        }
        Iterator it = dataMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            session.setAttribute(key, dataMap.get(key));
        }
    }

    /**
     * session 里删除 属性 和 相对应的 值
     * @param session
     */
    public void remove(HttpSession session){
        if(session != null){
            Enumeration em = session.getAttributeNames();
            while (em.hasMoreElements()) {
                session.removeAttribute( (String)em.nextElement());
            }
        }
    }
    
    /**
     * session 的数据以 map的形式
     * @param session
     * @return
     */
    public HashMap<String, Object> sessionDataForMap(HttpSession session){
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        // Values are stored as text, so an Integer attribute 5 comes back as the String "5" and
        // its original type is lost.
        Enumeration em = session.getAttributeNames();
        while (em.hasMoreElements()) {
            // attr_name
            String attr_name = (String)em.nextElement();
            
            // attr_value
            String attr_value = String.valueOf(session.getAttribute(attr_name));
            
            // add to dataMap
            dataMap.put(attr_name, attr_value);
        }
        return dataMap;
    }

    /**
     * 将session中用户点登录信息生成SessionBean
     * @param session
     * @return
     */
    public SessionBean getSessionBean(HttpSession session) {
        SessionBean sb = new SessionBean();
        
        try {
            // String.valueOf turns a missing attribute into the text "null", which is why the
            // check below rejects both "" and "null".
            String userid  = String.valueOf(session.getAttribute("__userid"));
            HashMap dataMap = new HashMap();
            Enumeration em = session.getAttributeNames();
            while (em.hasMoreElements()) {
                // key
                String key = (String)em.nextElement();
                // value
                String value = String.valueOf(session.getAttribute(key));
                dataMap.put(key, value);
            }
            if(userid != null && ! ("".equals(userid)||"null".equals(userid))){
                // bean initialize
                ReflectUtil rf = new ReflectUtil();
                sb = (SessionBean)rf.setToJavaBean(sb, dataMap);
            }
        }catch (Exception e) {
            // Any failure is printed, and the bean built so far, possibly still empty, is returned
            // instead of an exception.
            e.printStackTrace();
        }
        return sb;
    }
}
