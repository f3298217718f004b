/*
 * Tests login, readback and logout of session data on a mock session, reflection-based bean
 * filling, and cookies on a mock response. The login helper stores both the UserUtil markers and a
 * SessionBean through SessionManager.add, so every session test except the anonymous case starts
 * from a fully logged-in session.
 */
package com.pelvetia.util.session;

import static org.junit.Assert.*;

import java.util.HashMap;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.pelvetia.util.UserUtil;
import com.pelvetia.util.ref.ReflectAnnotUtil;
import com.pelvetia.util.ref.ReflectUtil;
import com.pelvetia.util.session.vo.SessionBean;

public class SessionTest {

    /**
     * Both writes go to the same session, and the bean repeats the UserUtil values, so either
     * source reads back the same user. add must return true.
     */
    private MockHttpSession login() {
        MockHttpSession session = new MockHttpSession();
        new UserUtil().addSession(session, "u1", "r1", "d1", "127.0.0.1");
        SessionBean bean = new SessionBean();
        bean.setId("7");
        bean.setName("Ann");
        bean.setUsername("u1");
        bean.setRoleid("r1");
        bean.setDepartment("d1");
        assertTrue(new SessionManager().add(session, bean));
        return session;
    }

    @Test
    public void loginMarksTheSession() {
        MockHttpSession session = login();
        assertEquals("u1", session.getAttribute("__userid"));
        assertEquals("r1", session.getAttribute("__roleid"));
        assertEquals("d1", session.getAttribute("__departid"));
        assertEquals("127.0.0.1", session.getAttribute("ip"));
        assertTrue(((String) session.getAttribute("loginTime")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // sessionDataForMap is expected to expose the bean's fields under their field names.
        assertEquals("Ann", new SessionManager().sessionDataForMap(session).get("name"));
    }

    @Test
    public void loggedInUserReadsBack() {
        SessionBean bean = new SessionManager().getSessionBean(login());
        assertEquals("7", bean.getId());
        assertEquals("Ann", bean.getName());
        assertEquals("u1", bean.getUsername());
        assertEquals("r1", bean.getRoleid());
        assertEquals("d1", bean.getDepartment());

        // getSessionBean is expected to return a non-null bean even without login markers, leaving
        // name null although a name attribute exists.
        MockHttpSession anonymous = new MockHttpSession();
        anonymous.setAttribute("name", "Ann");
        assertNull(new SessionManager().getSessionBean(anonymous).getName());
    }

    /**
     * Fixture for setToJavaBean: a is marked, b is marked with isReflect false and c is unmarked,
     * and each starts as "old". Every field has a public setter, so only the annotation decides,
     * and the test reads the private fields directly because the class is nested in it.
     */
    public static class Marked {
        @ReflectAnnotUtil
        private String a = "old";
        @ReflectAnnotUtil(isReflect = false)
        private String b = "old";
        private String c = "old";

        public void setA(String a) { this.a = a; }
        public void setB(String b) { this.b = b; }
        public void setC(String c) { this.c = c; }
    }

    @Test
    public void onlyReflectMarkedFieldsAreSet() throws Exception {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("a", "new");
        data.put("b", "new");
        data.put("c", "new");
        Marked bean = (Marked) new ReflectUtil().setToJavaBean(new Marked(), data);
        assertEquals("new old old", bean.a + " " + bean.b + " " + bean.c);
    }

    @Test
    public void logoutClearsTheSession() {
        MockHttpSession session = login();
        new UserUtil().removeSession(session);
        // removeSession is expected to drop every attribute, markers and bean fields alike.
        // getSessionBean still returns a bean, with null fields.
        assertFalse(session.getAttributeNames().hasMoreElements());
        assertNull(new SessionManager().getSessionBean(session).getUsername());
    }

    @Test
    public void cookiesAtRootPath() {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The one-argument addCookie is expected to name its cookie agent_id, and both cookies are
        // expected at path "/".
        new UserUtil().addCookie(response, "a7");
        new UserUtil().addCookie(response, "lang", "en");
        Cookie agent = response.getCookie("agent_id");
        assertEquals("a7/", agent.getValue() + agent.getPath());
        assertEquals("en/", response.getCookie("lang").getValue() + response.getCookie("lang").getPath());
    }
}
