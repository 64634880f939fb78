/*
 * Wires a newly connected assist-process service into the activity and its external downloader,
 * then marks the service bound and refreshes state and UI. Connections that arrive after the
 * activity is destroyed are ignored, and a disconnect changes nothing.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpAssistServiceListener implements BundleServiceListener {

    final MmpBaseActivity activity;

    public MmpAssistServiceListener(MmpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String NameOfService, Object serviceObject, int note) {
        if (MmpBaseActivity.isDestroyed(activity)) {
            return;
        }
        MmpBaseActivity.setAssistService(activity, (AssistProcessService)serviceObject);
        // The downloader is created on the first connection and reused afterwards. Either way it
        // receives the current service, so a later connection replaces the old reference.
        if (MmpBaseActivity.getDownloader(activity) == null) {
            MmpBaseActivity.setDownloader(activity, new MmpExternalDownloader(activity));
        }
        MmpBaseActivity.getDownloader(activity).setAssistService(MmpBaseActivity.getAssistService(activity));

        // The bound flag and both service references are in place before the two refresh calls
        // run.
        MmpBaseActivity.setAssistBound(activity, true);
		MmpBaseActivity.refreshState(activity);
        MmpBaseActivity.refreshUi(activity);
    }

    @Override
    public void onServiceDisconnected(String nameOfService, int note) {
    }

}
