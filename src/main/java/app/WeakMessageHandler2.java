/*
 * Delivers import progress messages to an ExpImportView on the main thread. The panel is held
 * weakly, and each message is dropped once the panel is collected or destroyed. Each what code
 * triggers one panel step; arg1 and arg2 carry an index and a total for codes 3, 4 and 6, but a
 * convert count and a group size for code 5.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class WeakMessageHandler2 extends Handler {
    private WeakReference<ExpImportView> panelRef;

    WeakMessageHandler2(ExpImportView panel) {
        // The main looper makes every handleMessage call run on the UI thread, whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        this.panelRef = new WeakReference<ExpImportView>(panel);
    }

    @Override
    public void handleMessage(Message msg) {
        ExpImportView panel = panelRef.get();
        if (panel == null || panel.isDestroyed()) {
            return;
        }

        switch (msg.what) {
        case 8:
            panel.resumed = true;
            // A copy is kept, so later changes to the sent list do not reach the panel.
            if (msg.obj != null) {
                List<ExpPictureData> pics = (List<ExpPictureData>) msg.obj;
                panel.pictures = new ArrayList<ExpPictureData>(pics);
            }
            // An import requested before this message arrived starts now.
            if (panel.pendingStart) {
                panel.startImport();
            }
            break;
        case 2:
            panel.scanning = false;
            ArrayList<ConvertCategory> categories = (ArrayList<ConvertCategory>) msg.obj;
            int itemCount2 = msg.arg1;
            panel.showGroups(categories, itemCount2);
            break;
        case 1:
            panel.scanning = false;
            panel.showNoPackage();
            break;
        case 5:
            // A success that arrives after cancellation is dropped.
            if (!panel.cancelled) {
                int groupSize = msg.arg2;
                int convertCount = msg.arg1;
                panel.handleConvertSuccess(convertCount, groupSize);
            }
            break;
        case 3:
            int idx3 = msg.arg1;
            int total3 = msg.arg2;
            panel.handleConvertFail(idx3, total3);
            break;
        case 4:
            int idx7 = msg.arg1;
            int total7 = msg.arg2;
            panel.handleConvertEnd(idx7, total7);
            break;
        case 9:
            panel.showImporting();
            break;
        case 10:
            panel.showImportFinished();
            break;
        case 6:
            int idx2 = msg.arg1;
            int total2 = msg.arg2;
            panel.handleConvertProgress(idx2, total2);
            break;
        case 7:
            if (msg.obj != null) {
                ExpPictureData data = (ExpPictureData) msg.obj;
                panel.removePicture(data);
            }
            break;
        }
    }
}
