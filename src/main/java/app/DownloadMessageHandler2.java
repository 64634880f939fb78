/*
 * Routes messages by their what code to matching DownloadTaskManager methods, one case per code,
 * with msg.obj carrying the argument. The manager is reached only through a weak reference, so the
 * handler does not keep it alive, and once it has been collected every message is dropped. Each
 * case casts obj to the type it expects, so a sender must put exactly that type there; some cases
 * skip a null obj while others use it directly and would throw. Codes without a case, such as 19,
 * do nothing.
 */
package app;

import android.content.Context;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download.entity.DownloadInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.lang.ref.WeakReference;

class DownloadMessageHandler2 extends AsyncHandler {
    WeakReference<DownloadTaskManager> ownerRef;

    DownloadMessageHandler2(DownloadTaskManager manage) {
        ownerRef = new WeakReference<>(manage);
    }

    @Override
    public void handleMessage(Message msg) {
        // A cleared reference ends handling here, before any cast or log.
        DownloadTaskManager manager = ownerRef.get();
        if (manager == null) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d("DownloadHandleManager", "handleMessage " + msg.what);
        }
        switch (msg.what) {
            case 1: {
                // A null DownloadInfo is skipped; only its id is passed on.
                DownloadInfo info = (DownloadInfo) msg.obj;
                if (info != null) {
                    manager.startDownload(info.getId());
                }
            }
            break;

            case 2: {
                // No null check here: obj must be a DownloadMessageData, and only its type, url,
                // time and visible fields are passed, not code.
                DownloadMessageData data = (DownloadMessageData) msg.obj;
                manager.sendToastInfo(data.type, data.url, data.time, data.visible);
            }
            break;

            case 3: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                if (info != null) {
                    manager.addUpdateNotify(info.getId());
                }
            }
            break;

            case 4: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                if (info == null) {
                    Logging.d("DownloadHandleManager", "MSG_DOWNLOAD_PROGRESS null");
                }
                if (info != null) {
                    Logging.d("DownloadHandleManager", "MSG_DOWNLOAD_PROGRESS not null");
                    // The info's current byte count goes along with arg1, which the sender fills
                    // in, and the id.
                    manager.updateProgress(info.mCurrentBytes, msg.arg1, info.getId());
                }
            }
            break;

            case 5: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                manager.handleShowUpdateNotification(info);
            }
            break;

            case 6: {
                String url = (String) msg.obj;
                manager.handleUrlCommand(url);
            }
            break;

            case 7:
                // Casting to Integer and then unboxing means a null obj throws
                // NullPointerException.
                manager.handleIntCommand((Integer) msg.obj);
                break;

            case 8:
                manager.initObserverInfos();
                break;

            case 9:
                manager.restartAllDownloads();
                break;

            case 10:
                // Same unboxing rule: obj must be a non-null Boolean.
                manager.handleSetCanExit((Boolean) msg.obj);
                break;

            case 11: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                // Only the url and visibility of the info are used, and the info must be non-null.
                manager.handleSetDownloadUrl(info.getUrl(), info.isVisibility());
            }
            break;

            case 12: {
                String url = (String) msg.obj;
                CrashHelper.log("handleMessage",
                        "handleMessage-handleRestart" + " hashcode = " + msg.obj);
                // Restart passes true as the second argument, while the start call for code 14
                // passes false.
                manager.handleRestart(url, true);
            }
            break;

            case 13:
                manager.handleStopAll();
                break;

            case 14: {
                String url = (String) msg.obj;
                manager.handleStart(url, false);
            }
            break;

            case 15:
                manager.handleResumeAll();
                break;

            case 16: {
                String url = (String) msg.obj;
                manager.handleDelete(url);
            }
            break;

            case 17:
                manager.deleteAllDownloads();
                break;

            case 18:
                manager.handleInit((Context) msg.obj);
                break;

            case 20: {
                manager.handleAddObserver((DownloadObserverInfo) msg.obj);
            }
            break;

            case 21: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                // The status is set on the info object before handleFinished runs, so the manager
                // reads status 5 from it.
                info.setStatus(5);
                manager.handleFinished(info, false);
            }
            break;

            case 22: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                if (info != null) {
                    manager.handleUnzipFinished(info);
                }
            }
            break;

            case 23: {
                DownloadInfo info = (DownloadInfo) msg.obj;
                if (info != null) {
                    manager.handleUnzipFail(info);
                }
            }
            break;

            case 24: {
                String name = (String) msg.obj;
                manager.handleAitalkCheckFinish(name);
            }
            break;

            default:
                break;
        }
    }
}
