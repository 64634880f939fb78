/*
 * Moves ad load results from AdPositionManager.sendResult onto the handler's thread. It routes
 * what 0 to handleResponse and what 1 to handleFailure, each keyed by the request id stored in the
 * message data.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.common.util.WeakHoldHandler;

final class AdMessageHandler extends WeakHoldHandler<AdPositionManager> {

    AdMessageHandler(AdPositionManager owner) {
        super(owner);
    }

    @Override
    public boolean isObjectMarkAsDestroyed(AdPositionManager owner) {
        // Reports the owner's flag, which AdPositionManager.destroy sets to true.
        return owner.destroyed;
    }

    @Override
    public void onMessage(AdPositionManager adPosManager, Message msg) {
        // 0：加载成功；1：加载失败
        switch (msg.what) {
            case 0: {
                long id = msg.getData().getLong("request_id");
                adPosManager.handleResponse(id, msg.obj);
                break;
            }
            case 1: {
                long id = msg.getData().getLong("request_id");
                adPosManager.handleFailure(id);
                break;
            }
        }
    }
}
