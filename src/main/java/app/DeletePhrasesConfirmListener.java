/*
 * Handles the confirming click of a bulk-delete dialog on the phrase manager screen. It removes
 * every checked phrase from the activity's list and adds each removed preset id to
 * GamePhraseCache.deletedPresetIds. It then saves the shorter list under the activity's store key,
 * or clears that key when nothing is left. Both adapters are redrawn, and if the list ended empty
 * the screen leaves edit mode and shows its normal title and buttons again.
 */
package app;

import android.content.DialogInterface;
import android.view.View;

import com.iflytek.inputmethod.gamekeyboard.phrase.GamePhraseManagerActivity;

public class DeletePhrasesConfirmListener implements DialogInterface.OnClickListener {
    final GamePhraseManagerActivity activity;

    public DeletePhrasesConfirmListener(GamePhraseManagerActivity gamePhraseManagerActivity) {
    activity = gamePhraseManagerActivity;
}

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.phrases != null) {
            int size = activity.phrases.size();
            StringBuilder builder = new StringBuilder();
            // Walks from the last index down, so removing an item does not shift the indices still
            // to visit; with checked items at 1 and 3 of four, index 3 goes first and index 1 is
            // still the same phrase.
            for (int j = size - 1; j > -1; j--) {
                if (activity.phrases.get(j).isChecked()) {
                    long presetId = activity.phrases.remove(j).getPresetId();
                    if (!GamePhraseCache.deletedPresetIds.contains(presetId)) {
                        GamePhraseCache.deletedPresetIds.add(Long.valueOf(presetId));
                    }
                    if (presetId > -1) {
                        builder.append(presetId + ",");
                    }
                }
            }
            if (activity.phrases != null && !activity.phrases.isEmpty()) {
                activity.phraseManager.savePhrases(activity.storeKey, activity.phrases);
            } else {
                activity.phraseManager.clearPhrases(activity.storeKey);
            }
            // Clears every check mark held by the edit adapter before both lists redraw.
            activity.editAdapter.setAllChecked(false);
            activity.editAdapter.notifyDataSetChanged();
            activity.phraseAdapter.notifyDataSetChanged();
            if (activity.phrases == null || activity.phrases.size() == 0) {
                activity.titleView.setText(activity.getResources().getString(GameKeyboardRes.string.game_phrase_manage));
                activity.backView.setVisibility(View.VISIBLE);
                activity.cancelView.setVisibility(View.GONE);
                activity.addView.setVisibility(View.VISIBLE);
                activity.deleteBar.setVisibility(View.GONE);
                activity.manageView.setVisibility(View.VISIBLE);
                activity.editMode = false;
            }
        }
    }
}
