/*
 * Applies load results and status messages to the picture manager page on the handler's thread.
 * The page is held weakly and skipped once it is collected or destroyed, so late messages do not
 * reach a dead page. Codes 1 and 5 replace the picture list and reset every checked flag before
 * showing the grid or the empty tip. Code 2 is the loading timeout, 3 shows the spinner, and 4
 * shows the string in obj as a toast.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

class ExpPictureHandler extends Handler {
    private WeakReference<ExpPictureManagerView> hostRef;

    ExpPictureHandler(ExpPictureManagerView host) {
        hostRef = new WeakReference<ExpPictureManagerView>(host);
    }

    @Override
    public void handleMessage(Message msg) {
        ExpPictureManagerView host = hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    if (host.pictures == null) {
                        // Copies the posted list, so later changes to the sender's list do not
                        // reach the page.
                        host.pictures = new ArrayList<ExpPictureData>((ArrayList<ExpPictureData>) msg.obj);
                    } else {
                        host.pictures.clear();
                        host.pictures.addAll((ArrayList<ExpPictureData>) msg.obj);
                    }
                    if (host.pictures == null || host.pictures.size() <= 0) {
                        host.showEmptyTip();
                    } else {
                        // A fresh all-false array of the new list's length keeps selection indices
                        // aligned with it; e.g. 4 pictures give four unchecked entries.
                        host.checkedStates = new boolean[host.pictures.size()];
                        Arrays.fill(host.checkedStates, false);
                        host.showGrid();
                    }
                } else {
                    host.showEmptyTip();
                }
                break;
            case 2:
                // Timeout posted ten seconds after startLoading: if no removal callback has set
                // dataLoaded yet, loading starts again; otherwise the empty tip is shown.
                if (!host.dataLoaded) {
                    host.startLoading();
                } else {
                    host.showEmptyTip();
                }
                break;
            case 3:
                host.showLoading();
                break;
            case 4: {
                String tipToast = (String) msg.obj;
                ToastUtils.show(host.context, tipToast, false);
            }
            break;
            case 5:
                if (msg.obj != null) {
                    host.pictures.clear();
                    host.pictures.addAll((ArrayList<ExpPictureData>) msg.obj);
                    if (host.pictures == null || host.pictures.size() <= 0) {
                        host.showEmptyTip();
                    } else {
                        host.checkedStates = new boolean[host.pictures.size()];
                        Arrays.fill(host.checkedStates, false);
                        host.showGrid();
                    }
                } else {
                    host.showEmptyTip();
                }
                break;
        }
    }
}
