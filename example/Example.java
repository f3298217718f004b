/*
 * Builds three menu rows keyed id, pv_parent_id, pv_name and pv_url and prints the tree HTML
 * TreeUtil makes from them. It then builds two colour rows keyed val and text and prints their
 * option tags, passing "2" as the value to select.
 */
import com.pelvetia.util.html.OptionUtil;
import com.pelvetia.util.tree.util.TreeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Prints the menu tree HTML and the option tags of a few rows of data.
 */
public class Example {

    /**
     * Pairs alternate arguments into a map, so row("id", 1, "pv_name", "System") gives {id=1,
     * pv_name=System}. The argument count must be even or keysAndValues[i + 1] throws. Each key
     * must be a String or the cast throws, and a repeated key keeps its last value.
     */
    private static HashMap<String, Object> row(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static void main(String[] args) {
        List<HashMap<String, Object>> menu = new ArrayList<HashMap<String, Object>>();
        // Row 1 has parent -1 and an empty pv_url, so the rows below with parent 1 hang under it.
        // HtmlTest expects a row like this to render as a closed folder.
        menu.add(row("id", 1, "pv_parent_id", -1, "pv_name", "System", "pv_url", ""));
        menu.add(row("id", 2, "pv_parent_id", 1, "pv_name", "Users", "pv_url", "user/list"));
        menu.add(row("id", 3, "pv_parent_id", 1, "pv_name", "Roles", "pv_url", "role/list"));
        System.out.println(new TreeUtil().getTreeHtml(menu));

        List<HashMap<String, Object>> colours = new ArrayList<HashMap<String, Object>>();
        colours.add(row("val", "1", "text", "Red"));
        colours.add(row("val", "2", "text", "Blue"));
        // HtmlTest expects only the option whose value equals "2" to carry selected='selected'.
        System.out.println(OptionUtil.listForHtmlOption(colours, "val", "text", "2"));
    }
}
