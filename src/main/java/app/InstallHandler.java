package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Finishes installs on the main thread: each message carries the ImeInstallRequest and names the
 * step of ImeInstallManager that reports it.
 */
class InstallHandler extends Handler {

    /**
     * These what codes belong to this handler alone; a new step needs both a code here and a case
     * below.
     */
    static final int MSG_RESULT_TOAST = 1;
    static final int MSG_STROKE = 2;
    static final int MSG_OPEN_SETTINGS = 3;
    static final int MSG_ENGINE_DICT = 4;
    static final int MSG_RNN_ENGINE = 5;
    static final int MSG_AI_ENGINE = 6;
    static final int MSG_SMART_DICT = 7;
    static final int MSG_CODE_33 = 8;
    static final int MSG_CODE_39 = 9;
    static final int MSG_VALIDATE = 10;

    private final ImeInstallManager owner;

    InstallHandler(ImeInstallManager owner) {
        // Bound to the main looper, so every step runs on the main thread, whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without an ImeInstallRequest in obj are dropped, including those with a null
        // obj.
        if (!(msg.obj instanceof ImeInstallRequest)) {
            return;
        }
        ImeInstallRequest request = (ImeInstallRequest) msg.obj;
        switch (msg.what) {
            case MSG_RESULT_TOAST:
                owner.showInstallResultToast(request);
                break;
            case MSG_STROKE:
                owner.onStrokeDownloadFinished(request);
                break;
            case MSG_OPEN_SETTINGS:
                owner.openInstallSettings(request);
                break;
            case MSG_ENGINE_DICT:
                owner.onEngineDictEnabled(request);
                break;
            case MSG_RNN_ENGINE:
                owner.onRnnEngineInstalled(request);
                break;
            case MSG_AI_ENGINE:
                owner.onAiEngineInstalled(request);
                break;
            case MSG_SMART_DICT:
                owner.onSmartDictInstalled(request);
                break;
            case MSG_CODE_33:
                owner.reportInstallCode33(request);
                break;
            case MSG_CODE_39:
                owner.reportInstallCode39(request);
                break;
            // MSG_VALIDATE starts the install task itself rather than reporting a result.
            case MSG_VALIDATE:
                owner.runInstallTask(request);
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
