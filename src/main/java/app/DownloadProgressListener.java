/*
 * Writes each progress update as a percentage on the progress view stored under the given key; for
 * example, 42 shows "42%". Keys with no registered view are ignored.
 */
package app;

import com.garberex.appcompat.widget.COUIInstallLoadProgress;

class DownloadProgressListener implements LanguageProgressCallback {
    final LanguageListAdapter adapter;

    DownloadProgressListener(LanguageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void updateProgress(String id, int progress) {
        COUIInstallLoadProgress view = adapter.progressViews.get(id);
        if(view != null) {
            view.setText(progress + "%");
        }
    }
}
