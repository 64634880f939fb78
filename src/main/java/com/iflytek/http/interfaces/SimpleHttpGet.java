package com.iflytek.http.interfaces;

import com.iflytek.http.listener.OnpSimpleHttGetListener;

public interface SimpleHttpGet {
    /**
     * The asynchronous variant delivers its result through the listener instead of blocking the
     * calling thread.
     */
    public void getAsynchro(String url, OnpSimpleHttGetListener l);

    /**
     * 同步获取网络输入流，该方法将在当前线程调用,{@link SimpleHttpGet}的实现者应该根据URL将网络错误，
     * 网络流处理异常等错误更明确的类型返回，以便于上层业务快速响应。<BR>
     * {@link HttpErrorCode#BAD_REQUEST} {@link HttpErrorCode#NETWORK_EXCEPTION}
     * {@link HttpErrorCode#HTTP_DATA_ERROR}
     * 
     * @param url
     * @param getExecutor
     */
    public void getSynchro(String url, SimpleGetObjectExecutor getExecutor);
}
