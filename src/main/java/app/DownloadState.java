package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;

/**
 * Where an app's download stands, as the app pages show it on their buttons: not started, waiting
 * in the queue, downloading, paused, or installed. Each state keeps the button text and progress
 * last shown with it, and knows what a tap on the button does.
 */
public enum DownloadState {
    NORMAL,
    PENDING,
    DOWNLOADING,
    PAUSED,
    INSTALLED;

    /**
     * Enum constants are single shared instances, so text and progress set here are seen
     * everywhere that uses this state.
     */
    private String text;
    private int progress;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * A tap on the button: a new or paused download starts, a running one stops, an installed
     * app opens; a queued one waits.
     */
    public void performAction(NetAppItem item, DownloadStateHelper helper, String downloadArea) {
        // A null item or helper makes the tap do nothing.
        if (helper == null || item == null) {
            return;
        }
        switch (this) {
            case NORMAL:
            case PAUSED:
                helper.bindItemArea(item, downloadArea);
                break;
            case DOWNLOADING:
                helper.stopDownload(item, downloadArea);
                break;
            case INSTALLED:
                helper.onItemClicked(item);
                break;
            // PENDING lands here, so a tap on a queued download does nothing.
            default:
                break;
        }
    }
}
