/*
 * Handles taps on a language row. It reads the LanguageInfo stored in the row's tag and, for a
 * language that is not the default, asks the adapter to flip its state.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

class LanguageCheckListener implements View.OnClickListener{
    private final LanguageListAdapter adapter;
    private final LanguageViewHolder2 holder;

    LanguageCheckListener(LanguageListAdapter adapter, LanguageViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(adapter.operator != null && holder.itemLayout.getTag() instanceof LanguageInfo) {
            if(!((LanguageInfo) holder.itemLayout.getTag()).isDefaultLanguage()) {
                boolean result = adapter.changeLanguageState((LanguageInfo) holder.itemLayout.getTag(),
                        !holder.checkBox.isChecked(), false);
                // Sets the box from the returned result, not the requested value, so an uncheck or
                // a refused check leaves it unchecked.
                holder.checkBox.setChecked(result);
            }
        }
    }
}
