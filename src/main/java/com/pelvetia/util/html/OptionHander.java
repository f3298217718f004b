package com.pelvetia.util.html;

import com.pelvetia.util.tree.util.TreeUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

class OptionHander {

 // 此处为html val：值(option val) ， text：文本值(条件 html 的 option 标记之 显示部分)
    private final String text ="text";
    private final String val ="val";
    
    /**
     * 将List集合 转换为html的option　标签 (List<HashMap> 中 text=》显示(text), val=》值(Val))
     * @param list
     * @param val   值的键名
     * @param text  显示文本的键名
     * @param selectedVal    选中项值
     * @return  String "<option>...</option>"
     */
    public  String listForHtmlOption(List list, String val, String text, String selectedVal){
        String html = "";
        if(list==null||list.size()==0){
            return html;
        }
        
        // 未指定时使用默认的 val,text 键名
        val = (val==null||"".equals(val))?this.val:val;
        text = (text==null||"".equals(text))?this.text:text;
        
        
        html = this.createOption(list, val, text, selectedVal);
        return html;
    }
    
    /**
     * 将List集合 转换为html的option　标签 (List<HashMap> 中 text=》显示(text), val=》值(Val))
     * @param list
     * @param selectedVal    选中项值
     * @return  String "<option>...</option>"
     */
    public String listForHtmlOption(List list,  String selectedVal){
        String html = "";
        if(list==null||list.size()==0){
            return html;
        }
        html = this.createOption(list, this.val , this.text, selectedVal);
        return html;
    }
    
    /**
     * 创建一个 或 组 option 标签
     * @param list  数据来源
     * @param val   隐示值(option 标签的隐示值)  --- 当 map.get(val)时 
     * @param text  显示文本(option 标签的显示部分) --- 当 map.get(text)时   
     * @param selectedVal 选中项值
     * @return
     */
    public  String createOption(List list,String val,String text,String selectedVal){
        String html = "";
        StringBuffer optBuffer = new StringBuffer();
        for(int i=0;i<list.size();i++){
            HashMap map  = (HashMap)list.get(i);
            String strVal = String.valueOf(map.get(val));
            String strHtml = (String)map.get(text);
     
            String select = strVal.equals(selectedVal)?" selected = 'selected'":"";
            optBuffer.append("<option value = '")
            .append(TreeUtil.escapeHtml(strVal)).append("' ")
            .append(select).append(" >").append(TreeUtil.escapeHtml(strHtml)).append("</option>");
        }
        html =  optBuffer.toString();
        return html;
    }
    
    /**
     * 将String 转换为html的option　标签 
     * @param str   "值,文本" 项以分割符连接
     * @param selectedVal    选中项值
     * @param separated 分割符
     * @return
     */
    public  String  strForHtmlOption(String str,String selectedVal,String separated ){
        String html = "";
        List list =   new LinkedList();
        
        separated = (separated==null||"".equals(separated))?"|":separated; // default  | 
        String[] strs = str.split("["+separated + "]");
        
        // create option
        if(strs==null||strs.length==0){
            return html;
        }
        for(int i=0;i<strs.length;i++){
            String[] str1 = strs[i].split(",");
            if(str1!=null&&str1.length>0){
                String typeVal = str1[0]; 
                String typeText = str1.length>1?str1[1]:""; 
                
                // tuning
                typeText = typeText==null?"":typeText;
                typeVal = typeVal==null?"":typeVal;
                
                HashMap map = new HashMap();
                map.put(this.text,typeText);
                map.put(this.val,typeVal);

                list.add(map);
            }
        }
        
        html = this.listForHtmlOption(list,selectedVal);
        return html;
    }
}
