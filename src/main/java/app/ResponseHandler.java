/*
 * Handler that holds its loader through WeakHoldHandler. It routes message what 0 to onResponse
 * and what 1 to onRequestFailed, using the id stored under "request_id".
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.common.util.WeakHoldHandler;

final class ResponseHandler extends WeakHoldHandler {
    ResponseHandler(AppCategoryLoader l) {
        super(l);
    }

    @Override
    public boolean isObjectMarkAsDestroyed(Object object) {
        return isLoaderDestroyed((AppCategoryLoader) object);
    }

    @Override
    public void onMessage(Object object, Message msg) {
        dispatchMessage((AppCategoryLoader) object, msg);
    }

    protected void dispatchMessage(AppCategoryLoader loader, Message message) {
        switch (message.what) {
            case 0:
                loader.onResponse(message.getData().getLong("request_id"), message.obj);
                break;
            case 1:
                loader.onRequestFailed(message.getData().getLong("request_id"));
                // Any other what value falls through with no action.
                break;
        }
    }

    /**
     * Reads the flag set by AppCategoryLoader.destroy.
     */
    protected boolean isLoaderDestroyed(AppCategoryLoader loader) {
        return loader.destroyed;
    }
}
