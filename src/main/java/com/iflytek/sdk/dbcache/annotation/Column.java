package com.iflytek.sdk.dbcache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 缓存实体字段对应的数据列
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    String name();

    /**
     * false adds NOT NULL when the table is created.
     */
    boolean nullable() default true;

    /**
     * true adds UNIQUE; inserting a duplicate value then fails and returns false.
     */
    boolean unique() default false;
}
