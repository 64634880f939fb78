/*
 * Handwriting brush color picker shown as a dialog with a seek bar drawn over a nine-stop
 * gradient. The color is read from and written to the main process as the int under key 4097.
 * progressToColor turns a bar position in 0..1000 into a color by interpolating between
 * neighbouring stops, and colorToProgress turns a stored color back into a position. Opening the
 * dialog binds the bar and a live preview swatch; dragging updates that swatch, and a positive
 * close saves the color and refreshes the swatch in the row's widget frame. When openPluginDetail
 * is set, a click starts the plugin detail screen instead, and the widget frame is hidden.
 */
package com.iflytek.inputmethod.setting.view.preference.handwrite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import app.DimenConstants;
import app.DrawableRes;
import app.IdRes;
import app.StringRes;

import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class ColorPickerPreference extends DialogPreference implements OnSeekBarChangeListener {

    /**
     * The eight gaps between the nine gradient stops give 125 steps each, the same section size
     * that colorToProgress uses.
     */
    private static final int MAX_PROGRESS = 1000;

    private Context context;

    private SeekBar seekBar = null;
    private ImageView dialogPreview = null;

    private ImageView summaryPreview = null;

    private ViewGroup widgetFrame;

    private IMainProcess mainProcess;

    /**
     * Set only by initDialogViews. progressToColor indexes this array, so it needs the dialog view
     * to have been bound first.
     */
    private int[] gradientColors = null;

    private boolean openPluginDetail;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void launchPluginDetail() {
        Intent intent = new Intent();
        // Explicit intent by class name in this context's package, carrying the plugin package,
        // view type and settings type extras.
        intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginDetailActivity");
        intent.putExtra("key_plugin_package", "com.iflytek.inputmethod.handwriteeffect");
        intent.putExtra("key_view_type", "DetailView");
        intent.putExtra("settings_type", 2);
        context.startActivity(intent);
    }

    @Override
    protected void onClick() {
        if (openPluginDetail) {
            launchPluginDetail();
        } else {
            super.onClick();
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View v = super.onCreateView(parent);
        summaryPreview = new ImageView(context);
        if (mainProcess != null) {
            ColorDrawable drawable = new ColorDrawable(mainProcess.getInt(4097));
            summaryPreview.setImageDrawable(drawable);
        }
        // The color swatch in the widget frame takes the place of the summary text.
        setSummary(null);
        View widgetFrameView = v.findViewById(android.R.id.widget_frame);
        if (widgetFrameView != null) {
            widgetFrame = (ViewGroup) widgetFrameView;
            widgetFrame.addView(summaryPreview);
            // Sizes the swatch from two dimension resources, whether or not adding it already gave
            // it layout params.
            int width = (int) getContext().getResources().getDimension(DimenConstants.DIP_40);
            int height = (int) getContext().getResources().getDimension(DimenConstants.DIP_20);
            ViewGroup.LayoutParams layoutParams = summaryPreview.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(width, height);
            } else {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            summaryPreview.setLayoutParams(layoutParams);
            if (openPluginDetail) {
                widgetFrame.setVisibility(View.GONE);
            } else {
                widgetFrame.setVisibility(View.VISIBLE);
            }
        }
        return v;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        initDialogViews(view);
    }

    private void initDialogViews(View view) {
        seekBar = view.findViewById(IdRes.pref_dialog_seek_bar);

        LinearLayout msgFrame = view.findViewById(IdRes.pre_dialog_msg_frame);

        TextView msgView = view.findViewById(IdRes.pref_dialog_msg);
        msgView.setText(StringRes.setting_brush_color_msg);
        gradientColors = new int[]{0xff000000, 0xffffffff, 0xffff0000, 0xffff00ff, 0xff0000ff, 0xff00ffff,
                0xff00ff00, 0xffffff00, 0xffff0000};
        GradientDrawable seekBarDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                gradientColors);
        Drawable thumb = getContext().getResources().getDrawable(DrawableRes.progress_bar_slider);
        // Falls back to black when no main process is set.
        int color = mainProcess == null ? 0xff000000 : mainProcess.getInt(4097);

        seekBar.setProgressDrawable(seekBarDrawable);
        seekBar.setThumb(thumb);
        seekBar.setMax(MAX_PROGRESS);
        // Example: a stored magenta 0xffff00ff takes the green == 0, red == 255 branch of
        // colorToProgress and gives 250 + 255 * 125 / 255 = 375, the position of stop 3.
        seekBar.setProgress(colorToProgress(color));
        seekBar.setOnSeekBarChangeListener(this);

        dialogPreview = new ImageView(getContext());
        ColorDrawable previewDrawable = new ColorDrawable(color);
        dialogPreview.setImageDrawable(previewDrawable);
        // The preview size is given in pixels, 40 by 30, with no density scaling.
        msgFrame.addView(dialogPreview, 40, 30);
    }

    private int progressToColor(int progress) {
        // Clamping to 999 keeps index + 1 inside the array: 999 gives 0.999 * 8 = 7.992, so index
        // 7 and proportion 0.992 between the last two stops.
        if (progress >= MAX_PROGRESS) {
            progress = MAX_PROGRESS - 1;
        }
        float proportionProgress = progress / (float) MAX_PROGRESS;
        if (proportionProgress >= 1) {
            return gradientColors[gradientColors.length - 1];
        }
        if (proportionProgress <= 0) {
            return gradientColors[0];
        }
        // Example: progress 300 gives 0.3 * 8 = 2.4, so index 2 with proportion 0.4 from red
        // 0xffff0000 toward magenta 0xffff00ff; blue becomes round(255 * 0.4) = 102, giving
        // 0xffff0066.
        float fullColorProportion = proportionProgress * (gradientColors.length - 1);
        int index = (int) fullColorProportion;
        float proportion = fullColorProportion - index;
        int start = gradientColors[index];
        int end = gradientColors[index + 1];
        int color = Color.argb(lerp(Color.alpha(start), Color.alpha(end), proportion),
                lerp(Color.red(start), Color.red(end), proportion),
                lerp(Color.green(start), Color.green(end), proportion),
                lerp(Color.blue(start), Color.blue(end), proportion));
        // colorToProgress maps black to 0xff0098ff, which lands at 500 + 152 * 125 / 255 = 574.
        // Interpolating 574 gives 0xff0097ff rather than that value, so it is the progress check
        // that turns this position back into black.
        if (color == 0xff0098ff || progress == colorToProgress(0xff000000)) {
            color = 0xff000000;
        }
        return color;
    }

    private int colorToProgress(int color) {
        // Black is placed at this value on the blue-to-cyan segment rather than at position 0, and
        // progressToColor reverses the mapping.
        if (color == 0xff000000) {
            color = 0xff0098ff;
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Each branch finds the segment between two stops from which channels are 0 or 255. It
        // then adds the varying channel, scaled to 125 steps, to that segment's start, or
        // subtracts it from the segment's end.
        int section = 125;
        if (green == 0) {
            if (red == 255) {
                return (int) (section * 2 + blue * section / 255.0f);
            } else if (blue == 255) {
                return (int) (section * 4 - red * section / 255.0f);
            } else if (red == 0 && blue == 0) {
                return 0;
            }
        } else if (red == 0) {
            if (blue == 255) {
                return (int) (section * 4 + green * section / 255.0f);
            } else if (green == 255) {
                return (int) (section * 6 - blue * section / 255.0f);
            }
        } else if (blue == 0) {
            if (green == 255) {
                return (int) (red * section / 255.0f + section * 6);
            } else if (red == 255) {
                return (int) (8 * section - green * section / 255.0f);
            }
        } else if (red == 255) {
            // White to red: red stays 255 while green and blue fall together. White (blue 255)
            // gives 125, and the position grows toward 250 as blue drops.
            return (int) (section * 2 - blue * section / 255.0f);
        }
        // All remaining colors are treated as the black-to-white grey segment and are positioned
        // by blue alone in 0..125.
        return (int) (blue * section / 255.0f);
    }

    private int lerp(int f1, int f2, float proportion) {
        // Rounds the scaled difference before adding the start, so 0 to 255 at 0.4 gives 102.
        return Math.round((f2 - f1) * proportion) + f1;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // seekBar is set only in initDialogViews, so this relies on the dialog view having
            // been bound.
            int color = progressToColor(seekBar.getProgress());
            if (mainProcess != null) {
                mainProcess.setInt(4097, color);
            }
            ColorDrawable previewDrawable = new ColorDrawable(color);
            summaryPreview.setImageDrawable(previewDrawable);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Live preview while dragging; nothing is saved until a positive close.
        ColorDrawable previewDrawable = new ColorDrawable(progressToColor(progress));
        dialogPreview.setImageDrawable(previewDrawable);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
