/*
 * Handles the non-Wi-Fi reminder dialog: confirming starts the download in GuanjiaPluginView, and
 * any other button leaves it unstarted.
 */
package app;

import android.content.DialogInterface;

/**
 * 猎豹插件安装包下载的非Wifi环境警告对话款的监听类
 */
class WifiReminderClickListener implements DialogInterface.OnClickListener {

    final GuanjiaPluginView view;

    WifiReminderClickListener(GuanjiaPluginView plugin) {
        view = plugin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            view.startDownload();
        }
    }
}
