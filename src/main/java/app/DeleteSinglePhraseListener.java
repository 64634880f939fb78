/*
 * Confirm handler for deleting one phrase: it removes the phrase at the position given at
 * construction and adds its preset id to GamePhraseCache.deletedPresetIds once. It then saves or
 * clears the list under the store key and redraws both adapters.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.gamekeyboard.phrase.GamePhraseManagerActivity;

public class DeleteSinglePhraseListener implements DialogInterface.OnClickListener {
    final GamePhraseManagerActivity activity;
    final int position;

    public DeleteSinglePhraseListener(GamePhraseManagerActivity gamePhraseManagerActivity, int i) {
        activity = gamePhraseManagerActivity;
        position = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.phrases != null) {
            // The position was fixed when the dialog was built, so it must still point at the same
            // phrase when the click arrives.
            long presetId = activity.phrases.remove(position).getPresetId();
            if (!GamePhraseCache.deletedPresetIds.contains(presetId)) {
                GamePhraseCache.deletedPresetIds.add(Long.valueOf(presetId));
            }
            if (activity.phrases != null && !activity.phrases.isEmpty()) {
                activity.phraseManager.savePhrases(activity.storeKey, activity.phrases);
            } else {
                activity.phraseManager.clearPhrases(activity.storeKey);
            }
            activity.phraseAdapter.notifyDataSetChanged();
            activity.editAdapter.notifyDataSetChanged();
        }
    }
}
