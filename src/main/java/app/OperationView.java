/*
 * Hosts operation cards as page type 10240, with the holder set to entry type 4 when it is built.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;

/**
 * Page wrapper that forwards every lifecycle call to a single OperationCardHolder.
 */
public class OperationView extends BasePage {
    private OperationCardHolder contentView;

    public OperationView(Context context, SettingViewController callback, BundleContext bundleContext) {
        super(context);
        this.contentView = new OperationCardHolder(this.context, callback, bundleContext);
        this.contentView.setEntryType(4);
    }

    @Override
    public int getViewType() {
        return 10240;
    }

    @Override
    public View getView() {
        return this.contentView.getView();
    }

    @Override
    public void onCreate(Intent intent) {
        this.contentView.onCreate(intent);
    }

    @Override
    public void onResume(Intent intent, boolean isEnterWithAnim) {
        // The holder receives the new intent before it resumes, so the resume works from that
        // intent.
        this.contentView.updateIntent(intent);
        this.contentView.onResume(intent, isEnterWithAnim);
    }

    @Override
    public void onDestroy() {
        this.contentView.onDestroy();
    }
}
