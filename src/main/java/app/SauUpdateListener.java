/*
 * Version update check listener whose result callback does nothing, so check results are ignored.
 */
package app;

import com.iflytek.libversionupdate.SauVersionUpdateListener;

class SauUpdateListener implements SauVersionUpdateListener {
    final DownloadUnused owner;

    SauUpdateListener(DownloadUnused owner) {
        this.owner = owner;
    }

    @Override
    public void handleAfterSauCheckResultBack(int result, int version, boolean flag) {
    }
}
