package com.pelvetia.util.html;

import java.util.List;

/**
 * 
 * @title OptionUtil.java
 * @description 将 集合（List） 组装为 html 的 option 标签
 * <code>
 * OptionUtil.listForHtmlOption(list,"val","text","1");
 * </code>
 *
 */
public class OptionUtil {
    /**
     * 将 List 数据 转换为 option 的 html字符串
     * @param list 数据集合
     * @param val 值
     * @param text 显示项目名称
     * @param selectedVal selected 项值
     * @return
     */
    public static  String  listForHtmlOption(List list, String val, String text, String selectedVal){
        OptionHander ot = new OptionHander();
        return ot.listForHtmlOption(list, val, text, selectedVal);
    }

    /**
     * 将 "值,文本" 项以分割符连接的字符串 转换为 option 的 html字符串
     * @param str 数据字符串
     * @param selectedVal selected 项值
     * @param separated 分割符 (默认 |)
     * @return
     */
    public static  String  strForHtmlOption(String str, String selectedVal, String separated){
        OptionHander ot = new OptionHander();
        return ot.strForHtmlOption(str, selectedVal, separated);
    }
}
