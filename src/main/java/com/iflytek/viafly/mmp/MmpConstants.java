package com.iflytek.viafly.mmp;

/**
 * MMP常量类
 * 
 */
public class MmpConstants
{
    /**
     * 词库文件更新时间键值
     */
    public static final String wordDbUpTime = ("WordDBUpTime").toLowerCase();
}
