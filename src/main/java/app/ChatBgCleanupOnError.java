/*
 * Deletes the chat background file named by the callback's selection; ChatBgSendCallback queues it
 * after a successful send.
 */
package app;

import com.iflytek.common.util.io.FileUtils;

class ChatBgCleanupOnError implements Runnable {

    final ChatBgSendCallback callback;

    ChatBgCleanupOnError(ChatBgSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FileUtils.deleteFile(callback.result.chatBgName);
    }

}
