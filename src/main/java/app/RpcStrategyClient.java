/*
 * Routes calls to a remote config service and holds them in a queue while that service is not yet
 * usable. The first invoke in status 0 starts the bind, queues the call and throws
 * RemoteException. BindConnection then sets status 1, and flushQueue replays the queue. Later
 * calls go straight to service.call while the queue is empty. Disconnects, listener-registration
 * failures and dead binders return the client to status 0, and unbind clears the queue and
 * service.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.SystemClock;

import com.iflytek.common.util.log.Logging;
import com.iflytek.configdatalib.IConfigDataChangeListener;
import com.iflytek.configdatalib.IConfigDataChangeListener$Stub;
import com.iflytek.configdatalib.IRpcDegradeServiceInterface;

/**
 * RPC策略调用降级服务
 */
public class RpcStrategyClient implements RpcChannel{

	/**
	 * When the queue reaches this length it is emptied before the next call is added.
	 */
	private final int MAX_CACH_LENGTH = 30;//命令队列满的长度
	
	private CallQueue cache  =new CallQueue(this);//主服务无法使用，临时缓存下配置调用信息
	private RpcEventListener listener;
	/**
	 * Gets the config changes the degrade service reports (RpcStrategyDegradeService$1).
	 */
	public volatile RpcEventListener mConfigDataHandler;

	/**
	 *  降级服务状态
	 *  0:降级服务提供者
	 *  1:降级服务使用者
	 */
	private volatile int status = 0;
	/**
	 * Set before bindService is called and cleared by unbind or a dead-binder error; the
	 * synchronized block in invokeRemote uses it to issue at most one bind at a time.
	 */
	private volatile boolean bound;
	IRpcDegradeServiceInterface service = null;


	private ServiceConfig config;

	private BindConnection  connection;
	private Context context;
	long bindStartTime ;
	/**
	 * Static, so the limit of 10 dead-binder resets is shared by every instance for the life of
	 * the process.
	 */
	private static int retryCount=0;

	public static RpcEventListener getListener(RpcStrategyClient rpcStrategyDegradeService) {
		return rpcStrategyDegradeService.listener;
	}

	void setStatus(int status) {
		this.status = status;
	}

	public RpcStrategyClient(Context context, ServiceConfig config) {
		this.config = config;
		this.context = context;
	}
	
	@Override
	public Object invoke(String method, Bundle args) throws RemoteException {
		Object ret=null;
		try{
			ret =invokeRemote( method, args);
		}catch(Throwable e){
			if(e instanceof DeadObjectException||e instanceof RuntimeException){
				if(e instanceof DeadObjectException){
					if(retryCount<10){
						retryCount++;
						if(UrlDebugLog.isEnabled())
							UrlDebugLog.log(e);
						bound=false;
						setStatus(0);
					}
				}
			}else{
				throw e;
			}
		}
	
		return ret;
	}
	

	
	

	
	@Override
	public void setListener(RpcEventListener listener) {
		this.listener = listener;
		this.mConfigDataHandler = listener;
	}
	
	public int getStatus(){
		return this.status;
	}
	/**
	 * 调用主数据查询服务
	 * @param method
	 * @param args
	 * @return
	 */
	private Object invokeRemote(String method, Bundle args) throws RemoteException {	
		// Status is flipped to 1 at once, so a second call during the bind takes the status 1
		// branch. While bound is true but service is still null, that call is queued there too.
		if(status==0){
			status=1;
			// 初始化
			synchronized (this) {
				if(!bound){
					bound=true;
					connection = new BindConnection(this);
					Intent i=new Intent();
					i.setClassName(context,config.getServiceClassName());
					if(UrlDebugLog.isEnabled())
					UrlDebugLog.log("will bind the maindata service: " +config.getServiceClassName());
					context.bindService(i,  connection, Context.BIND_AUTO_CREATE);
					bindStartTime= SystemClock.uptimeMillis();
					if(Logging.isDebugLogging())
					Logging.d("RpcStrategyDegradeService", "try to bind maindata service at timestamp: " + System.currentTimeMillis());
				}
			}
			enqueueCall(method,args);
			throw new RemoteException();
		}else if(status==1&&bound){

			// 主服务可用，直接调用
			if (!cache.isEmpty()||service==null) {
				enqueueCall(method,args);
				throw new RemoteException();
		}else{
				Bundle ret = service.call(method, args);
				// The result is read from the "rv" entry of the reply; a null reply gives null.
				if(ret!=null)
					return ret.get("rv");
		   }
	  }
		return null;
		
	}

	/**
	 * 暂存配置调用信息
	 * @param method
	 * @param args
	 */
	private void enqueueCall(String method, Bundle args) {
		// Calls named "g" are never queued and are simply lost while the service is unavailable.
		if(method.equals("g"))return;
		if(cache!=null){
			// For example, the 31st queued call empties the 30 already waiting and becomes the
			// only entry.
			if(cache.size()>=MAX_CACH_LENGTH){
				cache.clear();//超过一定长度后，清理掉，防止占用过多内存
			}
			cache.enqueue(method, args);
		}
	}

	
	/**
	 * 断开服务并清理状态，以便下次重新绑定
	 */
	final void unbind(){
		// A call after the client is already unbound does nothing; otherwise it releases the
		// binding and drops all queued calls and the service reference.
		synchronized (this) {
			if(bound)
			{
				bound=false;
				if(UrlDebugLog.isEnabled())
				UrlDebugLog.log("service disconnected will do some clean for rebind ");
				if(connection!=null)
					context.unbindService(connection);
					connection=null;
					if(cache!=null&&!cache.isEmpty())
						cache.clear(); 
					if(service!=null)
						service=null;
			}
		}
		
	}
	
	/**
	 * Registered with the service in BindConnection; it hands each change to the listener set
	 * through setListener.
	 */
	IConfigDataChangeListener configListener=new IConfigDataChangeListener$Stub() {

		@Override
		public void onConfigChange(Uri uri) throws RemoteException {
			// A change arrives as content://<authority>/<type>/<key>?value=<new value>.
			onConfigDataChange(uri.getLastPathSegment(), uri.getQueryParameter("value"));
		}

		public void onConfigDataChange(String key, String newValue) throws RemoteException {
			 if(listener!=null)
				try {
					listener.onConfigDataChange(key, newValue);
				} catch (Exception e) {				
					e.printStackTrace();
				}
			
		}
	};
	/**
	 * The bound check is repeated on every pass, so an unbind during the replay stops it. Each
	 * queued call is removed even if its remote call fails, and its result is discarded.
	 */
	final void flushQueue(){
		synchronized (this) {
			if(!bound)
				return;
		}
		int i=0;
		//优先调用暂存服务队列中的配置调用，防止数据缺失
		while(cache!=null&&!cache.isEmpty()&&bound){
			i++;
			QueuedCall call = cache.dequeue();
			try {
				if(service!=null){
					service.call(call.method, call.args);
				}
			} catch (RemoteException e) {
			}
		}
		if(UrlDebugLog.isEnabled())
		UrlDebugLog.log("dealed the cache config queue, size ==  "+i);
		if(Logging.isDebugLogging())
		Logging.d("RpcStrategyDegradeService", "dealed the cache config queue, size ==  "+i);
	}


}
