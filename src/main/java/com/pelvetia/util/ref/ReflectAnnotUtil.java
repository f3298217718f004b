/*
 * Runtime-retained marker for fields; its isReflect flag, true unless set, tells reflection code
 * whether to process the field.
 */
package com.pelvetia.util.ref;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
/**定义注解*/
public @interface ReflectAnnotUtil {
    /**ReflectAnnotUtil 标记 属性 是否为需要被反射内容(default true )*/
    boolean isReflect() default true;
}
