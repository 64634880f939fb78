/*
 * Static helpers for the one-handed keyboard's size and position. They read saved values from
 * Settings and, when a value is unset (negative, or at most zero for scales), write a default back
 * so later reads return it. init must run first: until then the screen width and default height
 * are 0, which also makes the computed default offset 0.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

public final class OneHandKeyboardUtils {
    private static int sScreenWidth = 0;
    private static int sDefaultHeight = 0;

    public static void init(Context context) {
        int screenWidth = PhoneInfoUtils.getAbsScreenWidth(context);
        sScreenWidth = screenWidth;

        // 550 px recommended height on a 720 px wide screen, scaled to the actual width
        float recommendHeight = 550.0f;
        float scale = screenWidth / 720.0f;
        // A 1080 px wide screen gives scale 1.5 and a default height of 825.
        sDefaultHeight = (int) (recommendHeight * scale);
    }

    public static float defaultScaleX() {
        return 0.746f;
    }

    public static float secondaryScale() {
        return 0.873f;
    }

    public static float tertiaryScale() {
        return 0.686f;
    }

    public static float defaultScaleY() {
        return 0.95f;
    }

    public static float maxScale() {
        return 1.25f;
    }

    public static float minScale() {
        return 0.766f;
    }

    public static float largeScale() {
        return 1.5f;
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static int getOneHandOverallHeight() {
        int height = Settings.getOneHandOverallHeight();
        if (height < 0) {
            height = sDefaultHeight;
            Settings.setOneHandOverallHeight(height);
        }
        return height;
    }

    public static int getDefaultHeight() {
        return sDefaultHeight;
    }

    public static float getOneHandKeyboardScaleX() {
        float scale = Settings.getOneHandKeyboardScaleX();
        if (scale <= 0f) {
            scale = defaultScaleX();
            Settings.setOneHandKeyboardScaleX(scale);
        }
        return scale;
    }

    public static float getOneHandKeyboardScaleY() {
        float scale = Settings.getOneHandKeyboardScaleY();
        if (scale <= 0f) {
            scale = defaultScaleY();
            Settings.setOneHandKeyboardScaleY(scale);
        }
        return scale;
    }

    public static int getOneHandKeyboardOffsetX() {
        int offsetX = Settings.getOneHandKeyboardOffsetX();
        int curvedOffset = DisplayUtils.isCurvedScreen() ? DisplayUtils.CURVED_OFFSET : 0;
        if (offsetX < 0) {
            // The default is the width left over by the scaled keyboard: 1080 px at scale 0.746
            // gives 274.
            offsetX = (int) (((float) getScreenWidth()) * (1f - getOneHandKeyboardScaleX()));
            if (isLeftHand()) { // 边缘是向左增长
                offsetX -= curvedOffset;
            }
            Settings.setOneHandKeyboardOffsetX(offsetX);
        } else {
            if (isLeftHand() && curvedOffset > 0) { // 边缘是向左增长
                // On a curved screen with a left-handed layout, a saved offset is capped at that
                // default minus the curved offset: default 274, curved 20 and saved 270 give extra
                // 16, so 254 is used.
                int extraSize2 = offsetX - (int) (((float) getScreenWidth()) * (1f - getOneHandKeyboardScaleX())) + curvedOffset;
                if (extraSize2 > 0) {
                    offsetX -= extraSize2;
                }
            } else if (offsetX < curvedOffset) {
                offsetX = curvedOffset;
            }
        }
        return offsetX;
    }

    public static boolean isLeftHand() {
        // Style 0 means left-handed; any other value counts as right.
        return Settings.getOneHandStyle() == 0;
    }
}
