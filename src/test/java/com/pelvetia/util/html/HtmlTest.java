/*
 * Checks the HTML built from row maps and tree nodes: option tags from a list or a delimited
 * string, the menu tree, department trees with and without form inputs, and role checkboxes. Each
 * test builds its input, renders it and compares exact strings or fragments, including how quotes,
 * ampersands and angle brackets are escaped.
 */
package com.pelvetia.util.html;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import com.pelvetia.util.tree.util.DepartmentUtil;
import com.pelvetia.util.tree.util.RoleUtil;
import com.pelvetia.util.tree.util.TreeUtil;
import com.pelvetia.util.tree.vo.TreeVo;

public class HtmlTest {

    /**
     * Splits keys on commas and maps the i-th name to row[i] for each row, so rows("val,text", {1,
     * "Red"}) gives [{val=1, text=Red}]. A row shorter than the key list throws
     * ArrayIndexOutOfBoundsException, and extra row values are ignored.
     */
    private static List<HashMap<String, Object>> rows(String keys, Object[]... values) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (Object[] row : values) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            String[] names = keys.split(",");
            for (int i = 0; i < names.length; i++) {
                map.put(names[i], row[i]);
            }
            list.add(map);
        }
        return list;
    }

    @Test
    public void optionsFromListAndFromText() {
        List<HashMap<String, Object>> list = rows("val,text", new Object[] {1, "Red"}, new Object[] {2, "Blue"});
        // The spacing in this string is exact, so any whitespace change in the generated tags
        // breaks all three assertions below.
        String expected = "<option value = '1'  >Red</option><option value = '2'  selected = 'selected' >Blue</option>";
        assertEquals(expected, OptionUtil.listForHtmlOption(list, "val", "text", "2"));
        // A null separator is expected to split the pairs on '|', and the explicit ';' must give
        // the same output.
        assertEquals(expected, OptionUtil.strForHtmlOption("1,Red|2,Blue", "2", null));
        assertEquals(expected, OptionUtil.strForHtmlOption("1,Red;2,Blue", "2", ";"));
        // With null key names, val and text are still expected to be read. The quote, <, & and >
        // are expected as &#39;, &lt;, &amp; and &gt;, while the selected value is matched against
        // the raw a'b.
        assertEquals("<option value = 'a&#39;b'  selected = 'selected' >&lt;i&gt;R&amp;D&lt;/i&gt;</option>",
                OptionUtil.listForHtmlOption(rows("val,text", new Object[] {"a'b", "<i>R&D</i>"}), null, null, "a'b"));
    }

    @Test
    public void menuTreeHtml() {
        List<HashMap<String, Object>> list = rows("id,pv_parent_id,pv_name,pv_url",
                new Object[] {1, -1, "Sys", ""}, new Object[] {2, 1, "Users", "user/list"});
        // The root, with parent -1 and an empty url, is expected as a closed folder. Its child
        // follows inside <ul> as a file whose link id holds the url.
        assertEquals("<li class='closed'><span class='folder' id='1' title='Sys'>&nbsp;&nbsp;Sys</span>"
                + "<ul><li><span class='file' id='2' title='Users' >&nbsp;&nbsp;<a href='#' name='tree_href'"
                + " id='user/list' title='Users'>Users</a></span></li></ul></li>", new TreeUtil().getTreeHtml(list));

        // Nodes 1 and 3 have fid 0, so both are top level for root 0, and node 2 sits under node
        // 1. The fragments check escaping in titles and link text, and endsWith checks that node 3
        // comes last.
        List<TreeVo> tree = Arrays.asList(new TreeVo(1, 0, "A<b>", null, true),
                new TreeVo(2, 1, "C'd", "x", false), new TreeVo(3, 0, "Home", "home", false));
        String html = new TreeUtil().elementTree(tree, 0);
        assertTrue(html, html.contains("title='A&lt;b&gt;'>&nbsp;&nbsp;A&lt;b&gt;</span><ul>"));
        assertTrue(html, html.contains("title='C&#39;d'>C&#39;d</a>"));
        assertTrue(html, html.endsWith("<li><span class='file' id='3' title='Home' >&nbsp;&nbsp;"
                + "<a href='#' name='tree_href' id='home' title='Home'>Home</a></span></li>"));
    }

    @Test
    public void departmentTreeWithAndWithoutFormLabel() {
        // A three-level chain: department 1 holds 2, and 2 holds 3. The flag column is "1" only
        // for the leaf.
        List<HashMap<String, Object>> list = rows("id,fid,flag,name,dp_no",
                new Object[] {1, 0, "0", "Head", "D1"}, new Object[] {2, 1, "0", "R&D", "D2"},
                new Object[] {3, 2, "1", "Q'A<", "D3"});
        // With "radio", an input named dp_check whose value is the dp_no is expected before nodes
        // 2 and 3. The first top-level node is expected to start with its span and no input.
        String radio = new DepartmentUtil().elementDp(list, 0, "radio");
        assertTrue(radio, radio.startsWith("<li class='closed'><span class='folder' title='Head'  id='1'>"));
        assertTrue(radio, radio.contains("<ul><li class='closed'><input type='radio' name='dp_check' value='D2'"
                + " title='R&amp;D' /><span class='folder' title='R&amp;D'  id='2'>&nbsp;&nbsp;R&amp;D</span>"
                + "<ul id='2'><li><input type='radio' name='dp_check' value='D3' title='Q&#39;A&lt;' />"));
        // A null form label is expected to drop every input while the leaf keeps its escaped name.
        String plain = new DepartmentUtil().elementDp(list, 0, null);
        assertFalse(plain, plain.contains("<input"));
        assertTrue(plain, plain.contains("id='3' >&nbsp;&nbsp;Q&#39;A&lt;</span></li></ul>"));
    }

    @Test
    public void roleTreeChecksRowsWithRole() {
        // pv_parent_id is text here, unlike the integer ids in menuTreeHtml. Rows that have a
        // roleid are expected checked, and the row with a null roleid unchecked.
        List<HashMap<String, Object>> list = rows("id,pv_parent_id,pv_flag,pv_name,roleid",
                new Object[] {1, "0", "0", "Admin", "r1"}, new Object[] {2, "1", "1", "Users", null},
                new Object[] {3, "1", "1", "Roles", "r1"});
        String html = new RoleUtil().elementRole(list, 0);
        assertTrue(html, html.contains("<input type='checkbox' name='r_purview' id='r1' value='1' checked/>Admin"));
        assertTrue(html, html.contains("value='2' />Users"));
        assertTrue(html, html.contains("<input type='checkbox' name='r_purview' id='r1' value='3' checked/>Roles"));
        // a root with an empty parent id does not hide the rows after it
        list.get(0).put("pv_parent_id", "");
        // The put runs after html was captured, so the first rendering saw "0". The second must
        // match it exactly.
        assertEquals(html, new RoleUtil().elementRole(list, 0));
    }
}
