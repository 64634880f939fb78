/*
 * Sends the vibration on/off broadcast for a slider level captured when the task was created: any
 * level above 0 sends 1, and 0 sends 0.
 */
package app;

import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeyVibratePrefrence;

class VibrateDelayTask implements Runnable {

    final KeyVibrateSeekListener outer;
    final int progress;

    VibrateDelayTask(KeyVibrateSeekListener outer,int progress) {
        this.outer=outer;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The context is reached through the listener's preference.
        if (this.progress > 0){
            /** 有震动值 */
            KeyboardDisplaySettings.sendVibrateBroadcast(OplusKeyVibratePrefrence.getPrefContext(outer.preference), 1);
        } else {
            /** 无震动值 */
            KeyboardDisplaySettings.sendVibrateBroadcast(OplusKeyVibratePrefrence.getPrefContext(outer.preference), 0);
        }
    }
}
