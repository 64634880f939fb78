/*
 * Tapping anywhere in the root layout tries to open the system app management screen. The activity
 * finishes only if that launch reports success; otherwise it shows a toast and stays.
 */
package com.iflytek.inputmethod.wizard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.LayoutIds;
import app.StringIds;
import app.ViewIds4;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

/**
 * 当前系统空间不够的界面 点击按钮变为系统的应用程序管理管理界面
 * 
 */
public class SpaceLowActivity extends FlytekActivity implements View.OnClickListener
{

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_space_low);

        LinearLayout contentView = (LinearLayout) findViewById(ViewIds4.activity_space_low);
        contentView.setOnClickListener(this);

    }

    public void onClick(View v)
    {
        // On failure the screen stays open so the user can try again after reading the toast.
        if(CommonSettingUtils.launchSystemAppManageActivity(this)) {
            finish();
        } else {
            ToastUtils.show(this, StringIds.system_jump_app_manager_fail, false);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Finishing on stop keeps this screen from staying in the back stack once the user leaves
        // it.
        finish();
    }

}
