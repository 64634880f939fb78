/*
 * Opens the phrase edit screen for the clicked row, passing the phrase text and its position as
 * extras and waiting for a result with request code 1.
 */
package app;

import android.content.Intent;

import com.iflytek.inputmethod.gamekeyboard.phrase.GamePhraseEditActivity;
import com.iflytek.inputmethod.gamekeyboard.phrase.GamePhraseManagerActivity;

public class ManagerItemClickHandler implements GamePhraseManageAdapter.PhraseItemClickListener {
    final GamePhraseManagerActivity activity;

    public ManagerItemClickHandler(GamePhraseManagerActivity gamePhraseManagerActivity) {
    activity = gamePhraseManagerActivity;
}

    @Override // app.GamePhraseManageAdapter.PhraseItemClickListener
    public void onPhraseClicked(int position) {
        // Any exception, such as a position outside the list, is dropped and nothing opens.
        try {
            Intent intent = new Intent(activity, GamePhraseEditActivity.class);
            intent.putExtra("edit_phrase", activity.phrases.get(position).getContent());
            intent.putExtra("edit_pos", position);
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
        }
    }
}
