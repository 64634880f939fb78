/*
 * Runs SkinTryActivity's delayed work on the main looper. It holds the page only through a weak
 * reference, so queued messages do not keep the page alive, and it drops messages once the page is
 * gone or destroyed.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class SkinTryHandler extends Handler {

        WeakReference<SkinTryActivity> ownerRef;

        SkinTryHandler(SkinTryActivity activity) {
            super(Looper.getMainLooper());
            ownerRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SkinTryActivity owner = ownerRef.get();
            if (msg == null || owner == null || owner.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case SkinTryActivity.CLOSE_TRY:
                    owner.closeTry();
                    break;
                case SkinTryActivity.SHOW_CHANGE_DIALOG:
                    owner.showChangeDialog();
                    break;
                case SkinTryActivity.LOAD_NET_SKIN_SUCCESS:
                case SkinTryActivity.NET_SKIN_SHARE_TIME_OUT:
                    // Success and timeout share this path. The first to arrive while the waiting
                    // dialog is showing dismisses it and shares; the later one finds the dialog
                    // hidden and does nothing.
                    if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                        owner.dismissWaitingDialog();
                        owner.shareSkin(owner.shareMode);
                    }
                default:
                    break;
            }
        }

    }
