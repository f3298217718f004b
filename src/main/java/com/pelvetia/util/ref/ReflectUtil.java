package com.pelvetia.util.ref;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 按 ReflectAnnotUtil 标记为 JavaBean 赋值
 * 
 */
public class ReflectUtil {

    /**
     * 以 dataMap 中与属性同名的值，通过 setter 设置 bean 中标记为反射内容的属性；
     * 未标记、isReflect=false 或 dataMap 中没有的属性保持不变
     * @param bean
     * @param dataMap
     * @return bean
     */
    public Object setToJavaBean(Object bean, HashMap dataMap) throws Exception {
        for (Field field : bean.getClass().getDeclaredFields()) {
            ReflectAnnotUtil annot = field.getAnnotation(ReflectAnnotUtil.class);
            String name = field.getName();
            if (annot == null || !annot.isReflect() || !dataMap.containsKey(name)) {
                continue;
            }
            String setter = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);
            Method method = bean.getClass().getMethod(setter, field.getType());
            method.invoke(bean, dataMap.get(name));
        }
        return bean;
    }
}
