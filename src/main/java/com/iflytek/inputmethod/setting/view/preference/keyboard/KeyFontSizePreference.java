/*
 * Dialog for choosing a float key font scale, kept under key 20518, from a float array resource. A
 * seek bar indexes the array, and a checkbox marks whether the middle (default) entry is chosen.
 * The preview text size is the scale times 20. createDialogView parses the array, finds the
 * current index with exact float matching and hands changes to the seek and check listeners, which
 * reach mainProcess through the static accessor. mainProcess has to be set before binding.
 */
package com.iflytek.inputmethod.setting.view.preference.keyboard;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ArrayRes;
import app.IdRes;
import app.KeyFontSizeCheckListener;
import app.KeyFontSizeSeekListener;
import app.LayoutRes;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class KeyFontSizePreference extends DialogPreference {
    private Context context;
    private IMainProcess mainProcess;

    public KeyFontSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        createDialogView(context, view);
    }

    public View createDialogView(Context ctx, View v) {
        // prepare
        final String[] sizesArray = ctx.getResources().getStringArray(
                ArrayRes.key_font_size_entry_values);
        final float[] sizes = parseFontSizes(sizesArray);

        // The middle entry is the default, for example index 3 of 7.
        final int defaultIndex = sizes.length / 2;
        float fsize = mainProcess.getFloat(20518);

        // inflate
        LayoutInflater inflater = LayoutInflater.from(ctx);
        if (v == null) {
            v = inflater.inflate(LayoutRes.key_adjust_font_size, null);
        }
        View view = v;

        // previewTV
        final TextView previewTV = (TextView) view
                .findViewById(IdRes.key_font_size_preview_text);
        // The single-argument setTextSize uses sp units, so a scale of 0.9 previews at 18 sp.
        previewTV.setTextSize(mainProcess.getFloat(20518) * 20);

        // checkbox
        final CheckBox checkBox = (CheckBox) view.findViewById(IdRes.key_font_size_preview_checkbox);
        final SeekBar seekBar = (SeekBar) view.findViewById(IdRes.key_font_size_preview_seekbar);
        seekBar.setMax(sizesArray.length - 1);
        // An unmatched scale gives -1: the checkbox is unchecked, since defaultIndex is never
        // negative, and the seek bar clamps the progress to 0.
        int index = findFontSizeIndex(fsize, sizes);
        if (index != defaultIndex) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        seekBar.setProgress(index);

        seekBar.setOnSeekBarChangeListener(new KeyFontSizeSeekListener(this,
                defaultIndex, checkBox, sizes, previewTV));
        checkBox.setOnCheckedChangeListener(new KeyFontSizeCheckListener(this,
                seekBar, defaultIndex, sizes));

        return view;
    }

    /**
     * Linear scan using exact float equality that returns the first match, or -1 for a null array,
     * an empty array or no match; the stored scale must equal a parsed entry exactly.
     */
    public static int findFontSizeIndex(float fontSize, float[] sizes) {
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
     * Returns null for null input; if a conversion throws NumberFormatException, the array is
     * returned early, with that entry and all later ones left at 0, for example {"0.8", "x",
     * "1.0"} gives {0.8, 0, 0}.
     */
    public static float[] parseFontSizes(String[] fontSizeArr) {
        float array[] = null;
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
    
    public static IMainProcess getMainProcess(KeyFontSizePreference kfsp){
    	return kfsp.mainProcess;
    }
}
