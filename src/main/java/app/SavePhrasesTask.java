/*
 * Runnable that asks the activity's phrase manager to load the phrases stored under loadKey, with
 * the activity receiving the result; it does nothing when the manager is null or the key is empty.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.gamekeyboard.phrase.GamePhraseManagerActivity;

public class SavePhrasesTask implements Runnable {
    final GamePhraseManagerActivity activity;

    public SavePhrasesTask(GamePhraseManagerActivity gamePhraseManagerActivity) {
    activity = gamePhraseManagerActivity;
}

    @Override // java.lang.Runnable
    public void run() {
        if (activity.phraseManager != null && !TextUtils.isEmpty(activity.loadKey)) {
            activity.phraseManager.loadPhrases(activity.loadKey, activity);
        }
    }
}
