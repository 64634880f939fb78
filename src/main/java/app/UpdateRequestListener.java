package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.libversionupdate.VersionUpdate;
import com.iflytek.libversionupdate.data.CheckVersionProtos;

/**
 * Hands the version check answer to the updater; a failed request counts as no update info.
 */
public class UpdateRequestListener implements RequestListener<CheckVersionProtos.VersionResponse> {

    final VersionUpdate versionUpdate;

    public UpdateRequestListener(VersionUpdate update) {
        this.versionUpdate = update;
    }

    @Override
    public void onSuccess(CheckVersionProtos.VersionResponse response, long requestId) {
        // Cleared in both outcomes before the answer is handed on, so a finished request is not
        // kept.
        versionUpdate.mUpdateRequest = null;
        // A null response is treated like a failure: handleUpdateInfo receives null.
        versionUpdate.handleUpdateInfo(response == null ? null : VersionUpdate.obtainUpdateInfo(response));
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
        versionUpdate.mUpdateRequest = null;
        versionUpdate.handleUpdateInfo(null);
    }

    @Override
    public void onComplete(long requestId) {
    }
}
