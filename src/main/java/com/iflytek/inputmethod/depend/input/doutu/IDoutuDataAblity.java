/*
 * Declares what a picture-template suggestion data component offers. This covers loading template
 * data and loading suggestions while typing or for a tag or search query, with an optional
 * DtlxLoadCallback. It also covers sensitive-word handling, cancelling requests, text-change and
 * lifecycle hooks, and access to a local provider and a LoadMoreListener.
 */
package com.iflytek.inputmethod.depend.input.doutu;

import android.support.annotation.Nullable;

import app.LoadMoreListener;

public interface IDoutuDataAblity {

    void initTemplateDbData();

    void processEngineEvent();

    /** 获取普通常用资源文件 */
    void loadCommon20Template();

     void installByLocalSensitiveCheck(String self) ;
     /**
      * 输入框关键字 ：输入中/触屏
      * @param isCommit :是否为提交内容
      */
     void loadCommonForInputing(@Nullable DtlxLoadCallback callback,boolean isCommit);
    /**
     * 表达搜索
     * @param curText 当前编辑框文本
     */
    void loadTagOrSearch(boolean isTag,String curText,@Nullable DtlxLoadCallback callback);

    String getLastText();

    /**
     * 释放敏感词
     */
    void releaseSensitive();

    IDoutuLocalProvider getDoutuLocalDataProvider();
    void cancelReq();
    void onStart(int start, int before, int count);

    void onStop() ;
    void onDestroy();

    LoadMoreListener getLoadMoreListener();
}
