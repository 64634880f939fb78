package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs a downloaded hot-word dictionary (type 6): it replaces the hot dictionary file, which
 * the decoder then reloads.
 */
class HotwordDictInstallTask implements Runnable {

    final ImeInstallManager owner;
    final String path;
    final ImeInstallResultListener listener;
    final int type;
    final String url;

    HotwordDictInstallTask(ImeInstallManager owner, String path, ImeInstallResultListener listener, int type, String url) {
        this.owner = owner;
        this.path = path;
        this.listener = listener;
        this.type = type;
        this.url = url;
    }

    @Override
    public void run() {
        // Each step runs only if the one before it succeeded. The file is replaced before the
        // reload, so a failed reload still leaves the new file in place.
        boolean ok = path != null && FileUtils.copyFile(path, ResourceFile.getHotDictFullName(owner.context), true)
                && owner.smartDecode != null && owner.smartDecode.loadHotDictionary();
        if (listener != null) {
            // Reports 0 on success and 255 on any failure.
            listener.onImeInstallFinish(type, url, path, ok ? 0 : 255);
        }
    }
}
