/*
 * Records a login and sets cookies on servlet objects. addSession stores the user, role,
 * department and client IP as session attributes, then passes the session and a map holding the
 * login time to a new SessionManager. removeSession passes the session to SessionManager.remove.
 * The cookie methods add a cookie whose path is the site root.
 */
package com.pelvetia.util;

import com.pelvetia.util.session.SessionManager;

import java.util.HashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class UserUtil {

	public void addSession(HttpSession session, String userName, String roleid, String department, String ip){
		HashMap<String, Object> map = new HashMap<>();
		DateUtil date = new DateUtil();
		// The login time goes only into the map handed to SessionManager, not into a session
		// attribute.
		map.put("loginTime", date.nowDateForStrYMDHMS());
		session.setAttribute("ip",ip);
		session.setAttribute("__userid", userName);
		session.setAttribute("__roleid", roleid);
		session.setAttribute("__departid", department);
		SessionManager manager = new SessionManager();
		manager.add(session,map);
	}

	public void addCookie(HttpServletResponse response, String name){
		// The one-argument form always uses the cookie name agent_id.
		String cookieName = "agent_id";
		addCookie(response, cookieName, name);
	}

	public void addCookie(HttpServletResponse response, String key, String value){
		Cookie cookie = new Cookie(key, value);
		/**
		 * cookie的默认路径是当前cookie的访问形式所在路径，访问此路径以及此路径的子路径，将收到cookie的返回 
		 * 当设置为"/"的时候，即根路径，项目里所有的路径的访问都将应用cookie信息
		 */
		cookie.setPath("/");
		response.addCookie(cookie);
	}
	
	public void removeSession(HttpSession session){
		SessionManager manager = new SessionManager();
		manager.remove(session);
	}

}
