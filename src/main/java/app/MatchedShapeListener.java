package app;

import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * Receives the loaded {@link TextStyle} for the popup, applies the matched ratio
 * resources and the theme, stores it as the current popup shape and notifies the
 * registered popup listener.
 */
class MatchedShapeListener implements OnTypeFinishListener {
    final DefaultInputDataManager manager;

    MatchedShapeListener(DefaultInputDataManager outer) {
        manager = outer;
    }

    /** Applies the (possibly null) loaded shape. */
    @Override
    public void onFinish(int type, boolean decoded, Object result) {
        applyMatchedShape(type, decoded, (TextStyle) result);
    }

    /**
     * Post-process the loaded popup shape and deliver the result to the registered
     * popup listener.
     */
    public void applyMatchedShape(int type, boolean decoded, TextStyle shape) {
        // With no popup listener the shape is neither themed nor stored as popupDrawable.
        if (manager.popupListener == null) {
            return;
        }
        if (shape == null) {
            // nothing was loaded: pass the null result on
            manager.popupListener.onFinish(-1, decoded, shape);
        } else {
            ResData resData =
                    manager.dataProvider.getSkin().getMatchRes(decoded);
            if (resData != null) {
                shape.applyTheme(resData.matched_ratio_x, resData.matched_ratio_y,
                        resData.macthed_ratio_drawable, 1.0f, 1.0f, decoded,
                        manager.dataProvider.getTheme());
            } else {
                // With no matched resolution data every ratio falls back to 1.0, which leaves the
                // shape unscaled.
                shape.applyTheme(1.0f, 1.0f, 1.0f, 1.0f, 1.0f, decoded, manager.dataProvider.getTheme());
            }
            // keep the shape as the current popup shape and deliver it
            manager.popupDrawable = shape;
            manager.popupListener.onFinish(-1, decoded, manager.popupDrawable);
        }
    }
}
