package com.iflytek.inputmethod.setting.container;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.BackClickListener5;
import app.IdRes;
import app.ResourceIds3;

/**
 * Settings container for a single page under a toolbar whose back button goes back like the back
 * key.
 */
public class NormalSettingActivity extends CusPreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) findViewById(IdRes.settings_container).getParent();
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(IdRes.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(ResourceIds3.coui_back_arrow);
        toolbar.setNavigationOnClickListener(new BackClickListener5(this));
        root.addView(toolbar, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
