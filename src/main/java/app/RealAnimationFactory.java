package app;

import android.content.Context;

import com.iflytek.inputmethod.input.animation.interfaces.IRealAnimationManager;

/**
 * The Class RealAnimationFactory.
 */
public class RealAnimationFactory {

    /**
     * Creates the animation manager for the current skin's dynamic type.
     *
     * @param context the context
     * @param data the data
     * @return the i real animation manager
     */
    public static IRealAnimationManager createAnimationManager(Context context, DataProvider data) {
        // Null data or no current skin gives no animation manager.
        if (data == null || data.getSkin() == null) {
            return null;
        }
        int type = data.getSkin().getSkinDynamicType();
        // Dynamic types 1 to 4 each map to one manager; any other type returns null, so callers
        // must handle a missing manager.
        if (type == 1) {
            return new SensorAnimationManager(context);
        } else if (type == 2) {
            return new SkinAnimationManager(context, data);
        } else if (type == 3) {
            return new GifAnimationManager(context, data);
        } else if (type == 4) {
            return new VideoAnimationManager(context, data);
        }
        return null;
    }
}
