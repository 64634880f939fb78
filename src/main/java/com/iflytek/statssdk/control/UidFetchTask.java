/*
 * Returns the UidManager's uid, at once if uidReady is set, otherwise after blocking on the
 * manager's lock.
 */
package com.iflytek.statssdk.control;

import com.iflytek.statssdk.utils.LogX;

import java.util.concurrent.Callable;

final class UidFetchTask implements Callable {
	final UidManager uidManager;

    UidFetchTask(UidManager manager) {
        this.uidManager = manager;
    }

    @Override
    public final Object call() {
        return awaitUid();
    }

	// uid 尚未初始化时，等待初始化完成的通知
	private String awaitUid() {
		   if (LogX.isDebugging())
	            LogX.debug("UidManager", "getUidInFeature | execute");
		        // The ready flag is read outside the lock, before the wait begins.
		        if (this.uidManager.uidReady) {
		            if (LogX.isDebugging())
		                LogX.debug("UidManager", "getUidInFeature | uid has been init, return directly");
		            return this.uidManager.uid;
		        }
		        synchronized (this.uidManager.lock) {
		            try {
		                // Blocks until another thread notifies on the lock; an interrupt or other
		                // Throwable ends the wait, and the uid held at that moment is returned.
		                uidManager.lock.wait();
		            } catch (Throwable e) {
		                if (LogX.isDebugging())
		                    LogX.debug("UidManager", "getUidInFeature | wait exception:" + e.toString());
		            }
		            if (LogX.isDebugging())
		                LogX.debug("UidManager", "getUidInFeature | wait end");
		        }
		        return this.uidManager.uid;
	}
}
