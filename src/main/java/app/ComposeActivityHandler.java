/*
 * Routes compose-flow messages posted by the network callbacks to the compose activity on the
 * handler's thread. The activity is held only weakly, so pending delayed messages do not keep it
 * alive; once it has been collected, every message is dropped.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

import java.lang.ref.WeakReference;

/**
 * 描述: 合成页面消息处理
 */
public class ComposeActivityHandler extends Handler {
    private WeakReference<GreetingsVariblessComposeActivity> activityRef = null;

    public ComposeActivityHandler(GreetingsVariblessComposeActivity activity) {
        activityRef = new WeakReference<GreetingsVariblessComposeActivity>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        GreetingsVariblessComposeActivity activity = activityRef.get();
        if (activity != null) {
            // Codes 2 to 4 match the ones the compose and status listeners send: 2 polls the
            // status, 3 carries the result URL and 4 reports failure. Unknown codes are ignored.
            switch (message.what) {
                case 1:
                    activity.startCompose();
                    break;
                case 2:
                    GreetingsVariblessComposeActivity.queryComposeStatus(activity);
                    break;
                case 3:
                    GreetingsVariblessComposeActivity.onComposeSuccess(activity, message);
                    break;
                case 4:
                    GreetingsVariblessComposeActivity.onComposeFail(activity);
                    break;
                default:
                    break;
            }
        }
    }
}
