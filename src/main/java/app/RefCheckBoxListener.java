package app;

import android.widget.CompoundButton;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.libversionupdate.VersionUpdate;
import com.iflytek.libversionupdate.data.UpdateInfo;

/**
 * The install dialog's "do not remind" box: while ticked, the next automatic version check waits
 * a week; unticking it lets the next check run as scheduled.
 */
public class RefCheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    // The key VersionUpdate reads the next check time from.
    private static final String KEY_NEXT_UPDATE_TIME = "key_next_versionupdate_time";
    /**
     * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, computed as a long.
     */
    private static final long REMIND_LATER = 7L * 24 * 60 * 60 * 1000;

    final VersionUpdate versionUpdate;
    final UpdateInfo updateInfo;

    public RefCheckBoxListener(VersionUpdate update, UpdateInfo info) {
        this.versionUpdate = update;
        this.updateInfo = info;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Each tick restarts the week from now, so ticking again later moves the deadline
            // further out.
            RunConfig.setLong(KEY_NEXT_UPDATE_TIME, System.currentTimeMillis() + REMIND_LATER);
        } else {
            RunConfig.remove(KEY_NEXT_UPDATE_TIME);
        }
    }
}
