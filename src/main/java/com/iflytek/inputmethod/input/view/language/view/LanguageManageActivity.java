/*
 * Lists input languages in a RecyclerView whose header is a LanguageSwitchView, with the list data
 * driven by a LanguageManagePresenter created in initViews. The presenter is reloaded on each
 * resume after the first and destroyed in onDestroy, where the public destroyed flag is also set.
 * The edit button opens LanguageEditActivity. Results for permission request 15 increment a denial
 * count kept in RunConfig, and a PermissionStuckHelper dialog is shown once that count reaches 2.
 */
package com.iflytek.inputmethod.input.view.language.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.LanguageManagePresenter;
import app.LanguageListAdapter;
import app.LanguageListListener;
import app.LanguageTag;
import app.LanguageOperator;
import app.LanguageManageActivityCallback;
import app.LanguageActionHandler;
import app.LanguageSwitchView;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;

import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.settingprocess.utils.StatusBarUtil;
import com.iflytek.libdynamicpermission.external.PermissionStuckHelper;

public class LanguageManageActivity extends AppCompatActivity implements View.OnClickListener, LanguageTag {
    private LanguageSwitchView presenter;
    private LanguageListAdapter adapter;
    private ImageView editButton;
    private COUIToolbar toolbar;
    private LanguageManagePresenter languageManager;
    /**
     * Public and set to true only in onDestroy; nothing in this class reads it.
     */
    public boolean destroyed = false;
    private RecyclerView recyclerView;
    private boolean firstResume = true;

    /**
     * Both objects are built from field initializers before onCreate runs; callBack goes to the
     * presenter and itemListener to the adapter.
     */
    private LanguageListListener callBack = new LanguageManageActivityCallback(this);
    private LanguageOperator itemListener = new LanguageActionHandler(this);

    /**
     * These static accessors give code outside the activity access to the header view, the adapter
     * and the presenter.
     */
    public static LanguageSwitchView getLanguageManageHelper(LanguageManageActivity activity) {
        return activity.presenter;
    }

    public static LanguageListAdapter getLanguageManageAdapter(LanguageManageActivity activity) {
        return activity.adapter;
    }

    public static LanguageManagePresenter getLanguageManagePresenter(LanguageManageActivity activity) {
        return activity.languageManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.language_manager);
        StatusBarUtil.setStatusBarTransparentAndBlackFont(this);
        initViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        OplusGlobalColorUtil.applyThemeOverlays(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次进入界面，onResume不刷新
        if (firstResume) {
            firstResume = false;
        } else {
            // Later resumes, for example after LanguageEditActivity finishes, call reload on the
            // presenter built in onCreate.
            languageManager.reload();
        }
    }

    private void initViews() {
        // Created first because the adapter takes it as its header view below.
        presenter = new LanguageSwitchView(this, this);
        recyclerView = ((RecyclerView) findViewById(IdRes.language_manage_languages));
        editButton = ((ImageView) findViewById(IdRes.language_setting_edit));
        toolbar = (COUIToolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringRes.lanuage_more_languages);
        }
        editButton.setOnClickListener(this);
        languageManager = new LanguageManagePresenter(this, FIGI.getBundleContext(), callBack);
        adapter = new LanguageListAdapter(this, itemListener, this);
        adapter.setHeaderView(presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (languageManager != null) {
            languageManager.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.language_setting_edit) {
            Intent intent = new Intent(this, LanguageEditActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home arrow finishes the activity, and the item is still passed to the superclass.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 15 is handled, and the same code is passed to
        // PermissionStuckHelper.show.
        if (requestCode == 15) {
            // A denial counts only when exactly one result came back and it was refused. For
            // example, a stored count of 1 becomes 2 and the dialog appears, and each later denial
            // shows it again.
            if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                int count = RunConfig.getExternalStoragePermissionDeniedTimes();
                count++;
                RunConfig.setExternalStoragePermissionDeniedTimes(count);
                if (count >= 2) {
                    //弹窗
                    PermissionStuckHelper.show(this, 15, null, null);
                }
            }
        }
    }
}
