/*
 * Handler for the presenter's ad results. While the presenter is resumed, message 1 passes an
 * AdUpdateEvent to onAdDataUpdated and message 2 passes one to onAdDataFailure. Messages that
 * arrive while it is not resumed are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

class OperationMessageHandler extends Handler {

    final OperationPresenter owner;

    OperationMessageHandler(OperationPresenter operationPresenter) {
        owner = operationPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.resumed) {
            switch (msg.what) {
                case 1: {
                    AdUpdateEvent adUpdate = (AdUpdateEvent) msg.obj;
                    owner.onAdDataUpdated(adUpdate);
                    break;
                }
                case 2: {
                    AdUpdateEvent adUpdate = (AdUpdateEvent) msg.obj;
                    owner.onAdDataFailure(adUpdate);
                    break;
                }

            }
        }
    }
}
