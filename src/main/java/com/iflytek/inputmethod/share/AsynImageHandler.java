package com.iflytek.inputmethod.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Hands the preview bitmap decoded by ImageLoadTask to FriendShareActivity on the UI thread. Held
 * weakly so a late image does not keep a finished activity alive.
 */
public class AsynImageHandler extends Handler {

    private final WeakReference<FriendShareActivity> activityRef;

    public AsynImageHandler(FriendShareActivity activity) {
        // The main looper makes handleMessage run on the UI thread, whichever thread creates the
        // handler.
        super(Looper.getMainLooper());
        activityRef = new WeakReference<FriendShareActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        FriendShareActivity activity = activityRef.get();
        // Drop the image once the activity is gone, and ignore any other message.
        if (activity == null || msg.what != FriendShareActivity.MSG_IMAGE_LOAD_FINISH) {
            return;
        }
        activity.onPreviewImageLoaded((Bitmap) msg.obj);
    }
}
