/*
 * Hands a finished image download to the background renderer. On success it queues a task that
 * unzips or copies the file, then queues the renderer, both on the "chat_bg" executor and in that
 * order. On failure it posts message 6.
 */
package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.sdk.thread.AsyncExecutor;

class ChatBgDownloadListener implements OnImageDownloadResultListener
{
    final ChatBgRenderer owner;

    final String path;

    ChatBgDownloadListener(ChatBgRenderer generateRunnable, String bgPath)
    {
        owner = generateRunnable;
        path = bgPath;
    }

    @Override
    public void onFinish(String url, String localPath)
    {
        AsyncExecutor.executeSerial(new ChatBgUnzipTask2(ChatBgDownloadListener.this, localPath), "chat_bg");
        AsyncExecutor.executeSerial(ChatBgDownloadListener.this.owner, "chat_bg");
    }

    @Override
    public void onError(String url, int errorCode)
    {
        // download failed
        owner.handler.sendEmptyMessage(6);
    }

}
