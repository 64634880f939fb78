package app;

import android.content.Context;

/**
 * app中模型基类
 */
public abstract class AppModelBase extends RefCountedService {
    
    private volatile boolean started  ;
   
    void start(Context appContext){
        // 确保只执行一次
        if(!started){
            started = true;
            onStart(appContext);
        }
    }
    
    void stop(){
        // 确保只执行一次
        if(started){
            started = false;
            // release runs before onStop. Clearing the flag lets a later start run onStart
            // again.
            release();
            onStop();
        }
    }
    /**
     * The service is taken into use; the application context is at hand.
     */
    protected void onStart(Context appContext) {
    }
    
    /**
     * The service is no longer used (after release).
     */
    protected void onStop() {
    }
    
    /**
     * 释放相关资源
     */
    public void release() {
    }
    
    
}
