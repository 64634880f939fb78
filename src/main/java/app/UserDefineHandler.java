package app;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

import java.lang.ref.WeakReference;

/**
 * Runs the skin helper's scan and capture steps on the given looper. Codes: 0 shows the scan
 * dialog, 1 ends the scan, 2 saves to the gallery, 4 handles a capture result. Other codes are
 * ignored.
 */
public class UserDefineHandler extends Handler {
    /**
     * Weak so that queued messages do not keep a closed activity alive.
     */
    private WeakReference<UserDefineHelperActivity> activityRef;
    
    /**
     * Counts consecutive failed capture handlings for code 4. It goes back to 0 on a success or
     * when the error dialog is shown.
     */
    private int retryCount = 0;

    /**
     * Set by the progress dialog's cancel. Once true, every later message is dropped, including a
     * new 0.
     */
    boolean cancelled = false;

    public UserDefineHandler(Looper looper, UserDefineHelperActivity _activity) {
        super(looper);
        activityRef = new WeakReference<UserDefineHelperActivity>(_activity);
    }

    @Override
    public void handleMessage(Message msg) {
        UserDefineHelperActivity activity = activityRef.get();
        // Messages that arrive after the activity is gone or destroyed are dropped.
        if(activity == null || UserDefineHelperActivity.isDestroyed(activity) || cancelled ) {
            return;
        }
        switch (msg.what) {
            // 0 is sent when the media scan starts and shows a cancellable progress dialog.
            case 0:
                cancelled = false;
                Dialog dialog = DialogUtils.createIndeterminateProgressDlg(activity, activity.getString(R.string.scan_sd_card_titile), activity.getString(R.string.scan_sd_card_msg),
                        new SkinHelperProgressCancelListener(this, activity),activity.getString(R.string.button_text_cancel));
                // The dialog is stored on the activity so that code 1 can later dismiss it through
                // dismissDialogOf.
                UserDefineHelperActivity.setDialog(activity, dialog);
                UserDefineHelperActivity.getDialog(activity).setOnDismissListener(new SkinHelperScanDismissListener(this, activity));
                UserDefineHelperActivity.getDialog(activity).show();
                break;

            case 1:
                // 1 is sent when the scan finishes. Unregistering stops further scan broadcasts
                // from reaching this activity before the crop or error flow starts.
                if (UserDefineHelperActivity.getMediaScanReceiver(activity) != null) {
                    activity.unregisterReceiver(UserDefineHelperActivity.getMediaScanReceiver(activity));
                    UserDefineHelperActivity.setMediaScanReceiver(activity, null);
                }
                UserDefineHelperActivity.dismissDialogOf(activity);
                // A null Uri means no image was found under the saved image name, so the error
                // dialog is shown instead of the crop.
                Uri loadFile = UserDefineHelperActivity.getUriFromName(UserDefineHelperActivity.getImageName(activity));
                if (loadFile != null) {
                    UserDefineHelperActivity.startCropActivity(activity, loadFile, 3,null);
                } else {
                    // 扫描完成未找到可用图片
                    UserDefineHelperActivity.showErrorDialog(activity, activity.getString(R.string.scan_photo_fail), 900018, new SkinHelperPhotoFailDismissListener(this, activity));
                }
                break;

            case 2:
                // The sender must put a Uri in obj, or this cast throws.
                Uri fileUri = (Uri) msg.obj;
                UserDefineHelperActivity.saveImageToGallery(activity,activity, activity.getString(R.string.gallery_name), fileUri);
                break;

            case 4:
                // Each failed capture handling adds one retry, and a success resets the count.
                // Example: after 10 failures in a row the count is 10, so the next message shows
                // the error and resets it.
                if (retryCount < 10) {
                    // Code 4 needs an Intent in obj and the request code in arg1, or the cast
                    // throws.
                    Intent data = (Intent) msg.obj;
                    int requestCode = msg.arg1;
                    if (UserDefineHelperActivity.handleCaptureResult(activity, data, requestCode))
                        retryCount = 0;
                    else 
                        retryCount++;
                } else {
                    retryCount = 0;
                    UserDefineHelperActivity.showErrorDialog(activity, activity.getString(R.string.scan_photo_fail), 900004, new SkinHelperHandlerDismissListener(this, activity));
                }
                break;

            default:
                break;
        }
    }
}
