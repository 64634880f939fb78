/*
 * Handles a tap on a row's delete icon: it tells the edit view about the removal, then removes the
 * row and redraws the list.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

class LanguageDeleteClickListener implements View.OnClickListener {

    final LanguageEditAdapter adapter;
    final LanguageInfo info;

    LanguageDeleteClickListener(LanguageEditAdapter adapter, LanguageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // With no callback the tap is ignored. setLanguages stores the caller's list itself, so
        // this removal also changes that list.
        if (adapter.callback != null) {
            adapter.callback.onLanguageRemove(info);
            adapter.languages.remove(info);
            adapter.notifyDataSetChanged();
        }
    }
}
