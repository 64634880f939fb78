/*
 * Callback for the image load that BalloonResultListener starts; it shows the loaded drawable in
 * the balloon only while that drawable still matches both the style's image id and the id the
 * manager currently wants shown.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class BalloonIdListener implements OnIdFinishListener {
    final boolean fromCache;
    final BalloonResultListener parent;
    final BalloonContentGrid result;

    BalloonIdListener(BalloonResultListener parent, BalloonContentGrid result, boolean fromCache) {
        this.parent = parent;
        this.result = result;
        this.fromCache = fromCache;
    }

    @Override
    public void onFinish(String id, boolean cache, Object data) {
        // data must be an AbsDrawable or null, or the cast throws ClassCastException.
        applyDrawable(id, cache, (AbsDrawable) data);
    }

    public void applyDrawable(String id, boolean isAsync, AbsDrawable drawable) {
        // A null drawable, or a result for an id that no longer matches the style's imageId, is
        // dropped without showing anything.
        if (id.equals(this.parent.balloonManager.mBaloonForeStyle.imageId) && drawable != null) {
            if (drawable instanceof TextDrawable) {
                ((TextDrawable) drawable).scale(this.parent.balloonManager.mInputViewParams.getScale());
            }
            // showResult sets mCurrentShowId before starting the load, so a null or different
            // value means a newer request has replaced this one.
            if (this.parent.balloonManager.mCurrentShowId != null && this.parent.balloonManager.mCurrentShowId.equals(id)) {
                this.parent.balloonManager.showBalloon(drawable, this.result, this.fromCache);
            }
        }
    }
}
