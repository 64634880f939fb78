package com.iflytek.inputmethod.setting.view.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.ViewBindListener;

public class CustomPreference extends Preference {
    private ViewBindListener viewBindListener;
    private View itemView;
    /**
     * This stays true after a bind until the layout resource changes, so a listener set late still
     * sees the last bound row.
     */
    private boolean bound = false;

    public CustomPreference(Context context) {
        super(context);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * When the row is already bound, the new listener is called right away with that row.
     * Otherwise it waits for onBindView.
     */
    public void setViewBindListener(ViewBindListener viewBindListener) {
        this.viewBindListener = viewBindListener;
        if (bound && itemView != null && this.viewBindListener != null) {
            this.viewBindListener.bindView(itemView);
        }
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
    }

    @Override
    protected void onBindView(final View view) {
        super.onBindView(view);
        // The row is kept so that a listener attached after binding can still reach it.
        itemView = view;
        bound = true;
        if (viewBindListener != null) {
            viewBindListener.bindView(itemView);
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View v = super.onCreateView(parent);
        return v;
    }

    @Override
    public void setLayoutResource(int layoutResId) {
        super.setLayoutResource(layoutResId);
        bound = false;
    }
}
