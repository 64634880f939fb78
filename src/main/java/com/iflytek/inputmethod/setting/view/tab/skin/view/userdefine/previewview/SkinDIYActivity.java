/*
 * Hosts the skin customization screen. onCreate sets up the toolbar with an up arrow, starts a
 * preview controller bound to the preview container, and builds a SkinDiyPage with this activity
 * as its SkinActivityHost. Later callbacks reach the two helpers unevenly: resume goes to both,
 * pause only to the preview, stop only to the page, and destroy to both. Activity results go only
 * to the page.
 */
package com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.IdRes;
import app.LayoutRes;
import app.PreviewController;
import app.SkinActivityHost;
import app.SkinDiyController;
import app.SkinDiyPage;
import app.SkinPreviewController;
import app.StringRes;

import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.view.SkinDIYPreviewContainer;

/**
 * 皮肤自定义设置页面
 */
public class SkinDIYActivity extends AppCompatActivity implements SkinActivityHost {

    /**
     * Created in onCreate and used by every later lifecycle callback without a null check.
     */
    private SkinPreviewController previewPresenter;

    private SkinDiyPage skinHelper;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand and kept so getContentView can return it to the SkinActivityHost users.
        rootView = getLayoutInflater().inflate(LayoutRes.activity_skin_diy, null);
        setContentView(rootView);
        // The toolbar is made the support action bar first, so getSupportActionBar below returns
        // it.
        setSupportActionBar((COUIToolbar) findViewById(IdRes.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringRes.self_skin_def);
        }
        SkinDIYPreviewContainer previewContainer = (SkinDIYPreviewContainer) findViewById(IdRes.skin_diy_preview_container);
        // getHostContext returns this activity, so both models are built on the activity context.
        PreviewController previewModel = new PreviewController(getHostContext());
        previewPresenter = new SkinPreviewController(previewModel, previewContainer);
        previewPresenter.startPreview();

        SkinDiyController helperModel = new SkinDiyController(getHostContext());
        skinHelper = new SkinDiyPage(this, helperModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        previewPresenter.resumePreview();
        skinHelper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        previewPresenter.pausePreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previewPresenter.stopPreview();
        skinHelper.destroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        skinHelper.stop();
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the page started are passed on after the framework's default
        // handling.
        skinHelper.handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes; super still runs and its value is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
