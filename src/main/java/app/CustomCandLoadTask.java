package app;

import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

/**
 * 加载自定义候选资源。
 */
class CustomCandLoadTask implements Runnable {
    final SkinDataImpl skinData;

    CustomCandLoadTask(SkinDataImpl viewNavigator) {
        this.skinData = viewNavigator;
    }

    @Override
    public void run() {
        // The load is moved onto AsyncExecutor at IMMEDIATE priority instead of running on the
        // calling thread.
        AsyncExecutor.execute(new CustomCandLoadRunnable(this), Priority.IMMEDIATE);
    }
}
