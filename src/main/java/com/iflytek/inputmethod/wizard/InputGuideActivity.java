/*
 * Shows the input-method usage guide and closes when the back view is tapped; clicks from any
 * other view are ignored.
 */
package com.iflytek.inputmethod.wizard;

import android.os.Bundle;
import android.view.View;

import app.LayoutIds;
import app.ViewIds4;

import com.iflytek.figi.services.FlytekActivity;

/**
 * Activity显示输入法使用指南.
 * 
 */
public class InputGuideActivity extends FlytekActivity implements View.OnClickListener {
    private View mBackButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_input_guide);

        // The view must exist in this layout, since the listener is attached without a null check.
        mBackButton = findViewById(ViewIds4.iv_back);
        mBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackButton) {
            finish();
        }
    }
}
