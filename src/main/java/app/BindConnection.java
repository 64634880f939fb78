/*
 * Handles the bind callbacks for the service that RpcStrategyClient binds, and drives the client's
 * state from them. On connect it wraps the binder, switches the client to status 1, replays the
 * calls queued while unbound, and only then registers the config listener. A failed registration
 * and a disconnect both drop the client back to status 0 and unbind, so the next invoke starts a
 * fresh bind.
 */
package app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.iflytek.common.util.log.Logging;
import com.iflytek.configdatalib.IRpcDegradeServiceInterface;
import com.iflytek.configdatalib.IRpcDegradeServiceInterface$Stub;

class  BindConnection implements ServiceConnection {
	final RpcStrategyClient owner;

	BindConnection(RpcStrategyClient rpcStrategyDegradeService) {
		owner = rpcStrategyDegradeService;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		if(Logging.isDebugLogging()){
			// The cost is the time since the bind request; invokeRemote sets bindStartTime right
			// after calling bindService.
			Logging.d("RpcStrategyDegradeService", "maindata servie bind ok ,cost: "+     (SystemClock.uptimeMillis() -owner. bindStartTime));
		}
		if(UrlDebugLog.isEnabled())
		{UrlDebugLog.log("maindata servie bind ok ,cost: "+     (SystemClock.uptimeMillis() -owner. bindStartTime));}
		owner.service=IRpcDegradeServiceInterface$Stub.asInterface(binder);
		// Status is set before the replay so that calls arriving during flushQueue see a non-empty
		// queue and are queued behind the replayed ones instead of going straight to the service.
		owner.setStatus( 1);//设置成降级服务者并使用主数据
		owner.flushQueue(); //清除已经暂存的配置调用
		if(UrlDebugLog.isEnabled())
		UrlDebugLog.log("maindata servie bind ok ,set the rpc channel status to degrade service");
		try {
			if(owner.service!=null)
				 owner.service.registerListener(owner.configListener);
		} catch (RemoteException e) {
			// 如果注册配置变化监听器发生异常，认为主数据配置服务已经不可用,降级模式,继续使用缓存服务
			if(UrlDebugLog.isEnabled()){
				UrlDebugLog.log("maindata servie bind ok ,but regiseter config changelistener excption");
				}
			owner.setStatus( 0); //模式调回0
			owner.unbind();//之情服务状态，以便下次重新重连
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		owner.setStatus( 0);
		//如果主服务异常终止了，需要设置成
		if(UrlDebugLog.isEnabled())
		{
			UrlDebugLog.log(" maindata servicecon disconnected,  bind off , set the rpc channel status to provider");
		  }
		owner.unbind();
	}
}
