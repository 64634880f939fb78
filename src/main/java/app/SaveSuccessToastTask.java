/*
 * Posted to the result activity's video view after a save finishes. It shows the saved-to-gallery
 * toast and clears the activity's downloading flag.
 */
package app;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessResultActivity;

/**
 * 描述: 显示保存成功提示
 */
class SaveSuccessToastTask  implements Runnable{
    final SaveVideoListener listener;
    SaveSuccessToastTask(SaveVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.show(
                GreetingsVariblessResultActivity.getContext(listener.activity),
                GreetingsVariblessResultActivity.getContext(listener.activity).getString(StringRes3.greetings_video_save_gallery),
                false);
        GreetingsVariblessResultActivity.setDownloading(listener.activity, false);
    }
}
