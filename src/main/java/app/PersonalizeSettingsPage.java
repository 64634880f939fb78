package app;

import android.content.Context;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;

/**
 * 个性化设置界面: the preference screen opened from the input settings' personalize entry. The
 * host shows the preferences of personalize_setting; the page adds no handling of its own.
 */
public class PersonalizeSettingsPage extends BaseAssistDialog {
    /**
     * The page needs neither argument: the host reads the preferences from its own context.
     */
    public PersonalizeSettingsPage(Context context, BundleContext bundleContext) {
    }

    @Override
    public int getViewType() {
        return 22272;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setState2(int state) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public int getWidth() {
        return LayoutResIds.personalize_setting;
    }

    @Override
    public int getHeight() {
        return R.string.setting_personalize_title;
    }
}
