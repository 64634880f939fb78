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
            // onRelease runs before onStop. Clearing the flag lets a later start run onStart
            // again.
            onRelease();
            onStop();
        }
    }
    protected abstract void onStart(Context appContext); 
    
    protected abstract void onStop();
    
    /**
     * 释放相关资源
     */
    public abstract void onRelease();
    
    
}
