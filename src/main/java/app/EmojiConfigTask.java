/*
 * Reads the emoji config items on the running thread and posts them unchanged to the host's
 * callback handler as message 0, with the list as obj.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

import java.util.List;

class EmojiConfigTask implements Runnable {

    final AccountBackupManager host;
    final IEmoji emoji;

    EmojiConfigTask(AccountBackupManager accountBackupManager, IEmoji mEmoji) {
        host = accountBackupManager;
        emoji = mEmoji;
    }

    @Override
    public void run() {
        List<?> result = emoji.getEmojiConfigItems();
        Message message = host.callback.obtainMessage(0, result);
        host.callback.sendMessage(message);

    }
}
