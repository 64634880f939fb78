package app;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one row of the download page's list (see DownloadListAdapter).
 */
class DownloadItemHolder {

    final DownloadPage host;

    /**
     * Only host is set when the holder is built; each view field stays null until the list adapter
     * assigns it.
     */
    CheckBox checkBox;

    ImageView iconView;

    ImageView iconBgView;

    TextView titleView;

    TextView progressTextView;

    TextView progressStatusView;

    ProgressBar runProgressBar;

    ProgressBar stopProgressBar;

    LinearLayout btnLayout;

    TextView btnText;

    ImageView btnImage;

    DownloadItemHolder(DownloadPage host) {
        this.host = host;
    }
}
