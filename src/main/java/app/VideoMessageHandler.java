/*
 * Handles timed messages for a KeyboardVideoView held through a weak reference, so a queued
 * message neither keeps the view alive nor acts on a view already collected. Message 0 pauses with
 * the callback flag set. Message 1 seeks to arg1 and reposts itself with the same arguments while
 * the video plays, so the loop ends once playback stops. Other what values are ignored.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;
import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.lang.ref.WeakReference;

public class VideoMessageHandler extends AsyncHandler {
    private WeakReference<KeyboardVideoView> viewRef;

    public VideoMessageHandler(KeyboardVideoView video) {
        viewRef = new WeakReference<>(video);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        KeyboardVideoView video = viewRef.get();
        if (video == null) {
            return;
        }

        switch (msg.what) {
            case 0:
                video.pauseWithCallback(true);
                break;
            case 1:
                if (video.isPlaying()) {
                    video.seekTo(msg.arg1);
                    KeyboardVideoView.sendDelayedMessage(video, 1, msg.arg1, msg.arg2);
                }
                break;
        }
    }
}
