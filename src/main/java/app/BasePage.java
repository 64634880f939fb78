package app;

import android.content.Context;

import com.iflytek.common.util.system.ActivityUtils;

public abstract class BasePage implements SettingView {
    protected Context context;
    /**
     * Set once by onDestroy and never cleared.
     */
    private boolean finished ;
    public BasePage(Context context) {
        this.context = context;
    }

    @Override
    public void setState2(int flag) {

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onDestroy() {
        finished = true;
    }

    public boolean isFinishedOrDestroyed(){
        // Also true when the context reports destroyed before onDestroy has run on this page.
        return finished || ActivityUtils.isDestroyed(context);
    }
}
