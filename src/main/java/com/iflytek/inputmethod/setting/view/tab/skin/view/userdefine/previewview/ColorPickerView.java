/*
 * Shows a horizontal gradient bar over a SeekBar and turns the thumb position into a color.
 * initView inflates the layout, installs a default eight-color gradient through setColors and
 * fixes the range at 0 to 1000. setColors repaints the bar and reports the color at the current
 * progress. Every progress change, from the user or from setProgress, goes through
 * onProgressChanged, which blends the two neighbouring entries of the shared colors array and
 * passes the result to the listener.
 */
package com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import app.OnIndexSelectedListener;

import com.iflytek.common.util.system.PhoneInfoUtils;

public class ColorPickerView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar = null;

    /**
     * Gradient stops from left to right; getColorAtProgress reads the same array that paints the
     * bar, so the reported color matches what is drawn.
     */
    private int[] colors = null;

    private OnIndexSelectedListener changeListener;

    public ColorPickerView(Context context) {
        super(context);
        View view = initView();
        addView(view);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = initView();
        addView(view);
    }

    @TargetApi(11)
    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = initView();
        addView(view);
    }

    /**
     * seekBar must be assigned before setColors draws on it; no change listener exists during
     * construction, so this first setColors reports to nobody.
     */
    private View initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.color_picker_view, this, false);
        seekBar = (SeekBar) view.findViewById(IdRes.color_picker_seek_bar);
        setColors(0xFFFFFFFF, 0xFF000000,
                0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF);
        seekBar.setMax(1000);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    /**
     * Reuses the bar's progress drawable when it is already a GradientDrawable, otherwise loads
     * one from resources, then swaps only its colors; it is installed only when it is a different
     * object.
     */
    @TargetApi(16)
    private void setSeekBarThumbMore16(SeekBar seekBar) {
        GradientDrawable thumb = null;
        Drawable drawable = seekBar.getProgressDrawable();
        if (drawable instanceof GradientDrawable) {
            thumb = (GradientDrawable) drawable;
        } else {
            thumb = (GradientDrawable) getContext().getResources().getDrawable(DrawableRes.text_color_seekbar);
        }
        thumb.setStroke(1, 0x4C000000);
        thumb.mutate();
        thumb.setColors(colors);
        if (drawable != thumb) {
            seekBar.setProgressDrawable(thumb);
        }
    }

    /**
     * Builds a fresh left-to-right gradient from colors instead of calling
     * GradientDrawable.setColors, and also installs the picker thumb.
     */
    private void setSeekBarThumb(SeekBar seekBar) {
        GradientDrawable thumb = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        thumb.setStroke(1, 0x4C000000);
        thumb.mutate();
        seekBar.setThumb(getContext().getResources().getDrawable(DrawableRes.pb_color_picker));
        seekBar.setProgressDrawable(thumb);
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    public int getMaxProgress() {
        return seekBar != null ? seekBar.getMax() : 1000;
    }

    /**
     * Needs at least two colors once progress is above zero, because the blend reads
     * colors[currentIndex + 1]. A NoSuchMethodError from the newer path falls back to rebuilding
     * the drawable. Re-reporting at the unchanged progress lets listeners see the new palette at
     * once.
     */
    public void setColors(int... sliderColors) {
        colors = sliderColors;
        try {
            if (PhoneInfoUtils.getTelephoneSDKVersionInt() < 16) {
                setSeekBarThumb(seekBar);
            } else {
                setSeekBarThumbMore16(seekBar);
            }
        } catch (NoSuchMethodError e) {
            setSeekBarThumb(seekBar);
        }
        if (seekBar != null) {
            onProgressChanged(seekBar, seekBar.getProgress(), true);
        }
    }

    public int getCurrentColor() {
        if (seekBar != null) {
            return getColorAtProgress(seekBar.getProgress());
        }
        return Color.WHITE;
    }

    /**
     * Example with the default eight colors: progress 500 gives ratio 0.5 and scaled 3.5, so
     * entries 3 (0xFFFFFF00) and 4 (0xFF00FF00) mix half and half; red is 255 + round(-127.5) =
     * 128, giving 0xFF80FF00.
     */
    private int getColorAtProgress(int progress) {
        // Progress 1000 becomes 999, ratio 0.999, scaled 6.993 with eight colors, a blend from
        // index 6 toward the last stop.
        if (progress >= 1000) {
            progress = 999;
        }
        float progressRatio = progress / 1000f;

        if (progressRatio >= 1f) {
            return colors[colors.length - 1];
        } else if (progressRatio <= 0f) {
            return colors[0];
        } else {
            // position within the color list; the fraction is the blend between neighbours
            float scaledRatio = progressRatio * (colors.length - 1);
            int currentIndex = (int) scaledRatio;
            float reminderRatio = scaledRatio - currentIndex;
            int alpha1 = Color.alpha(colors[currentIndex]);
            int red1 = Color.red(colors[currentIndex]);
            int green1 = Color.green(colors[currentIndex]);
            int blue1 = Color.blue(colors[currentIndex]);
            int alpha2 = Color.alpha(colors[currentIndex + 1]);
            int red2 = Color.red(colors[currentIndex + 1]);
            int green2 = Color.green(colors[currentIndex + 1]);
            int blue2 = Color.blue(colors[currentIndex + 1]);
            int alpha3 = interpolateChannel(alpha1, alpha2, reminderRatio);
            int red3 = interpolateChannel(red1, red2, reminderRatio);
            int green3 = interpolateChannel(green1, green2, reminderRatio);
            int blue3 = interpolateChannel(blue1, blue2, reminderRatio);
            return Color.argb(alpha3, red3, green3, blue3);
        }
    }

    /**
     * With a ratio of 0 the result is value1 exactly, and for ratios from 0 to 1 it stays between
     * the two inputs.
     */
    private int interpolateChannel(int value1, int value2, float progressRatio) {
        return value1 + Math.round((value2 - value1) * progressRatio);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final int color = getColorAtProgress(progress);
        if (changeListener != null) {
            changeListener.onIndexSelected(color);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setPickerColorChangedListener(OnIndexSelectedListener listener) {
        changeListener = listener;
    }
}
