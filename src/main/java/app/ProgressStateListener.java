/*
 * Starts a download when an install button reaches state 1 and its tag holds a language download
 * entry set by bindLanguageItem. Other states, and buttons without such a tag, are ignored. The
 * view is cast to COUIInstallLoadProgress for startDownload.
 */
package app;

import com.garberex.appcompat.widget.COUIInstallLoadProgress;
import com.garberex.appcompat.widget.COUILoadProgress;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;

class ProgressStateListener implements COUILoadProgress.OnStateChangeListener {
    final LanguageListAdapter adapter;

    ProgressStateListener(LanguageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStateChanged(COUILoadProgress vv, int state) {
        if(state == 1 && vv.getTag() instanceof BaseLanguageItemData) {
            BaseLanguageItemData data = (BaseLanguageItemData) vv.getTag();
            adapter.startDownload(data, (COUIInstallLoadProgress)vv);
        }
    }
}
