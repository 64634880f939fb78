package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;

/**
 * Page wrapper that forwards every lifecycle call to a single OperationContentView.
 */
public class OperationView extends BasePage {
    private OperationContentView contentView;

    public OperationView(Context context, SettingViewController callback, BundleContext bundleContext) {
        super(context);
        this.contentView = new OperationContentView(this.context, callback, bundleContext);
        // The content view is created with entry type 4.
        this.contentView.setEntryType(4);
    }

    @Override
    public int getViewType() {
        // The page type that identifies this page.
        return 10240;
    }

    @Override
    public View getView() {
        return this.contentView.getView();
    }

    @Override
    public void setIntent(Intent intent) {
        this.contentView.setIntent(intent);
    }

    @Override
    public void showWithIntent(Intent intent, boolean isEnterWithAnim) {
        // The intent is updated before showing so the content view shows the new data.
        this.contentView.updateIntent(intent);
        this.contentView.showWithIntent(intent, isEnterWithAnim);
    }

    @Override
    public void onResume() {
        this.contentView.onResume();
    }

    @Override
    public void onDestroy() {
        this.contentView.onDestroy();
    }
}
