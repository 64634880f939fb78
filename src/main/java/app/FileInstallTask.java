package app;

import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

import java.io.File;

/**
 * Installs a downloaded resource file by copying it into the app's "dict" files folder, then
 * hands the request (state 0 on success, 255 on failure) to the install handler step given by
 * message.
 */
class FileInstallTask implements Runnable {

    final ImeInstallManager owner;
    final String path;
    final String url;
    final ImeInstallResultListener listener;
    private final int message;

    FileInstallTask(ImeInstallManager owner, String path, String url, ImeInstallResultListener listener, int message) {
        this.owner = owner;
        this.path = path;
        this.url = url;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        ImeInstallRequest request = new ImeInstallRequest();
        // As everywhere in ImeInstallManager, the request keeps the url in path and the file
        // path in url.
        request.path = url;
        request.url = path;
        request.installListener = listener;
        // The name is the file's last path segment; an empty path gives a null name.
        request.name = TextUtils.isEmpty(path) ? null : new File(path).getName();
        // 0 on success; 255 alike for a missing source, a folder that can't be made, or a failed
        // copy.
        request.state = install(owner, path) != null ? 0 : 255;
        // The result goes back through the manager's handler, so the step named by message runs on
        // that handler's thread.
        owner.handler.sendMessage(owner.handler.obtainMessage(message, request));
    }

    /**
     * Returns the installed copy's path, or null when the file is missing or cannot be copied.
     */
    static String install(ImeInstallManager owner, String path) {
        // An empty path, a missing file and a directory all count as nothing to install.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        File dir = new File(owner.context.getFilesDir(), "dict");
        // An existing folder is reused; if it can't be made the install fails.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // The copy keeps the source's file name, so sources with the same name share one
        // destination.
        File dest = new File(dir, new File(path).getName());
        return FileUtils.copyFile(path, dest.getPath(), true) ? dest.getPath() : null;
    }
}
