/*
 * Non-selectable row with min/max icons and a seek bar that indexes a float array of key font
 * scales. On each bind the array is parsed, the current scale is read from key 20518 (0.9 without
 * a main process), and its exact match is found to set the bar's position. KeyFontSizeListener
 * handles changes with the same array. The find and parse helpers are private copies of the ones
 * in KeyFontSizePreference.
 */
package com.iflytek.inputmethod.setting.view.preference.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ArrayRes;
import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import app.KeyFontSizeListener;
import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class OplusKeyFontSizePreference extends COUIPreference {
    private Context context;
    private IMainProcess mainProcess;

    public OplusKeyFontSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setLayoutResource(LayoutRes.setting_preference_adjust_size);
        setSelectable(false);
    }

    public void setMainProcess(IMainProcess mainProcess){
        this.mainProcess = mainProcess;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final String[] sizesArray = this.context.getResources().getStringArray(
                ArrayRes.key_font_size_entry_values_for_high);
        final float[] sizes = parseFontSizes(sizesArray);
        // The fallback 0.9 only positions the bar if an entry parses to exactly the same float.
        float fsize = mainProcess!=null? mainProcess.getFloat(20518): 0.9f;

        ImageView iv = (ImageView) holder.findViewById(IdRes.iv_volume_min);
        iv.setImageResource(DrawableRes.key_font_size_min);
        ImageView iv2 = (ImageView) holder.findViewById(IdRes.iv_volume_max);
        iv2.setImageResource(DrawableRes.key_font_size_max);

        COUISeekBar seekBar = (COUISeekBar) holder.findViewById(IdRes.csb_volume);
        seekBar.setMax(sizesArray.length - 1);
        // An unmatched scale yields -1, which is passed to setProgress as is.
        int index = findFontSizeIndex(fsize, sizes);
        seekBar.setProgress(index);
        seekBar.setOnSeekBarChangeListener(new KeyFontSizeListener(this,
                sizes));
    }

    /**
     * First exact float match or -1; null and empty arrays also give -1.
     */
    private static int findFontSizeIndex(float fontSize, float[] sizes) {
        if (sizes == null || sizes.length == 0) {
            return -1;
        }
        int size = sizes.length;
        for (int i = 0; i < size; i++) {
            if (sizes[i] == fontSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null input gives null; if a NumberFormatException is thrown, entries from that point on
     * remain 0.
     */
    private static float[] parseFontSizes(String[] fontSizeArr) {
        float[] array = null;
        if (null != fontSizeArr) {
            int size = fontSizeArr.length;
            array = new float[size];
            for (int i = 0; i < size; i++) {
                try {
                    array[i] = ConvertUtils.getFloat(fontSizeArr[i]);
                } catch (NumberFormatException e) {
                    return array;
                }
            }
        }
        return array;
    }

    public static IMainProcess getMainProcess(OplusKeyFontSizePreference pref){
        return pref.mainProcess;
    }
}
