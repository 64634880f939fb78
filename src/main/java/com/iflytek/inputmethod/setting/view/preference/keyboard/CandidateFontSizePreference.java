/*
 * Dialog for choosing the candidate font size from an integer array resource. The seek bar
 * position indexes that array, and the preview text is sized at the chosen entry times a screen
 * factor fr, divided by 100, in pixels. createDialogView reads the current size and sets up the
 * checkbox and the bar. It then hands changes to a seek listener and a check listener, which
 * receive this preference and reach mainProcess through the static accessor. mainProcess has to be
 * set before binding, because it is dereferenced directly.
 */
package com.iflytek.inputmethod.setting.view.preference.keyboard;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ArrayRes;
import app.CandidateFontSizeCheckListener;
import app.CandidateFontSizeSeekListener;
import app.IdRes;
import app.LayoutRes;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class CandidateFontSizePreference extends DialogPreference {
    private Context context;
    private IMainProcess mainProcess;

    /**
     * Static accessor that gives the listener classes, which are handed this preference, access to
     * the private main process.
     */
    public static IMainProcess getMainProcess(CandidateFontSizePreference pref) {
        return pref.mainProcess;
    }

    public CandidateFontSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setMainProcess(IMainProcess mainProcess){
        this.mainProcess = mainProcess;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        createDialogView(context, view);
    }

    protected boolean isInputLayoutScaled() {
        // Reads boolean key 20546; requires mainProcess to be set.
        return mainProcess.getBoolean(20546);
    }

    /**
     * Inflates its own layout when v is null, so it also works without a dialog-provided view.
     */
    public View createDialogView(Context ctx, View v) {
        final Context context = ctx;
        final String[] sizesArray = context.getResources().getStringArray(
                ArrayRes.candidate_text_size_entry_values);
        final int[] sizes = CalculateUtils.strArrayToIntArray(sizesArray);

        float fitSize = DisplayUtils.getFitCandidateFontSize(this.context);
        // The middle entry counts as the default, for example index 2 for both 5 and 4 entries.
        final int defaultIndex = sizes.length / 2;
        float ratio = 1.0f;
        if (isInputLayoutScaled()) {
            ratio = DisplayUtils.getInputLayoutTextRatio(ctx);
        }
        // fr combines the fitted size, the layout ratio (1 unless the layout is scaled) and the
        // candidate text ratio; sizes act as percentages of it, so a size of 100 with an fr of 40
        // gives 40 px.
        final float fr = fitSize * ratio * DisplayUtils.getCandidateTextRatio(this.context);


        LayoutInflater inflater = LayoutInflater.from(ctx);
        if (v == null) {
            v = inflater.inflate(LayoutRes.menu_adjust_font_size, null);
        }
        final View view = v;

        final CheckBox checkBox = (CheckBox) view.findViewById(IdRes.candidate_font_size_preview_checkbox);
        final TextView previewTV = (TextView) view.findViewById(IdRes.candidate_font_size_preview_text);
        final SeekBar seekBar = (SeekBar) view.findViewById(IdRes.candidate_font_size_preview_seekbar);
        // Max is length - 1, so each step of the bar is one array entry.
        seekBar.setMax(sizesArray.length - 1);
        int fontSize = mainProcess.getInt(4107);
        int position = CalculateUtils.getIntArrayPos(fontSize, sizes);
        // Unchecks the checkbox when not at the default; otherwise the checkbox keeps its state
        // from the layout.
        if (position != defaultIndex)
            checkBox.setChecked(false);
        seekBar.setProgress(position);
        previewTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * fr / 100);

        // Both listeners receive the same sizes, fr and defaultIndex, so the bar, the checkbox and
        // the preview use one mapping.
        seekBar.setOnSeekBarChangeListener(new CandidateFontSizeSeekListener(
                this, sizes, fontSize, previewTV, fr, defaultIndex, checkBox));
        checkBox.setOnCheckedChangeListener(new CandidateFontSizeCheckListener(
                this, seekBar, defaultIndex, previewTV, sizes, fr));
        return view;
    }
}
