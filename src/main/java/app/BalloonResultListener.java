/*
 * Receives the content for a balloon request. It either fills the base TextDrawable with the style
 * text and shows it at once, or starts an image load whose result BalloonIdListener applies. A
 * result whose code no longer matches mCurrentCode dismisses the balloon instead.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.input.view.control.impl.KeyboardInternalBalloonManager;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

public class BalloonResultListener implements OnTypeFinishListener {
    final KeyboardInternalBalloonManager balloonManager;

    public BalloonResultListener(KeyboardInternalBalloonManager manager) {
        this.balloonManager = manager;
    }

    @Override
    public void onFinish(int id, boolean cache, Object drawable) {
        showResult(id, cache, (BalloonContentGrid) drawable);
    }

    public void showResult(int id, boolean isAsync, BalloonContentGrid drawable) {
        // A result for an older key code closes the balloon rather than showing stale content.
        if (this.balloonManager.mCurrentCode != id) {
            this.balloonManager.dismiss();
            return;
        }
        Logging.i("BalloonManager", "show balloon ResultListener: " + id);
        // drawable must not be null here, or this call throws.
        AbsDrawable resolveDrawable = drawable.getBaseDrawable();
        ImageGetterListener imageGetter = this.balloonManager.mBaloonForeStyle.imageGetter;
        // Without an image getter, the base drawable must be a TextDrawable; otherwise the method
        // returns and nothing is shown.
        if (imageGetter == null) {
            if (resolveDrawable == null || !(resolveDrawable instanceof TextDrawable)) {
                return;
            }
            ((TextDrawable) resolveDrawable).setText(this.balloonManager.mBaloonForeStyle.text);
            ((TextDrawable) resolveDrawable).scale(this.balloonManager.mInputViewParams.getScale());
            this.balloonManager.showBalloon(resolveDrawable, drawable, isAsync);
            return;
        }
        // The id is recorded before loading so that BalloonIdListener can reject callbacks from
        // earlier loads.
        this.balloonManager.mCurrentShowId = this.balloonManager.mBaloonForeStyle.imageId;
        // isAsync is passed on as the listener's fromCache flag, and in the end reaches
        // showBalloon.
        imageGetter.loadDrawable(this.balloonManager.mBaloonForeStyle.imageId, false, new BalloonIdListener(this, drawable, isAsync));
    }
}
