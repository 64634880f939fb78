/*
 * Non-selectable row with a custom layout showing min/max icons around a seek bar that indexes the
 * candidate size integer array. On each bind the array is re-read and the bar is positioned from
 * integer key 4107, or from the middle entry when there is no main process. Changes go to
 * CandidateFontSizeListener, which reaches mainProcess through the static accessor.
 */
package com.iflytek.inputmethod.setting.view.preference.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ArrayRes;
import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import app.CandidateFontSizeListener;
import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class OplusCandidateFontSizePreference extends COUIPreference {

    private Context context;
    private IMainProcess mainProcess;

    public OplusCandidateFontSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The custom layout provides the icon and seek bar ids that onBindViewHolder looks up.
        this.setLayoutResource(LayoutRes.setting_preference_adjust_size);
        // Not selectable, so tapping the row does nothing and input goes through the seek bar.
        setSelectable(false);
    }

    public void setMainProcess(IMainProcess mainProcess){
        this.mainProcess = mainProcess;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final String[] sizesArray = this.context.getResources().getStringArray(
                ArrayRes.candidate_text_size_entry_values);
        final int[] sizes = CalculateUtils.strArrayToIntArray(sizesArray);

        ImageView iv = (ImageView) holder.findViewById(IdRes.iv_volume_min);
        iv.setImageResource(DrawableRes.cand_font_size_min);
        ImageView iv2 = (ImageView) holder.findViewById(IdRes.iv_volume_max);
        iv2.setImageResource(DrawableRes.cand_font_size_max);

        COUISeekBar seekBar = (COUISeekBar) holder.findViewById(IdRes.csb_volume);
        // One bar step per array entry.
        seekBar.setMax(sizesArray.length - 1);

        // Without a main process, fall back to the middle entry
        int fontSize = mainProcess!=null? mainProcess.getInt(4107): sizes[sizes.length/2];
        int position = CalculateUtils.getIntArrayPos(fontSize, sizes);

        seekBar.setProgress(position);
        // The listener receives the starting size, along with the array that maps positions back
        // to sizes.
        seekBar.setOnSeekBarChangeListener(new CandidateFontSizeListener(this, sizes, fontSize));
    }

    public static IMainProcess getMainProcess(OplusCandidateFontSizePreference pref){
        return pref.mainProcess;
    }
}
