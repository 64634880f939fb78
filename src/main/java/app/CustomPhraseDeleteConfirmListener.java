/*
 * Confirm button for the long-press delete dialog: it dismisses the dialog, then deletes the
 * phrase at the captured position through the list activity.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

class CustomPhraseDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final CustomPhraseListItemLongClickListener outer;
    /**
     * Index from the long press, checked there against the list size; onClick applies it to the
     * list as it stands at click time.
     */
    final int position;
    
    CustomPhraseDeleteConfirmListener(CustomPhraseListItemLongClickListener out, int pos) {
        outer = out;
        position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        CustomPhraseListActivity.deletePhrase(outer.activity,
                (CustomPhraseData) CustomPhraseListActivity.getPhrases(outer.activity).get(position));
    }
}
