/*
 * Helpers for customized menu keys: marking a key's superscript as hidden, and drawing a key's
 * custom foreground with its superscript, replacement image and one-time frame animation.
 * drawCustomKey either starts the frame animation with CustomFrameCallback as its end listener, or
 * runs that callback at once, so the finishing steps happen on both paths. RunConfig keeps which
 * keys have hidden superscripts and which have played their animation.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;

/**
 * Menu Key 的一些操作
 */
public class MenuKeyUtils {

    private final static String TAG = CustomMenuData.class.getSimpleName();

    /**
     * Candidate ID -2 maps to key 1229 and other IDs go through CustomCandList.toKeyId; only
     * positive key IDs are recorded.
     */
    public static void setSuperscriptHidden(int candId) {
        int keyId = candId;
        if (candId == -2) {
            keyId = 1229;
        } else {
            keyId = CustomCandList.toKeyId(candId);
        }
        if (keyId > 0) {
            RunConfig.setMenuCustomSuperscriptHide(keyId);
        }
    }

    public static void drawCustomKey(final KeyView key, boolean isMoreKeysVisible) {
        // Custom drawing is skipped while more keys are shown, in one-hand mode or on the floating
        // keyboard, and below for drawables already marked customed.
        if (isMoreKeysVisible || Settings.isOneHandModeOn() || FloatKeyboardState.isFloatAvailable()) {
            return;
        }
        Pair pair = key.getFirstForeground();
        if (pair == null || pair.second == null) {
            return;
        }

        if (((AbsDrawable) pair.second).mCustomed) {
            return;
        }

        // Work starts only when the drawable has a superscript, a non-empty frame list or a
        // replacement.
        if (((AbsDrawable) pair.second).mSuperScript != null ||
                (((AbsDrawable) pair.second).mFrameList != null && ((AbsDrawable) pair.second).mFrameList.length != 0) ||
                ((AbsDrawable) pair.second).mReplacement != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "draw key-" + key.getID());
            }

            // animated is false only for a convert-flagged drawable that is not a TextDrawable;
            // textColor is set only for a convert-flagged TextDrawable and is null otherwise.
            final boolean animated = !((((AbsDrawable) pair.second).mConvert && !(pair.second instanceof TextDrawable)));
            final Integer textColor = (((AbsDrawable) pair.second).mConvert && (pair.second instanceof TextDrawable) ? ((TextDrawable) pair.second).getTextColor() : null);

            // To call the last function
            FrameAnimationListener endListener = new CustomFrameCallback(animated, pair, key, textColor);

            // Clean all previous menu key customization
            key.setPreviewDrawable(null);
            // The preview is cleared and centered first, so an earlier customization does not
            // remain before the end callback sets it again.
            key.centerPreview();

            // Superscript icon and frame animation
            if (animated && ((AbsDrawable) pair.second).mFrameList != null && !RunConfig.hasMenuCustomFrameRun(key.getID())) {
                FrameAnimator anim = LogoAnimationFactory.createLogoAnimation(key.getContext(), ((AbsDrawable) pair.second).mFrameList, textColor,
                        ((AbsDrawable) pair.second).mDelay, ((AbsDrawable) pair.second).mDuration, ((AbsDrawable) pair.second).mRepeat);
                key.setOverlay(anim);
                key.clearOverlay();
                anim.setListener(endListener);
                RunConfig.setMenuCustomFrameRun(key.getID());
            } else {
                endListener.onFrameAnimationEnd();
            }
        }
    }
}
