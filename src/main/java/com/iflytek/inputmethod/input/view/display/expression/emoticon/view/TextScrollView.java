/*
 * A ScrollView around an EmoticonGridView that draws a centred hint text under the grid's content.
 * addView captures the grid child, onLayout picks the hint from the emoticon count, grid type,
 * network state and the showTip flag, and draw paints it after the normal content. setShowTip and
 * setEmoticonSize request a layout so that the hint is chosen again, while theme changes only
 * recolour the paint and redraw.
 */
package com.iflytek.inputmethod.input.view.display.expression.emoticon.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.EmoticonGridView;
import app.Colors;
import app.Dimens;
import app.Strings;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

public class TextScrollView extends ScrollView {
    private boolean showTip;
    private boolean darkTheme;
    private int tipColor;
    /**
     * Number of emoticons in the grid; zero or less counts as empty when choosing the hint.
     */
    private int emoticonSize;
    private int tipTextSize;
    private String tipText;
    private Paint paint;
    /**
     * The grid child captured in addView; it stays null until a grid is added, and then no hint is
     * chosen.
     */
    private EmoticonGridView emoticonView;

    public TextScrollView(Context context) {
        super(context);
        init();
    }

    public TextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setTipColor(int tipColor) {
        // Only the paint changes, not tipColor, so a later setDarkTheme change replaces this
        // colour.
        if (paint != null) {
            paint.setColor(tipColor);
        }
    }

    @SuppressWarnings("deprecation")
    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);

        final Resources res = getResources();
        PhoneInfoUtils.setMotionEventSplittingEnabled(this, false);
        tipColor = res.getColor(Colors.emoticon_custom_tip_color);
        tipTextSize = res.getDimensionPixelOffset(Dimens.emoticon_cand_text_size);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTextSize(tipTextSize);
        paint.setColor(tipColor);
        // Also requests a layout, so the first onLayout chooses the hint.
        setShowTip(false);
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
        requestLayout();
    }

    public void setEmoticonSize(int emoticonNum) {
        this.emoticonSize = emoticonNum;
        requestLayout();
    }

    public void setDarkTheme(boolean darkTheme) {
        // Skips the resource lookup and redraw when the theme is unchanged.
        if (this.darkTheme == darkTheme) {
            return;
        }
        this.darkTheme = darkTheme;
        final Resources res = getResources();
        if (this.darkTheme) {
            this.tipColor = res.getColor(Colors.emoticon_custom_tip_black_color);
        } else {
            this.tipColor = res.getColor(Colors.emoticon_custom_tip_color);
        }
        paint.setColor(tipColor);
        // The hint text itself is unchanged, so a redraw is enough and no layout is needed.
        invalidate();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Records the grid so onLayout and draw can read its type, rows and height.
        if (child instanceof EmoticonGridView) {
            emoticonView = (EmoticonGridView) child;
        }
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (emoticonView != null) {
            // For grid type 100 the showTip flag is overridden: an empty grid always shows a hint,
            // whose text depends on whether the network is available.
            if (emoticonView.getEmoticonType() == 100) {
                if (emoticonSize <= 0) {
                    showTip = true;
                    boolean isNetAvailable = NetworkUtils.isNetworkAvailable(this.getContext());
                    if (!isNetAvailable) {
                        tipText = this.getContext().getString(Strings.net_unavailable_check_retry_tip);
                    } else {
                        tipText = this.getContext().getString(Strings.setting_waiting_button_text);
                    }
                } else {
                    showTip = false;
                    tipText = null;
                }
            } else {
                // For other types a hint appears only when showTip was set: an empty grid gets the
                // add hint.
                if (showTip) {
                    if (emoticonSize <= 0) {
                        tipText = this.getContext().getString(Strings.emoticon_tip_add);
                    } else {
                        // The delete hint shows only when the last emoticon is still in row 0, so
                        // all items fit in the first row, and no delete has been recorded.
                        if (emoticonView.getRowOf(emoticonSize - 1) < 1 && !RunConfig.getEmoticonHasDeleteOperation()) {
                            tipText = this.getContext().getString(Strings.emoticon_tip_delete);
                        } else {
                            tipText = null;
                        }
                    }
                } else {
                    tipText = null;
                }
            }
        } else {
            // Without a grid there is no hint, which also keeps draw from reading a null grid.
            tipText = null;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // tipText is only non-null when a grid exists, so reading emoticonView here is covered by
        // the check in onLayout.
        if (showTip && tipText != null) {
            // The baseline sits midway between the grid's bottom and the view's bottom; with
            // height 600 and grid height 200, y is 400.
            canvas.drawText(tipText, this.getWidth() / 2F,
                    (this.getHeight() + emoticonView.getMeasuredHeight()) / 2F, paint);
        }
    }
}
