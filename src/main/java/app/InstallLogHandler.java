/*
 * Main-looper handler whose message 0 makes the install log helper unregister its receiver. It
 * holds the helper weakly, so a queued message does not keep the helper alive, and a collected
 * helper is skipped.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class InstallLogHandler extends Handler{
	private WeakReference<DownloadInstallLogHelper> ownerRef;
	InstallLogHandler(DownloadInstallLogHelper owner){
		super(Looper.getMainLooper());
		this.ownerRef = new WeakReference<DownloadInstallLogHelper>(owner);
	}
	@Override
	public void handleMessage(Message msg) {
		DownloadInstallLogHelper owner = ownerRef.get();
		if (owner == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			owner.unregisterReceiver();
			break;
		default:
			break;
		}
			
	}
	}
