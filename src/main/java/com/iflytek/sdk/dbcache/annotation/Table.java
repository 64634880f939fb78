package com.iflytek.sdk.dbcache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 缓存实体对应的数据表
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    /**
     * An empty name falls back to the class's simple name. Example: maxCount 100, delCount 10; the
     * insert that makes 101 rows removes the 10 oldest, leaving 91.
     */
    String name();

    /**
     * 表中最多保留的行数，<=0 表示不限
     */
    int maxCount() default -1;

    /**
     * 超出 maxCount 时一次删除的最旧行数
     */
    int delCount() default 0;
}
