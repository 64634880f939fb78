/*
 * Continues the plugin download from the low-RAM warning: confirming moves on to
 * GuanjiaPluginView's Wi-Fi check, while any other button ends the chain.
 */
package app;

import android.content.DialogInterface;

/**
 * 猎豹插件安装包下载的RAM空间警告对话框的事件回调监听
 */
class RamWarningClickListener implements DialogInterface.OnClickListener {

    final GuanjiaPluginView view;

    RamWarningClickListener(GuanjiaPluginView plugin) {
        view = plugin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            view.checkWifiAndDownload();
        }
    }
}
