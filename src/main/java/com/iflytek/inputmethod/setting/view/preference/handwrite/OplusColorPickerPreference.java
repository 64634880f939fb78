/*
 * Jump-style row showing the current handwriting brush color as a swatch image. updateColorView
 * reads the int under key 4097 from the main process, or uses black when there is none. It runs
 * both on bind and from setMainProcess, so either call may come first; before binding it does
 * nothing because colorView is still null.
 */
package com.iflytek.inputmethod.setting.view.preference.handwrite;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.PreferenceViewHolder;
import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;

import com.garberex.appcompat.preference.COUIJumpPreference;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class OplusColorPickerPreference extends COUIJumpPreference {
    private ImageView colorView;

    private Context context;

    private IMainProcess mainProcess;

    public OplusColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This layout must contain the write_color ImageView that onBindViewHolder casts.
        setLayoutResource(LayoutRes.setting_oplus_writing_color);
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
        updateColorView();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        colorView = (ImageView) holder.findViewById(IdRes.write_color);
        updateColorView();
    }

    private void updateColorView() {
        if (colorView != null) {
            Drawable drawable = mainProcess != null ? resolveColorDrawable(mainProcess.getInt(4097))
                    : resolveColorDrawable(0xff000000);
            colorView.setImageDrawable(drawable);
        }
    }

    private Drawable resolveColorDrawable(int color) {
        // In dark mode, black uses a separate stroke drawable instead of a plain black fill.
        if (color == 0xff000000 && RunConfig.isDarkModeEnabled()) {
            return context.getDrawable(DrawableRes.write_stroke_black);
        }
        return new ColorDrawable(color);
    }

}
