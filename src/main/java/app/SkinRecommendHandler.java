/*
 * Delivers the owner's delayed popup message: what 1 shows the floating susicon popup and any
 * other code is ignored. Nothing runs once the owner reports it is destroyed, so a message that is
 * still queued after teardown does not touch the views.
 */
package app;

import android.os.Handler;
import android.os.Message;

class SkinRecommendHandler extends Handler {
    final SkinRecommendSubView owner;

    SkinRecommendHandler(SkinRecommendSubView skinRecommendSubView) {
        owner = skinRecommendSubView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.isDestroyed()) {
            return;
        }

        switch (msg.what) {
            case 1:
                owner.showSusiconPopupNow();
                break;

            default:
                break;
        }
    }
}
