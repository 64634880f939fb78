package app;

import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.system.ActivityUtils;

public abstract class BasePage implements SettingView {
    protected Context context;
    /**
     * Set once by onDestroy and never cleared.
     */
    private boolean finished ;
    /**
     * Set by the first onNewIntent, which creates the page's view (the host asks for getView right
     * after it).
     */
    private boolean created;
    public BasePage(Context context) {
        this.context = context;
    }

    /**
     * The first intent creates the page (onCreate); later ones go to onNewIntent(Intent, boolean).
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (!created) {
            created = true;
            onCreate(intent);
        } else {
            onNewIntent(intent, false);
        }
    }

    @Override
    public void onShow(Intent intent, boolean fromPause) {
        onResume(intent, fromPause);
    }

    @Override
    public void onPause() {
        onHide();
    }

    /**
     * Builds the page's view from the intent that opened it.
     */
    public void onCreate(Intent intent) {
    }

    /**
     * A further intent for a page that is already created.
     */
    public void onNewIntent(Intent intent, boolean isBackGesture) {
    }

    /**
     * The page is shown (again).
     */
    public void onResume(Intent intent, boolean fromPause) {
    }

    /**
     * The page is no longer shown.
     */
    public void onHide() {
    }

    /**
     * Lets go of what the page holds; called once, from onDestroy.
     */
    public void release() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void setState2(int flag) {

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onDestroy() {
        finished = true;
        release();
    }

    public boolean isDestroyed(){
        // Also true when the context reports destroyed before onDestroy has run on this page.
        return finished || ActivityUtils.isDestroyed(context);
    }
}
