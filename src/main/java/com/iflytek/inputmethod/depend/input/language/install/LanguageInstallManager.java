package com.iflytek.inputmethod.depend.input.language.install;

import android.content.Context;

import app.LocalInstallUnzipTask;
import app.UnzipAssetsTask;

import com.iflytek.inputmethod.common.util.IFlyImeSignCheck;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * 语言包安装的管理类，包括从assets目录下安装多语言资源包
 *
 */
public class LanguageInstallManager {

    public Context mContext;
    private IFlyImeSignCheck mIFlyImeSignCheck;
    private static final String TAG = "LanguageInstallManager";

    /**
     * Told when a package has been unpacked (its folder, a LanguageOpResultCode value and its
     * version name), or why it could not be.
     */
    public interface LocalInstallResultListener {

        public void onLocalInstallFinish(String installDir, int resultCode, String versionName);

        public void onLocalInstallError(int resultCode, String resultMsg);

    }

    public LanguageInstallManager(Context context) {
        mContext = context;
        mIFlyImeSignCheck = new IFlyImeSignCheck(mContext);
    }

    /**
     * 从外部路径安装
     * 
     * @param path
     * @param removconfig
     */
    public void installInPath(final String path, final String removconfig, final LocalInstallResultListener localInstallResultListener) {
        // Runs asynchronously. Returns before the install finishes, and the result comes back only
        // through the listener, possibly on another thread.
        AsyncExecutor.execute(new LocalInstallUnzipTask(this, path, removconfig, localInstallResultListener));
    }

    /**
     * 从assets目录安装
     * 
     * @param path
     * @param removconfig
     * @param localInstallResultListener
     */
    public void installAssets(final String path, final String removconfig, final LocalInstallResultListener localInstallResultListener) {
        // Same flow as installInPath, but the package source is the APK assets rather than a file
        // path.
        AsyncExecutor.execute(new UnzipAssetsTask(this, path, removconfig, localInstallResultListener));
    }

   
}
