/*
 * Shows a plain page with no title bar, sets its heading, and closes itself when the back view is
 * tapped. BiuBiuDetailActivity opens it from its update button, and it keeps no state.
 */
package com.iflytek.inputmethod.input.process.biubiu.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.GreetingsIds;
import app.GreetingsLayouts;
import app.GreetingsStrings;

import com.iflytek.figi.services.FlytekActivity;

public class BiuBiuExperienceActivity extends FlytekActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(GreetingsLayouts.biubiu_experience);

        initViews();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(GreetingsIds.biubiu_experience_title);
        title.setText(GreetingsStrings.biubiu_experience_title);

        View backView = findViewById(GreetingsIds.biubiu_experience_back);
        // The back view is the only view that uses this listener, so onClick handles just that one
        // id.
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == GreetingsIds.biubiu_experience_back) {
            finish();
        }
    }

}
