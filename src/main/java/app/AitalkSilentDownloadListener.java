/*
 * Turns silent-download events into AItalk download statistics. Each callback acts only on
 * requests of download type 13 whose extra bundle carries "aitalk_download_from" equal to 3, and
 * passes a one-character code to AitalkDownloadLogHelper. The code says which event happened, and
 * the event code of 1 picks the first-try collector over the retry collector. A matching success
 * also removes the activator's AItalk listener from DownloadHelper's global silent listeners and
 * clears SilentDownloadHelper.mProcessedRegistered, so a later download of the same kind is not
 * logged until the listener is registered again.
 */
package app;

import android.support.annotation.NonNull;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.DownloadHelper;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;
import com.iflytek.inputmethod.depend.speech.AitalkDownloadLogHelper;
import com.iflytek.inputmethod.depend.speech.SilentDownloadHelper;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

/**
 * AItalk service 部分日志收集处理
 *
 */
public class AitalkSilentDownloadListener implements SilentlyEventListener {

    /**
     * Kept so a successful download can unregister the exact listener instance the activator
     * holds.
     */
    final BundleActivatorImpl activator;

    public AitalkSilentDownloadListener(BundleActivatorImpl activator) {
        this.activator = activator;
    }

    @Override
    public void onSilentlyDownloadCountExceed(@NonNull DownloadRequestInfo info) {
        // Count-exceeded takes no event code, so it is always logged as retry "4" and never as a
        // first try.
        if(info.getDownloadType() == 13){
            DownloadExtraBundle extraBundle = info.getExtraBundle();
            if (extraBundle != null
                    && extraBundle.getInt("aitalk_download_from") == 3) {
                AitalkDownloadLogHelper.collectSilentRetry("4");
            }
        }
    }

    @Override
    public void onSilentlyDownloadNetworkLimited(@NonNull DownloadRequestInfo info, int code,
                                                 int remainCount) {
        if(info.getDownloadType() == 13) {
            DownloadExtraBundle extraBundle = info.getExtraBundle();
            if (extraBundle != null
                    && extraBundle.getInt("aitalk_download_from") == 3
                    && remainCount > 0) {
                AitalkDownloadLogHelper.collectSilentRetry("3");
            }
        }

    }

    @Override
    public void onSilentlyDownloadBatteryLimited(@NonNull DownloadRequestInfo info, int code) {
        if(info.getDownloadType() == 13) {
            DownloadExtraBundle extraBundle = info.getExtraBundle();
            if (extraBundle != null
                    && extraBundle.getInt("aitalk_download_from") == 3) {
                // Only code 1 counts as the first attempt; any other code, for example 2, goes to
                // collectSilentRetry("2").
                if (code == 1) {
                    AitalkDownloadLogHelper.collectSilentFirstTry("2");
                } else {
                    AitalkDownloadLogHelper.collectSilentRetry("2");
                }
            }
        }
    }

    @Override
    public void onSilentlyDownloadCDNLimited(@NonNull DownloadRequestInfo info, int code) {
        if(info.getDownloadType() == 13) {
            DownloadExtraBundle extraBundle = info.getExtraBundle();
            if (extraBundle != null
                    && extraBundle.getInt("aitalk_download_from") == 3) {
                if (code == 1) {
                    AitalkDownloadLogHelper.collectSilentFirstTry("1");
                } else {
                    AitalkDownloadLogHelper.collectSilentRetry("1");
                }
            }
        }
    }

    @Override
    public void onSilentlyDownloadStart(@NonNull DownloadRequestInfo info, int code) {
        if(info.getDownloadType() == 13) {
            DownloadExtraBundle extraBundle = info.getExtraBundle();
            if (extraBundle != null
                    && extraBundle.getInt("aitalk_download_from") == 3) {
                if (code == 1) {
                    AitalkDownloadLogHelper.collectSilentFirstTry("0");
                } else {
                    AitalkDownloadLogHelper.collectSilentRetry("0");
                }
            }
        }
    }

    @Override
    public void onSilentlyDownloadSuccess(@NonNull DownloadRequestInfo info, int code) {
        if(info.getDownloadType() == 13) {
            DownloadExtraBundle extraBundle = info.getExtraBundle();
            if (extraBundle != null
                    && extraBundle.getInt("aitalk_download_from") == 3) {
                if (code == 1) {
                    AitalkDownloadLogHelper.collectSilentDownloadSucess("1");
                } else {
                    AitalkDownloadLogHelper.collectSilentDownloadSucess("3");
                }
                // The flag guard makes the unregister happen once; after it is cleared, later
                // successes still log but skip the unregister.
                if (SilentDownloadHelper.mProcessedRegistered) {
                    DownloadHelper.unregisterGlobalSilentlyDownloadListener(activator.aitalkSilentDownloadListener);
                    SilentDownloadHelper.mProcessedRegistered = false;
                }
            }
        }
    }

    @Override
    public void onSilentlyDownloadFailed(@NonNull DownloadRequestInfo info, int code) {
        if(info.getDownloadType() == 13) {
            DownloadExtraBundle extraBundle = info.getExtraBundle();
            if (extraBundle != null
                    && extraBundle.getInt("aitalk_download_from") == 3) {
                // Failures are reported through the same success collector, with "0" for a first
                // try and "2" for a retry, against "1" and "3" on success.
                if (code == 1) {
                    AitalkDownloadLogHelper.collectSilentDownloadSucess("0");
                } else {
                    AitalkDownloadLogHelper.collectSilentDownloadSucess("2");
                }
            }
        }
    }
}
