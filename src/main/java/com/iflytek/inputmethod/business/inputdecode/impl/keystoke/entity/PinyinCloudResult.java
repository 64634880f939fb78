/*
 * Mutable result entry holding a word, its code, an int action and a link string, each with a
 * plain getter and setter; the strings start null and action 0 until set.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

public class PinyinCloudResult
{

    /** 返回结果 */
    private String word;
    /** 编码 */
    private String code;
    /** 跳转类型 */
    private int action;
    /** 跳转链接 */
    private String link;

    public String getWord()
    {
        return word;
    }

    public void setWord(String word)
    {
        this.word = word;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public int getAction()
    {
        return action;
    }

    /**
     * Stored without range checks; any int is accepted.
     */
    public void setAction(int action)
    {
        this.action = action;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

}
