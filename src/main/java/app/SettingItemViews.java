/*
 * Holds the child views of one DownloadAdapter row. Only owner is set on construction; every view
 * field starts null and must be assigned before use.
 */
package app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class SettingItemViews {
    final DownloadAdapter owner;
    LinearLayout contentLayout;
    ImageView badgeIcon;
    TextView statusView;
    TextView titleView;
    TextView summaryView;
    ImageView actionIcon;
    ProgressBar progressPrimary;
    ImageView iconPrimary;
    ProgressBar progressSecondary;
    ImageView iconSecondary;
    TextView subtitleView;

    SettingItemViews(DownloadAdapter owner) {
        this.owner = owner;
    }
}
