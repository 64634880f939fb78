/*
 * Dialog offering three choices in a grid, ordered big, small, default (indexes 0, 1, 2). The
 * highlighted cell comes from integer key 20519, and 2 is used when mainProcess is null. Clicks go
 * to KeyCapitalItemClickListener, which reaches the main process and the adapter through the
 * static accessors. When the dialog closes, the summary is reset from the stored index.
 */
package com.iflytek.inputmethod.setting.view.preference.keyboard;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.IdRes;
import app.KeyCapitalItemClickListener;
import app.LayoutRes;
import app.StringRes;

import com.iflytek.inputmethod.common.view.UserDefGridView;
import com.iflytek.inputmethod.depend.input.KeyCapitalAdapter;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class KeyCapitalPreference extends DialogPreference {
    private Context context;
    private IMainProcess mainProcess;
    private UserDefGridView gridView;
    /**
     * Rebuilt on every bind; getCapitalAdapter exposes the current one to the click listener.
     */
    private KeyCapitalAdapter capitalAdapter;

    public KeyCapitalPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        createDialogView(context, view);
    }

    public View createDialogView(Context ctx, View v) {
        // An index of 2 selects the third entry, which matches the default label in the array
        // below.
        int configIndex = mainProcess == null ? 2 : mainProcess.getInt(20519);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        if (v == null) {
            v = inflater.inflate(LayoutRes.key_adjust_capital, null);
        }
        View view = v;

        gridView = (UserDefGridView) view.findViewById(IdRes.key_setting_capital_gridview);
        // The array order defines the index meaning that onDialogClosed relies on: 0 is big, 1 is
        // small, anything else is default.
        capitalAdapter = new KeyCapitalAdapter(this.context, new String[]
                {
                        this.context.getString(StringRes.setting_key_capital_big),
                        this.context.getString(StringRes.setting_key_capital_small),
                        this.context.getString(StringRes.setting_key_capital_default)
                });
        capitalAdapter.setClickPostion(configIndex);
        gridView.setAdapter(capitalAdapter);
        gridView.setOnItemClickListener(new KeyCapitalItemClickListener(this));

        return view;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Runs whether or not the result is positive and reads the stored index rather than the
        // grid, so the summary shows what is stored after the dialog.
        switch (mainProcess == null ? 2 : mainProcess.getInt(20519)) {
            case 0:
                setSummary(StringRes.setting_key_capital_big);
                break;
            case 1:
                setSummary(StringRes.setting_key_capital_small);
                break;
            default:
                setSummary(StringRes.setting_key_capital_default);
                break;
        }
    }

    public static IMainProcess getMainProcess(KeyCapitalPreference kcp){
    	return kcp.mainProcess;
    }
    public static KeyCapitalAdapter getCapitalAdapter(KeyCapitalPreference kcp){
    	return kcp.capitalAdapter;
    }
}
