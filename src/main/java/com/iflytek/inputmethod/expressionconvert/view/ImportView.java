package com.iflytek.inputmethod.expressionconvert.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.figi.FIGI;

import app.SettingView;
import app.SettingViewHost;
import app.SettingViewManager;

/**
 * 表情导入视图: the program's expression import page (setting view 9472, app.ExpImportView) run by
 * its own SettingViewManager, for a host activity; when the page goes back, the activity closes.
 */
public class ImportView implements SettingViewHost {

    private Context context;
    private SettingViewManager manager;
    private View view;

    public ImportView(Context context) {
        this.context = context;
    }

    /**
     * Opens the import page and returns its view.
     */
    public View createView(Context context) {
        // The page is opened once; later calls return the same view.
        if (manager == null) {
            // Uses the argument, not the field. The field only serves to finish the activity on
            // back.
            manager = new SettingViewManager(context, this, FIGI.getBundleContext());
            manager.switchTo(9472, 0, new Intent());
        }
        // view is set only through showView and stays null until the manager calls it.
        return view;
    }

    /**
     * Pauses and destroys the import page.
     */
    public void release() {
        if (manager != null) {
            // Paused before it is cleared.
            manager.pauseCurrent();
            manager.clearAll();
            manager = null;
        }
        view = null;
    }

    @Override
    public void showView(SettingView page, Intent intent, boolean fromPause) {
        view = page.getView();
    }

    @Override
    public void onFallback() {
        // Only an Activity context is finished; otherwise going back does nothing here.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
