/*
 * Passes an input method name and file path to the theme manager's installSkin. The install result
 * goes to the given listener.
 */
package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * 处理输入法安装需求。
 */
class ImeInstallTask implements Runnable {
    final SkinDataImpl skinData;
    final String imeName;
    final String imePath;
    final ImeInstallResultListener listener;

    ImeInstallTask(SkinDataImpl viewNavigator, String imeName, String imePath, ImeInstallResultListener listener) {
        this.skinData = viewNavigator;
        this.imeName = imeName;
        this.imePath = imePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        skinData.themeManager.installSkin(imeName, imePath, listener);
    }
}
