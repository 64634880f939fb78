/*
 * Forwards a tap on a language row to the adapter's listener. The language is looked up at tap
 * time in the adapter's current list, at the position captured when the row was bound; with no
 * listener the tap does nothing.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

class LanguageItemClickListener implements View.OnClickListener {
    final LanguageAdapter adapter;
    final int position;

    LanguageItemClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onLanguageSelected(adapter.languages.get(position));
        }
    }

}
