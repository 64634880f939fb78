/*
 * Background install of the engine library from the view's filePath. Key 8212 is set to false
 * before the install and set back to true only when the result is zero, which then posts message
 * 7; any other result posts 2.
 */
package app;

class InstallAitalkTask implements Runnable {

    final PluginSpeechView controller;

    InstallAitalkTask(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void run() {
        controller.mainProcess.setBoolean(8212, false);
        int result = controller.mainProcess.installAitalkSo(controller.filePath);
        // filePath is cleared whatever the result, so another install needs a new path set on the
        // view.
        controller.filePath = null;
        if (result == 0) {
            controller.mainProcess.setBoolean(8212, true);
            controller.handler.sendEmptyMessage(7);
        }
        else {
            // 加载失败
            controller.handler.sendEmptyMessage(2);
        }
    }
}
