/*
 * Builds and colors the backgrounds of the translate view's mode button, mic button, source field
 * and finish button. applyBackgrounds creates the drawables and keeps them in fields. applyColors
 * later recolors those same drawables and sets the text, hint, cursor, divider and waiting-view
 * colors. applyColors reads the stored drawables without null checks, so applyBackgrounds must run
 * first for every child that exists. Each child is skipped when the view returns null for it.
 */
package app;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.input.view.display.impl.TranslateView;

public class TranslateViewStyler {
    final TranslateView view;
    /**
     * Drawables are kept in fields so that applyColors can recolor them after they are created.
     */
    private GradientDrawable pillNormalBackground;
    private GradientDrawable pillPressedBackground;
    private GradientDrawable circleNormalBackground;
    private GradientDrawable circlePressedBackground;
    private SingleColorDrawable buttonBackground;
    private Drawable clearIcon;

    private TranslateViewStyler(TranslateView view) {
        this.view= view;
    }

    public TranslateViewStyler(TranslateView view, TranslateClearListener listener) {
        this(view);
    }

    public void applyBackgrounds() {
        // changeModeView
        if (TranslateView.getChangeModeButton(view) != null) {
            // The pressed state shows a filled rounded rectangle. The empty state set matches
            // anything, so it is added last as the fallback.
            StateListDrawable background = new StateListDrawable();
            pillPressedBackground = new GradientDrawable();
            pillPressedBackground.setShape(GradientDrawable.RECTANGLE);
            // Corner radius equals the view's text size; the fill color is set later by
            // applyColors.
            pillPressedBackground.setCornerRadius(TranslateView.getTextSize(view));
            background.addState(new int[] {android.R.attr.state_pressed},
                    pillPressedBackground);

            pillNormalBackground = new GradientDrawable();
            pillNormalBackground.setShape(GradientDrawable.RECTANGLE);
            pillNormalBackground.setColor(Color.TRANSPARENT);
            pillNormalBackground.setCornerRadius(TranslateView.getTextSize(view));
            // The initial 1-pixel black stroke is replaced with the disabled color in applyColors.
            pillNormalBackground.setStroke(1, Color.BLACK);
            background.addState(new int[] {}, pillNormalBackground);
            TranslateView.getChangeModeButton(view).setBackgroundDrawable(background);
        }

        if (TranslateView.getMicButton(view) != null) {
            StateListDrawable background = new StateListDrawable();
            // Same pressed and normal pattern as the mode button, but oval; applyColors sets the
            // fill and the stroke color again.
            circlePressedBackground = new GradientDrawable();
            circlePressedBackground.setShape(GradientDrawable.OVAL);
            background.addState(new int[] {android.R.attr.state_pressed},
                    circlePressedBackground);

            circleNormalBackground = new GradientDrawable();
            circleNormalBackground.setShape(GradientDrawable.OVAL);
            circleNormalBackground.setColor(Color.TRANSPARENT);
            circleNormalBackground.setStroke(1, TranslateView.getDisabledColor(view));
            background.addState(new int[] {}, circleNormalBackground);
            TranslateView.getMicButton(view).setBackgroundDrawable(background);
        }

        if (TranslateView.getSourceEditText(view) != null) {
            // The field's corner radius also follows the text size, and a clear icon is placed as
            // its right compound drawable.
            TranslateView.getSourceEditText(view).setRadius(
                    TranslateView.getTextSize(view));
            clearIcon = view.getResources().getDrawable(
                    DrawableResources2.search_clear_icon_drawable);
            TranslateView.getSourceEditText(view).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    clearIcon, null);
        }

        if (TranslateView.getFinishButton(view) != null) {
            StateListDrawable background = new StateListDrawable();
            // Only a pressed state is registered, so the finish button draws no background when it
            // is not pressed.
            buttonBackground = new SingleColorDrawable();
            background.addState(new int[] {android.R.attr.state_pressed},
                    buttonBackground);
            TranslateView.getFinishButton(view).setBackgroundDrawable(background);
        }
    }

    public void applyColors(int bg, int normal, int pressed, int grey) {
        // The normal color serves as both the finish and the enabled color. The pressed argument
        // becomes the disabled color used for strokes, hints, the divider and the icon tint.
        TranslateView.setFinishColor(view, normal);
        TranslateView.setEnabledColor(view, normal);
        TranslateView.setDisabledColor(view, pressed);

        // The divider paint is created on first use with a 1-pixel stroke, then recolored on every
        // call.
        if (TranslateView.getDividerPaint(view) == null) {
            TranslateView.setDividerPaint(view, new Paint());
            TranslateView.getDividerPaint(view).setStrokeWidth(1);
        }
        TranslateView.getDividerPaint(view).setColor(TranslateView.getDisabledColor(view));
        view.setBackgroundColor(bg);

        if (TranslateView.getChangeModeButton(view) != null) {
            // grey fills the pressed drawables, while the strokes switch to the disabled color.
            pillPressedBackground.setColor(grey);
            pillNormalBackground.setStroke(1, TranslateView.getDisabledColor(view));
            TranslateView.getChangeModeButton(view).setTextColor(
                    TranslateView.getEnabledColor(view));
        }

        if (TranslateView.getMicButton(view) != null) {
            circlePressedBackground.setColor(grey);
            circleNormalBackground.setStroke(1, TranslateView.getDisabledColor(view));
            TranslateView.getMicButton(view).setTextColor(TranslateView.getEnabledColor(view));
        }

        if (TranslateView.getSourceEditText(view) != null) {
            TranslateView.getSourceEditText(view).setColors(grey);
            TranslateView.getSourceEditText(view).setHintTextColor(
                    TranslateView.getDisabledColor(view));
            TranslateView.getSourceEditText(view).setTextColor(TranslateView.getEnabledColor(view));
            TranslateView.getSourceEditText(view).setCursorColor(TranslateView.getEnabledColor(view));
            // SRC_IN tints the clear icon so that it keeps its own alpha shape while taking the
            // disabled color.
            clearIcon.setColorFilter(TranslateView.getDisabledColor(view), PorterDuff.Mode.SRC_IN);
            // postInvalidate redraws the field with its new colors and may be called off the UI
            // thread.
            TranslateView.getSourceEditText(view).postInvalidate();
        }

        if (TranslateView.getFinishButton(view) != null) {
            buttonBackground.setColor(grey);
            TranslateView.getFinishButton(view).setTextColor(
                    TranslateView.getEnabledColor(view));

        }

        if (TranslateView.getWaitingView(view) != null) {
            // The waiting view gets the current enabled and disabled colors, so it follows each
            // applyColors call.
            TranslateView.getWaitingView(view).setStyle(
                    400L,
                    ConvertUtils.convertDipOrPx(
                            TranslateView.getContext(view), 3),
                    TranslateView.getEnabledColor(view),
                    TranslateView.getDisabledColor(view));
        }
    }
}
