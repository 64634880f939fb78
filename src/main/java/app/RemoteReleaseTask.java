package app;

import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;

/**
 * Posted by RemoteDownloadHelper a minute after its last call: lets go of the download process's
 * service until the next call binds it again.
 */
public class RemoteReleaseTask implements Runnable {

    @Override
    public void run() {
        RemoteDownloadHelper.getRemoteBinder().disconnect();
    }
}
