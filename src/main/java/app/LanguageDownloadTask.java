package app;

import com.garberex.appcompat.widget.COUIInstallLoadProgress;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;

/**
 * A language package waiting for or running its download, with the button showing its progress.
 */
class LanguageDownloadTask {
    /**
     * Both references are fixed at construction, so a task always drives the button it was created
     * with.
     */
    final BaseLanguageItemData data;
    final COUIInstallLoadProgress progressView;

    LanguageDownloadTask(BaseLanguageItemData data, COUIInstallLoadProgress progressView) {
        this.data = data;
        this.progressView = progressView;
    }
}
