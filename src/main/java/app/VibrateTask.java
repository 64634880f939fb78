/*
 * Broadcasts whether key vibration is on for a level fixed at construction: above 0 sends 1, and 0
 * or below sends 0.
 */
package app;

import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeyVibratePrefrence;

/**
 * 异步处理震动
 */
public class VibrateTask implements Runnable {

    final OplusKeyVibratePrefrence preference;
    final int progress;

    public VibrateTask(OplusKeyVibratePrefrence preference,int progress) {
       this.preference = preference;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The context is taken from the preference when the task runs, not when it is constructed.
        if (progress > 0) {
            /** 有震动值 */
            KeyboardDisplaySettings.sendVibrateBroadcast(OplusKeyVibratePrefrence.getPrefContext(preference), 1);
        } else {
            /** 无震动值 */
            KeyboardDisplaySettings.sendVibrateBroadcast(OplusKeyVibratePrefrence.getPrefContext(preference), 0);
        }
    }
}
