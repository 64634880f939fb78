/*
 * Feeds posted request results back into the model. The model posts messages 0 to 3 with the
 * request id in the bundle, and this handler calls the matching success or error method on the
 * owner that WeakHoldHandler holds.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.common.util.WeakHoldHandler;

final class ResultHandler extends WeakHoldHandler {
    @Override
    public boolean isObjectMarkAsDestroyed(Object o) {
        return this.isOwnerDestroyed((AppCategoryModel) o);
    }

    @Override
    public void onMessage(Object o, Message msg) {
        this.dispatchMessage((AppCategoryModel) o, msg);
    }

    ResultHandler(AppCategoryModel owner) {
        super(owner);
    }

    protected void dispatchMessage(AppCategoryModel owner, Message msg) {
        // Message 0 is summary success and 1 summary failure; 2 is top-category success and 3
        // top-category failure. Any other code is ignored.
        switch (msg.what) {
            case 0: {
                long requestId = msg.getData().getLong("request_id");
                owner.handleCategorySuccess(requestId, msg.obj);
                break;
            }
            case 1: {
                long requestId = msg.getData().getLong("request_id");
                owner.handleCategoryError(requestId);
                break;
            }
            case 2: {
                long requestId = msg.getData().getLong("request_id");
                owner.handleRdInfoSuccess(requestId, msg.obj);
                break;
            }
            case 3: {
                long requestId = msg.getData().getLong("request_id");
                owner.handleRdInfoError(requestId);
                break;
            }
            default: {
                break;
            }
        }
    }

    protected boolean isOwnerDestroyed(AppCategoryModel owner) {
        // Reports the owner as never destroyed.
        return false;
    }
}
