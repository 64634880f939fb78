/*
 * Dialog holding a single seek bar whose progress starts at integer key 4109. Changes go to
 * KeyVibrateSeekListener, which reaches mainProcess through the static accessor. createDialogView
 * dereferences mainProcess directly, so it has to be set before binding.
 */
package com.iflytek.inputmethod.setting.view.preference.keyboard;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import app.IdRes;
import app.KeyVibrateSeekListener;
import app.LayoutRes;

import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class KeyVibratePreference extends DialogPreference {
    private Context context;
    private IMainProcess mainProcess;

    public KeyVibratePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        createDialogView(context, view);
    }

    public View createDialogView(Context ctx, View v) {
        // Used directly as the progress, with no offset, so the stored value and the bar position
        // share one scale; the bar's max comes from the layout.
        int vibrate = mainProcess.getInt(4109);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflates its own layout when no view is supplied.
        if (v == null) {
            v = inflater.inflate(LayoutRes.key_adjust_vibrate, null);
        }
        View view = v;

        SeekBar sbv = (SeekBar) view.findViewById(IdRes.key_vibrate_seekbar);
        sbv.setProgress(vibrate);

        sbv.setOnSeekBarChangeListener(new KeyVibrateSeekListener(this));
        return view;
    }
    
    public static IMainProcess getMainProcess(KeyVibratePreference kvp){
    	return kvp.mainProcess;
    }
}
