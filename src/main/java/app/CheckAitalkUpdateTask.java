/*
 * Background check for whether the engine needs an update before its resources are requested. With
 * no update needed, it stores the child type on the view and posts message 13, which starts the
 * request. Otherwise it posts message 5 to show the update dialog.
 */
package app;

import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;

class CheckAitalkUpdateTask implements Runnable {

    final PluginSpeechView controller;

    CheckAitalkUpdateTask(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void run() {
        //if need update
        boolean needUpdate = SpeechHelper.needUpdateAitalk();
        if (!needUpdate) {
            //get the type
            controller.childType = SpeechHelper.getAitalkChildType(controller.context);
            //asyn request
            if (controller.handler != null) {
                //request
                controller.handler.sendMessage(controller.handler.obtainMessage(13, controller.childType, 0));
            }
        }
        else {
            // Both posts are skipped when the view has no handler.
            if (controller.handler != null) {
                controller.handler.sendEmptyMessage(5);
            }
        }
    }
}
