/*
 * Runs on the background executor and starts the referrer client's connection, registering the
 * manager as the setup listener. Any failure while connecting is dropped.
 */
package app;

import com.iflytek.common.util.log.Logging;

class ReferrerConnectRunnable implements Runnable {
    final HuaweiAdReferrerManager owner;

    ReferrerConnectRunnable(HuaweiAdReferrerManager owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.referrerClient != null) {
            try {
                this.owner.referrerClient.startConnection(this.owner);
                if (Logging.isDebugLogging()) {
                    Logging.d("HuaweiAdService", "start connection");
                }
            } catch (Throwable th) {
            }
        }
    }
}
