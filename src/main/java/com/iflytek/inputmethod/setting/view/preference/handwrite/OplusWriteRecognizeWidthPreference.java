/*
 * Non-selectable row with a seek bar for handwriting brush width and a preview line whose height
 * follows the bar. On each bind, the bar range is derived from the DIP_6 dimension, and the stored
 * width under key 4102 is clamped and mapped to a bar position. A fresh preview image is then
 * placed in the frame and tinted with the brush color from key 4097, and a
 * WriteWidthSeekBarListener handles later changes through the static accessors. setMainProcess
 * retints a preview that is already bound.
 */
package com.iflytek.inputmethod.setting.view.preference.handwrite;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.preference.PreferenceViewHolder;
import app.DimenConstants;
import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import app.WriteWidthSeekBarListener;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class OplusWriteRecognizeWidthPreference extends COUIPreference {

    private Context context;

    /**
     * Placeholder values until the first bind recomputes both from the DIP_6 dimension. The
     * listener reads them through the accessors.
     */
    private int minWidthOffset = 2;
    private int heightOffset = 2;
    private ImageView previewView = null;

    private IMainProcess mainProcess;

    // Accessors used by the seek bar listener.
    public static ImageView getPreviewView(OplusWriteRecognizeWidthPreference preference) {
        return preference.previewView;
    }

    public static int getHeightOffset(OplusWriteRecognizeWidthPreference preference) {
        return preference.heightOffset;
    }

    public static int getMinWidthOffset(OplusWriteRecognizeWidthPreference preference) {
        return preference.minWidthOffset;
    }

    public static IMainProcess getMainProcess(OplusWriteRecognizeWidthPreference preference) {
        return preference.mainProcess;
    }

    public OplusWriteRecognizeWidthPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutResource(LayoutRes.setting_oplus_write_recognize_width);
        setSelectable(false);
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
        updatePreviewColor();
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        previewView = null;

        FrameLayout prefView = (FrameLayout) holder.findViewById(IdRes.setting_brush_width);
        COUISeekBar seekBar = (COUISeekBar) holder.findViewById(IdRes.oplus_write_brush_size_seekbar);
        // Example with DIP_6 at 18 px: allWidth = (int) 22.5 = 22, minWidthOffset = (int) -7.2 =
        // -7 because the cast truncates toward zero, and heightOffset = (int) 4.5 = 4.
        int allWidth = (int) (context.getResources().getDimension(DimenConstants.DIP_6) * 1.25);
        minWidthOffset = (int) (-context.getResources().getDimension(DimenConstants.DIP_6) * 0.4);
        heightOffset = (int) (context.getResources().getDimension(DimenConstants.DIP_6) * 0.25);
        int brushSize = mainProcess == null ? 0 : mainProcess.getInt(4102);

        // Clamps the width to the range from minWidthOffset to allWidth * 1.5 + minWidthOffset;
        // with the numbers above, that is -7 to 26.
        if (brushSize < minWidthOffset) {
            brushSize = minWidthOffset;
        } else if (brushSize > (int) (allWidth * 1.5 + minWidthOffset)) {
            brushSize = (int) (allWidth * 1.5 + minWidthOffset);
        }
        seekBar.setMax(allWidth);
        // The position is (width - minWidthOffset) / 1.5, rounded half up. Width 10 gives 17 / 1.5
        // + 0.5 = 11.83, so 11; width 0, used when there is no main process, gives 5.
        seekBar.setProgress((int) ((brushSize - minWidthOffset) / 1.5 + 0.5));
        seekBar.setOnSeekBarChangeListener(new WriteWidthSeekBarListener(this));

        if (previewView == null) {
            previewView = new ImageView(context);
            //disable force dark
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                previewView.setForceDarkAllowed(false);
            }

            // 100 px wide. The height of 0 is replaced once the bar position is known.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 0);
            lp.gravity = Gravity.CENTER_VERTICAL;
            previewView.setLayoutParams(lp);
        }
        // Clears any earlier preview from a recycled frame before adding this one, since a view
        // can have only one parent.
        prefView.removeAllViews();
        prefView.addView(previewView);
        Drawable previewDrawable = context.getResources().getDrawable(DrawableRes.corner_line_style);

        if (mainProcess != null) {
            int brushColor = (mainProcess.getInt(4097));
            // In dark mode, black uses a separate stroke drawable. Other colors tint the line
            // drawable with SRC_IN, which keeps its shape and gives it the brush color.
            if (brushColor == 0xff000000 && RunConfig.isDarkModeEnabled()) {
                previewDrawable = context.getDrawable(DrawableRes.write_stroke_black);
            } else {
                previewDrawable.setColorFilter(brushColor, PorterDuff.Mode.SRC_IN);
            }
        }
        previewView.setImageDrawable(previewDrawable);
        // The height is the bar position plus heightOffset, such as 11 + 4 = 15 px. The changed
        // params take effect at the next layout pass.
        previewView.getLayoutParams().height = (seekBar.getProgress() + heightOffset);
    }

    /**
     * Retints the drawable already in the preview. The dark-mode black substitution is applied
     * only in onBindViewHolder.
     */
    private void updatePreviewColor() {
        if (previewView != null) {
            Drawable previewDrawable = previewView.getDrawable();
            if (mainProcess != null) {
                previewDrawable.setColorFilter(mainProcess.getInt(4097), PorterDuff.Mode.SRC_IN);
            }
        }
    }

}
