/*
 * Builds the "more" tab page. The constructor inflates a vertical layout holding three containers,
 * and init fills them with clickable items for settings, an optional plugin entry, update and
 * about. Each item routes its clicks back to onClick, which matches the clicked view against the
 * items and opens the matching screen, logging a statistic for the settings and plugin entries.
 * init must run before any click arrives, because onClick reads the item fields that init creates.
 * The plugin item exists only when FeatureSwitch reports plugins enabled, so every use of it is
 * null-checked. The lifecycle callbacks do nothing.
 */
package com.iflytek.inputmethod.setting.more;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.oppo.SettingsActivity;
import com.iflytek.inputmethod.setting.UpdateSettingsActivity;
import com.iflytek.inputmethod.setting.about.AboutActivity;
import com.iflytek.inputmethod.setting.FeatureSwitch;
import com.iflytek.inputmethod.setting.custompreference.widget.ButtonItemView;
import com.iflytek.inputmethod.setting.view.TabPageCallback;

public class MoreSettingView extends LinearLayout implements TabPageCallback, View.OnClickListener {
    private ButtonItemView settingsItem;
    private ButtonItemView pluginItem;
    private ButtonItemView updateItem;
    private ButtonItemView aboutItem;

    private LinearLayout settingsContainer;
    private LinearLayout pluginContainer;
    private LinearLayout updateAboutContainer;

    /**
     * Kept from the constructor and reused by launchActivity and the plugin launcher, so
     * activities start from the context the view was built with rather than the one passed to
     * init.
     */
    private Context context;

    public MoreSettingView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's XML layout parameters are not applied; it is
        // attached to this view only after the three containers have been looked up.
        LinearLayout moreSettingsView = (LinearLayout) inflater.inflate(
                R.layout.more_setting_view_content, null);
        settingsContainer = (LinearLayout) moreSettingsView
                .findViewById(R.id.settings_container);
        pluginContainer = (LinearLayout) moreSettingsView
                .findViewById(R.id.plugin_container);
        updateAboutContainer = (LinearLayout) moreSettingsView
                .findViewById(R.id.update_about_container);

        addView(moreSettingsView);
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final int getTabType() {
        return 4;
    }

    @Override
    public final void init(Context context) {
        // Items are created here rather than in the constructor; until this runs, the item fields
        // are null and onClick would fail on settingsItem.
        settingsItem = new ButtonItemView(context, R.string.settings);
        // pluginItem stays null when plugins are disabled, so its container is left empty and
        // onClick skips it.
        if (FeatureSwitch.isPluginEnabled()) {
            pluginItem = new ButtonItemView(context, R.string.plugin);
        }
        updateItem = new ButtonItemView(context, R.string.update);
        aboutItem = new ButtonItemView(context, R.string.about);
        settingsItem.setOnItemClickListener(this);
        settingsItem.setBackgroundResId(R.drawable.more_setting_item_bg);
        settingsItem.setIconResId(R.drawable.more_setting_item_arrow_black);
        if (pluginItem != null) {
            pluginItem.setOnItemClickListener(this);
            pluginItem.setBackgroundResId(R.drawable.more_setting_item_bg);
            pluginItem.showDivider();
            pluginItem.setIconResId(R.drawable.more_setting_item_arrow_red);
        }
        updateItem.setOnItemClickListener(this);
        updateItem.setBackgroundResId(R.drawable.more_setting_item_bg);
        updateItem.showDivider();
        updateItem.setIconResId(R.drawable.more_setting_item_arrow_orange);
        aboutItem.setOnItemClickListener(this);
        aboutItem.setBackgroundResId(R.drawable.more_setting_item_bg);
        aboutItem.showDivider();
        aboutItem.setIconResId(R.drawable.more_setting_item_arrow_green);

        settingsContainer.addView(settingsItem.getView());
        if (pluginItem != null) {
            pluginContainer.addView(pluginItem.getView());
        }
        // The order of these calls sets the order inside updateAboutContainer, with update above
        // about.
        updateAboutContainer.addView(updateItem.getView());
        updateAboutContainer.addView(aboutItem.getView());
    }

    /**
     * NEW_TASK lets the start succeed when context is not an Activity. CLEAR_TOP with SINGLE_TOP
     * brings an existing instance of the target to the front and drops the activities above it,
     * instead of stacking a second copy.
     */
    private void launchActivity(Class activityClass) {
        Intent activity = new Intent(context, activityClass);
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activity);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against each item's view; a view that matches none is
        // ignored.
        if (v == settingsItem.getView()) {
            LogAgent.collectStatLog("1041", 1);
            launchActivity(SettingsActivity.class);
        } else if (pluginItem != null && v == pluginItem.getView()) {
            LogAgent.collectStatLog("1096", 1);
            // The plugin page of the settings.
            SettingLauncher.launch(context, SettingViewType.PLUGIN_SPEECH);
        } else if (v == updateItem.getView()) {
            launchActivity(UpdateSettingsActivity.class);
        } else if (v == aboutItem.getView()) {
            launchActivity(AboutActivity.class);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDestroy() {
    }
}
