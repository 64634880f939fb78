/*
 * Relays a bundle-enabled broadcast to in-process listeners. A receiver registered at construction
 * picks up the action, reloads the named process's info store on the install dispatcher, and then
 * posts listener notification to the main looper. sendEnableBroadcast produces the intent that the
 * receiver expects.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.BundleEventListener;

import java.util.HashSet;
import java.util.Set;

public class BundleEventNotifier {
    Set<BundleEventListener> listeners;
    private HostContainer host;
    private Context context;
    private EnabledReceiver receiver;
    private Handler handler;
    
    
    /**
     * Static, so every notifier instance and ListenerNotifyTask guard the listener set with the
     * same lock.
     */
    static final byte[] LOCK = new byte[0];
    
    public BundleEventNotifier(Context context, HostContainer host) {
        this.context = context;
        this.host = host;
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new HashSet<BundleEventListener>();
        registerReceiver();
    }
    
    private void registerReceiver() {
        // 添加信号处理机制
        IntentFilter inf = new IntentFilter();
        inf.addAction("action_bundle_enabled");
        receiver = new EnabledReceiver();
        // A registration failure is swallowed, and its stack trace prints only under debug
        // logging; the notifier then gets no broadcasts.
        try {
            this.context.registerReceiver(receiver, inf);
        } catch (Throwable e) {
            if(Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
    }
    
    public void addListener(BundleEventListener listener) {
    	synchronized (LOCK) {
    		listeners.add(listener);
    	}
    }
    public void registerListener(BundleEventListener listener) {
		synchronized (LOCK) {
			listeners.add(listener);
		}
	}
    class EnabledReceiver extends BroadcastReceiver {

        private EnabledReceiver() {}
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("action_bundle_enabled".equals(action)) {
                onBundleEnabled(intent);
            }
        }
    }
    
    /**
     * Ignores an empty or missing process extra, and a process that has no store; otherwise it
     * reloads and notifies through InstallTask2.
     */
    private void onBundleEnabled(Intent intent) {
        String processName = intent.getStringExtra("process");
        if(!TextUtils.isEmpty(processName)) {
            BundleInfoHolder<BundleInfoMap> infoStore = host.getInfoStoreManager().getInfoStore(processName);
            
            if(infoStore != null) {
            	TaskDispatcher.post(new InstallTask2(this, infoStore), DispatchType.frameBundleInstall);
            }
        }
    }

    /**
     * Listeners always run on the main looper through the handler, whichever thread calls this.
     */
    final void notifyListeners() {
    	handler.post(new ListenerNotifyTask(this));
    }
    
    public static void sendEnableBroadcast(Context context, String processName) {
        Intent intent = new Intent();
        intent.setAction("action_bundle_enabled");
        intent.putExtra("process", processName);
        context.sendBroadcast(intent);
    }

}
