/*
 * Keeps one process-wide BlcController holding the application context, ProcessManager and
 * AppConfig, and passes them to OperationManagerFactory each time an OperationManager is
 * requested. newInstance must run before getInstance. The constructor also loads the BlcConfig
 * defaults and any saved configuration file found in the private file directory.
 */
package com.iflytek.business.operation;

import android.content.Context;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.business.operation.entity.BlcConfig;
import com.iflytek.business.operation.factory.OperationManagerFactory;
import com.iflytek.business.operation.impl.OperationManager;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.util.system.SDCardHelper;

public class BlcController {

	private Context appContext ;
	private AppConfig config ;
	private ProcessManager environment ;
	
	private static BlcController instance ;
	
	/**
	 * Only the first call builds the instance; later calls return that instance and ignore their
	 * arguments.
	 */
	public static BlcController newInstance(Context context , ProcessManager env , AppConfig config){
		if(instance == null){
			instance = new BlcController(context, env, config) ;
		}
		
		return instance ;
	}
	
	/**
	 * Throws NullPointerException until newInstance has run once.
	 */
	public static BlcController getInstance(){
		if(instance == null){
			throw new NullPointerException("BlcController need newInstance") ;
		}
		
		return instance ;
	}
	
	public BlcController(Context context , ProcessManager env , AppConfig config){
		appContext = context.getApplicationContext() ;
		environment = env ;
		this.config = config ;
		
		//配置初始化
		BlcConfig.initBlcConfig(SDCardHelper.getPrivateFileDir(context)) ;
	}
	
	/**
	 * 获取一个blc上下文
	 * @param listener 结果回调
	 * @param bthread 是否是线程回调
	 */
	public OperationManager obtain(OnOperationResultListener listener , boolean bthread){
		// Each call creates a separate manager through the factory, bound to the given listener
		// and thread mode.
		return OperationManagerFactory.obtain(appContext,environment, config, listener, bthread) ;
	}
	
	
	
}
