/*
 * Runs the position image's animation from handler messages: what 1 calls start2 on the owning
 * layout's positionImage, what 2 calls stop, and any other value is ignored; onMessage casts the
 * owner and forwards it to dispatchMessage.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.common.util.WeakHoldHandler;

class AdjustHandler extends WeakHoldHandler {
    AdjustHandler(OneHandAdjustLayout adjustLayout) {
        super(adjustLayout);
    }

    protected void dispatchMessage(OneHandAdjustLayout adjustLayout, Message message) {
        switch (message.what) {

        case 1:
            adjustLayout.positionImage.start2();
            break;

        case 2:
            adjustLayout.positionImage.stop();
            break;

        default:
            break;
        }
    }

    /**
     * Always false, so isObjectMarkAsDestroyed never reports the layout as destroyed.
     */
    protected boolean isDestroyed(OneHandAdjustLayout adjustLayout) {
        return false;
    }

    @Override
    public boolean isObjectMarkAsDestroyed(Object owner) {
        return isDestroyed((OneHandAdjustLayout)owner);
    }

    @Override
    public void onMessage(Object owner, Message message) {
        dispatchMessage((OneHandAdjustLayout)owner, message);
    }
}
