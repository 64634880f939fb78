/*
 * Shows a detail screen for the BiuBiu feature and lets the user switch it on or off through the
 * status value kept in RunConfig. onCreate finds the views, fills fixed texts, adds a toolbar
 * entry row to the setup layout and draws the status last, and each later step relies on fields
 * that initViews sets. Status 1 is drawn as enabled, 2 as present but disabled, and any other
 * value as not installed. The install button moves 1 to 2 and any other value to 1, then redraws.
 * The update button opens BiuBiuExperienceActivity.
 */
package com.iflytek.inputmethod.input.process.biubiu.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.BiuBiuDetailClickListener;
import app.ClipBoardItemView;
import app.GreetingsColors;
import app.GreetingsDrawables;
import app.GreetingsIds;
import app.GreetingsLayouts;
import app.GreetingsStrings;

import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

public class BiuBiuDetailActivity extends FlytekActivity implements View.OnClickListener {

    /**
     * Filled by initViews and read by addToolbarEntry for its density, so initViews has to run
     * first.
     */
    DisplayMetrics displayMetrics;

    private ImageView pluginIcon;
    private TextView pluginName;
    private ImageView pluginStateIcon;
    private TextView pluginStatus;
    private TextView descriptionView;
    private Button installButton;
    private Button updateButton;
    private LinearLayout setupLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this call cannot move below it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(GreetingsLayouts.biubiu_detail);

        // initViews must come first because the other three steps use the view fields it assigns.
        // refreshStatus comes last so its status styling is what the screen finally shows.
        initViews();
        bindTexts();
        addToolbarEntry();
        refreshStatus();
    }

    private void initViews() {
        displayMetrics = getResources().getDisplayMetrics();

        pluginIcon = (ImageView) findViewById(GreetingsIds.plugin_icon);
        pluginName = (TextView) findViewById(GreetingsIds.plugin_name);
        pluginStateIcon = (ImageView) findViewById(GreetingsIds.plugin_state_icon);
        pluginStatus = (TextView) findViewById(GreetingsIds.plugin_status);

        TextView pluginTitle = (TextView) findViewById(GreetingsIds.title);
        // The layout's own title and description heading are hidden on this screen.
        pluginTitle.setVisibility(View.GONE);
        TextView pluginDesTitle = (TextView) findViewById(GreetingsIds.plugin_description_title);
        pluginDesTitle.setVisibility(View.GONE);

        descriptionView = (TextView) findViewById(GreetingsIds.plugin_description);

        installButton = (Button) findViewById(GreetingsIds.pulgin_install_btn);
        installButton.setBackground(OplusGlobalColorUtil.tintDrawable(this, getResources().getDrawable(GreetingsDrawables.plugin_btn)));
        installButton.setOnClickListener(this);

        updateButton = (Button) findViewById(GreetingsIds.pulgin_update_btn);
        updateButton.setOnClickListener(this);
        setupLayout = (LinearLayout) findViewById(GreetingsIds.plugin_setup);
        // Made visible here only as a default, because addToolbarEntry then sets it from the
        // status.
        setupLayout.setVisibility(View.VISIBLE);

        updateButton.setBackground(OplusGlobalColorUtil.tintDrawable(this, getResources().getDrawable(GreetingsDrawables.biubiu_experience_btn)));
    }

    private void bindTexts() {
        pluginIcon.setImageResource(GreetingsDrawables.biubiu_ic_setting);
        pluginName.setText(getResources().getString(GreetingsStrings.menu_biubiu));

        descriptionView.setText(getResources().getString(GreetingsStrings.biubiu_plugin_desc));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, while setTextSize(float) treats 16 as scaled pixels.
        layoutParams.setMargins(25, 25, 25, 40);
        descriptionView.setLayoutParams(layoutParams);
        descriptionView.setTextSize(16);
    }

    private void addToolbarEntry() {
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 10dp to pixels. At density 2.0 this gives 20, and the int cast drops any
        // fraction.
        layoutParams.leftMargin = (int) (10 * displayMetrics.density);
        layoutParams.rightMargin = (int) (10 * displayMetrics.density);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ClipBoardItemView entryView = new ClipBoardItemView(
                this, 4,
                getResources().getString(GreetingsStrings.clipboard_add_toolbar),
                displayMetrics);
        // The entry view is built from the label text and the display metrics, and createView
        // gives the row that is added below.
        View mView = entryView.createView();

        mView.setOnClickListener(new BiuBiuDetailClickListener(this));
        linearLayout.addView(mView);

        // The row is added only when the setup layout was found.
        if (setupLayout != null) {
            setupLayout.addView(linearLayout);
        }
        // The setup row is shown only while the status is 1, which matches what onClick applies
        // after each toggle.
        int status = RunConfig.getBiuBiuStatus();
        if (status == 1) {
            setupLayout.setVisibility(View.VISIBLE);
        } else {
            setupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the status again on each call, so it always draws what RunConfig holds now, including
     * right after onClick changes it.
     */
    private void refreshStatus() {
        if (1 == RunConfig.getBiuBiuStatus()) {
            pluginStateIcon.setImageResource(GreetingsDrawables.plugin_on);
            pluginStatus.setText(GreetingsStrings.settings_skin_local_enable);
            pluginStatus.setTextColor(OplusGlobalColorUtil.getThemeColor(this, getResources().getColor(GreetingsColors.plugin_status_enable_color)));
            installButton.setText(getString(GreetingsStrings.disable_text));
            updateButton.setVisibility(View.VISIBLE);
            updateButton.setEnabled(true);
        } else {
            pluginStateIcon.setImageResource(GreetingsDrawables.plugin_off);
            // Status 2 keeps the experience button visible but disabled.
            if (2 == RunConfig.getBiuBiuStatus()){
                pluginStatus.setText(GreetingsStrings.settings_skin_local_normal);
                pluginStatus.setTextColor(OplusGlobalColorUtil.getThemeColor(this, getResources().getColor(GreetingsColors.plugin_status_enable_color)));
                installButton.setText(GreetingsStrings.plugin_enable);
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setEnabled(false);
            } else {
                // Any other status lands here, including values that are neither 1 nor 2. The
                // update button is hidden, and its enabled state is left unchanged.
                pluginStatus.setText(GreetingsStrings.not_installed);
                pluginStatus.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
                installButton.setText(GreetingsStrings.download_item_action_install);
                updateButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == GreetingsIds.pulgin_install_btn) {
            int status = RunConfig.getBiuBiuStatus();
            // Only status 1 leads to disabling, and it logs an operation before storing 2. Any
            // other value, including 2 and the not-installed case, is set to 1.
            if (1 == status) {
                LogAgent.collectOpLog("FT98003");
                RunConfig.setBiuBiuStatus(2);
                refreshStatus();
                // After the redraw, these lines set the setup row and the update button to match
                // the new status.
                setupLayout.setVisibility(View.GONE);
                updateButton.setEnabled(false);
            } else {
                RunConfig.setBiuBiuStatus(1);
                refreshStatus();
                setupLayout.setVisibility(View.VISIBLE);
                updateButton.setEnabled(true);
            }
        } else if (id == GreetingsIds.pulgin_update_btn) {
            Intent intent = new Intent();
            intent.setClass(this, BiuBiuExperienceActivity.class);
            startActivity(intent);
        }
    }
}
