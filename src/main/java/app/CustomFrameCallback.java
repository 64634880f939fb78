/*
 * Finishes a menu key's customization once its frame animation ends, or right away when no
 * animation runs. It swaps the key overlay for the foreground drawable's replacement bitmap, or
 * clears the overlay, and then places the drawable's superscript as the key's preview icon. Its
 * four fields are captured when the key is drawn and are read only in the end callback.
 */
package app;

import android.graphics.drawable.BitmapDrawable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

final class CustomFrameCallback implements FrameAnimationListener {
    final boolean animated;
    final Pair pair;
    final KeyView key;
    final Integer textColor;


    CustomFrameCallback(boolean animated, Pair pair, KeyView key, Integer textColor) {
        this.animated = animated;
        this.pair = pair;
        this.key = key;
        this.textColor = textColor;
    }

    @Override
    public void onFrameAnimationEnd() {

        // Replacement the background icon if there is one
        if (animated && ((AbsDrawable) pair.second).mReplacement != null) {
            // The overlay becomes a single-frame animation of the replacement with delay 0,
            // duration 1 and repeat 0, in the same argument order used when the full frame list
            // plays; frame 0 is set so the bitmap shows at once.
            FrameAnimator repl = LogoAnimationFactory.createLogoAnimation(key.getContext(), new BitmapDrawable[]{((AbsDrawable) pair.second).mReplacement},
                    textColor, 0, 1, 0);
            key.setOverlay(repl);
            repl.setCurrentFrame(0);
        } else {
            key.setOverlay(null);
        }

        // Last, calculate and apply the superscript icon position
        if (key.getPreviewDrawable() == null && ((AbsDrawable) pair.second).mSuperScript != null &&
                !RunConfig.hasMenuCustomSuperscriptHide(key.getID())) {
            // The superscript is added only when no preview icon is set yet and it has not been
            // hidden for this key ID in RunConfig.
            key.setPreviewDrawable(((AbsDrawable) pair.second).mSuperScript);

            int rightMarge = 0;
            int topMarge = 0;
            if (key.getID() == 1229) {
                rightMarge = (int) (0 * ((AbsDrawable) pair.second).getIntrinsicHeight());
                topMarge = (int) (0.09 * ((AbsDrawable) pair.second).getIntrinsicHeight());
            } else { // All other icon
                // Other icons shift right by half the height/width difference, e.g. height 60 and
                // width 40 give 10. Key 1229 instead gets a right offset of 0 and a top offset of
                // 9% of the height, e.g. 9 for height 100.
                rightMarge = (((AbsDrawable) pair.second).getIntrinsicHeight() - ((AbsDrawable) pair.second).getIntrinsicWidth()) / 2;
            }
            key.positionPreviewSized(rightMarge, topMarge, true, 10);
        }
    }
}
