/*
 * Receives loaded game phrases through a binder callback and exports them as JSON to the temporary
 * game-phrase backup file. It then reports to the sync handler reached through
 * GamePhraseBackupTask with message 11, carrying the phrase count and the export result.
 */
package com.iflytek.inputmethod.service.account;

import android.os.Message;

import app.GamePhraseBackupTask;

import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.input.gamekeyboard.IPhraseLoadListener;
import com.iflytek.inputmethod.depend.input.gamekeyboard.entities.GamePhraseData;

import java.util.List;

public class AccountSyncImpl$10$1 extends IPhraseLoadListener.Stub {
    final GamePhraseBackupTask this$1;

    public AccountSyncImpl$10$1(GamePhraseBackupTask task) {
        this.this$1 = task;
    }

    @Override
    public void onLoad(List<GamePhraseData> list) {
        // The export runs on the calling thread before the message is sent, so the handler's
        // message arrives only after the file write has finished.
        boolean exportPhraseDataToJson = this.this$1.this$0.phraseExporter.exportPhraseDataToJson(list, ResourceFile.GAME_PHRASE_BACKUP_TEMP);
        Message obtainMessage = this.this$1.this$0.handler.obtainMessage();
        obtainMessage.what = 11;
        // A null list is reported as a count of 0, and obj carries the export result as a boxed
        // Boolean.
        obtainMessage.arg1 = list == null ? 0 : list.size();
        obtainMessage.obj = exportPhraseDataToJson;
        this.this$1.this$0.handler.sendMessage(obtainMessage);
    }
}
