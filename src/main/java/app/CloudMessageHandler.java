/*
 * Routes result messages to an AccountBackupManager on the main looper, choosing the callback by
 * msg.what, and holds the manager only through a weak reference so queued messages do not keep it
 * alive.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

final class CloudMessageHandler extends Handler {

    private WeakReference<AccountBackupManager> hostRef;

    CloudMessageHandler(AccountBackupManager accountBackupManager) {
        super(Looper.getMainLooper());
        hostRef = new WeakReference<>(accountBackupManager);
    }

    @Override
    public void handleMessage(Message msg) {
        AccountBackupManager host = hostRef.get();
        // Once the manager has been collected, any message still in the queue is silently
        // discarded.
        if (host == null) {
            return;
        }
        // Codes 0 and 2 match what EmojiConfigTask and CustomPhraseExportTask post. For codes 2 to
        // 5, msg.obj must be a non-null Boolean, because unboxing null throws
        // NullPointerException. Codes 2 and 4 also pass arg1 through.
        switch (msg.what) {
            case 0:
                List dataList = (List) msg.obj;
                host.uploadEmojiConfigs(dataList);
                break;
            case 4:
                boolean exportSuccess = (Boolean) msg.obj;
                host.onClipBoardExported(msg.arg1, exportSuccess);
                break;
            case 3:
                boolean exportSuccess1 = (Boolean) msg.obj;
                host.onCustomPhraseImported(exportSuccess1);
                break;
            case 1:
                host.uploadLocalMd5s();
                break;
            case 2:
                host.onCustomPhraseExported(msg.arg1, (Boolean) msg.obj);
                break;
            case 5:
                host.onClipBoardImported((Boolean) msg.obj);
                break;
            default:
                break;
        }
    }

}
