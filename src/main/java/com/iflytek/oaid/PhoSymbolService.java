/*
 * Reads an identifier from an IdSupplier in the OnSupport callback, saves it to RunConfig, and
 * schedules retryTask on a handler 10 seconds later. onCreate starts the work by handing an
 * OaidFetchTask to AsyncExecutor. The static helpers give outside callers access to the private
 * postRetry and onError methods.
 */
package com.iflytek.oaid;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.OaidFetchTask;
import app.OaidRetryTask;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Random;

public class PhoSymbolService extends FlytekService implements IIdentifierListener {

    /**
     * Handler() binds to the Looper of the thread that constructs the service, so retryTask runs
     * on that thread.
     */
    private Handler handler = new Handler();
    private Runnable retryTask = new OaidRetryTask(this);

    /**
     * These static wrappers are the only non-private routes to postRetry and onError.
     */
    public static void scheduleRetry(PhoSymbolService phoSymbolService) {
        phoSymbolService.postRetry();
    }

    public static void reportError(PhoSymbolService phoSymbolService, Throwable t) {
        phoSymbolService.onError(t);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AsyncExecutor.execute(new OaidFetchTask(this));
    }

    @Override
    public void OnSupport(final boolean isSupport, IdSupplier idSupplier) {
        // A null supplier never enters the try block, so this branch has to schedule the retry
        // itself before returning.
        if (idSupplier == null) {
            postRetry();
            return;
        }
        try {
            boolean isSucc = idSupplier.isSupported();
            if (!isSucc) {
                return;
            }
            String oaid = idSupplier.getOAID();
            // The value is stored without any check on its content; getOAID is called a second
            // time below only for the debug log.
            RunConfig.setString("key_mdid_manager_get_oaid", oaid);
            if (Logging.isDebugLogging()) {
                Logging.d("PhoSymbolService", "oa is " + idSupplier.getOAID());
            }
        } catch (Throwable th) {
            onError(th);
        } finally {
            // always schedule the next attempt, also when unsupported or failed
            postRetry();
        }
    }

    private void onError(Throwable th) {
        // report only a sample of the errors
        if (new Random().nextInt(100) == 50) {
            CrashHelper.throwCatchException(th);
        }
        if (Logging.isDebugLogging()) {
           Logging.e("PhoSymbolService", "onErr", th);
        }
    }

    private void postRetry() {
        // Removing any pending copy first keeps at most one retry queued. A second call within 10
        // seconds restarts the 10000 ms delay rather than adding another run.
        handler.removeCallbacks(retryTask);
        handler.postDelayed(retryTask, 10000L);
    }
}
