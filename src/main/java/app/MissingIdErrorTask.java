/*
 * Task used when the intent has neither an item nor an app id. run hands a RuntimeException to
 * CrashHelper.throwCatchException and does not touch the callback.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

class MissingIdErrorTask extends LoadCallbackTask {
    final AppDetailPresenterImpl presenter;

    MissingIdErrorTask(AppDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        CrashHelper.throwCatchException(new RuntimeException("app id not provided"));
    }
}
