/*
 * Delivers ThemeResult messages posted by ThemeRequestHelper to its result callback on this
 * handler's thread.
 */
package app;

import android.os.Handler;
import android.os.Message;

class ThemeResponseHandler extends Handler {    final ThemeRequestHelper owner;
    ThemeResponseHandler(ThemeRequestHelper themeRequestHelper) {
        this.owner = themeRequestHelper;
    }    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ThemeResult result = (ThemeResult) msg.obj;
                // With no callback set the result is dropped; messages other than 1 are ignored
                // too.
                if (this.owner.resultCallback != null) {
                    this.owner.resultCallback.onThemeResult(result.resultCode, result.info, result.requestId, result.type);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
