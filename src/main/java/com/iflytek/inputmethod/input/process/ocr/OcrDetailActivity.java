/*
 * Shows the OCR plugin page: icon, name, description, and a status line and button driven by
 * Settings.getOcrStatus. onCreate fills the views, sets the status, then builds a begin-use row
 * inside setupLayout, which stays visible only while OCR is enabled. The button flips the stored
 * status between enabled and installed-but-disabled and refreshes the labels, logging an op event
 * when it enables. Opening the page with status 2 also logs an op event.
 */
package com.iflytek.inputmethod.input.process.ocr;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ClipBoardItemView;
import app.ColorRes2;
import app.DrawableResources2;
import app.LayoutRes3;
import app.OcrCameraClickListener;
import app.StringRes3;
import app.ViewIds;

import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

public class OcrDetailActivity extends FlytekActivity implements View.OnClickListener {

	private TextView titleText;
	private LinearLayout setupLayout;
	private ImageView pluginIcon;
	private TextView pluginName;
	private ImageView pluginStateIcon;
	private TextView pluginStatus;
	private TextView descriptionTitle;
	private TextView descriptionText;
	private Button installButton;

	DisplayMetrics displayMetrics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature request comes before setContentView, as the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutRes3.ocr_detail);
		// Order matters: initViews sets displayMetrics and setupLayout, which addUseButton reads,
		// and bindPluginInfo's updateStatus uses views initViews found.
		initViews();
		bindPluginInfo();
		addUseButton();
	}

	private void initViews() {
		displayMetrics = getResources().getDisplayMetrics();

		pluginIcon = (ImageView) findViewById(ViewIds.plugin_icon);
		pluginName = (TextView) findViewById(ViewIds.plugin_name);
		pluginStateIcon = (ImageView) findViewById(ViewIds.plugin_state_icon);
		pluginStatus = (TextView) findViewById(ViewIds.plugin_status);
		titleText = (TextView) findViewById(ViewIds.title);
		titleText.setVisibility(View.GONE);
		descriptionTitle = (TextView) findViewById(ViewIds.plugin_description_title);
		descriptionTitle.setVisibility(View.GONE);

		descriptionText = (TextView) findViewById(ViewIds.plugin_description);
		installButton = (Button) findViewById(ViewIds.pulgin_install_btn);
		installButton.setBackground(OplusGlobalColorUtil.tintDrawable(this, getResources().getDrawable(DrawableResources2.plugin_btn)));
		installButton.setOnClickListener(this);

		setupLayout = (LinearLayout) findViewById(ViewIds.plugin_setup);
		// Made visible here, then addUseButton sets it to match the current status.
		setupLayout.setVisibility(View.VISIBLE);
	}

	private void bindPluginInfo() {
		pluginIcon.setImageResource(DrawableResources2.ocr_ic_setting);
		pluginName.setText(getResources().getString(StringRes3.menu_ocr));
		descriptionText.setText(getResources().getString(StringRes3.ocr_plugin_desc));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels, unlike the density-scaled ones in addUseButton; text size
		// 16 is in scaled pixels.
		layoutParams.setMargins(25, 25, 25, 40);
		descriptionText.setLayoutParams(layoutParams);
		descriptionText.setTextSize(16);

		updateStatus();
		// Logs an op event only when the page opens with OCR installed but disabled.
		if (2 == Settings.getOcrStatus()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("opcode", "FT10201");
			map.put("d_from", "2");
			LogAgent.collectOpLog(map);
		}
	}

	// OCR status 1 means enabled, 2 means installed but disabled
	private void updateStatus() {
		// Any value other than 1 or 2 is shown as not installed, with the disable colour and an
		// install label.
		int ocrStatus = Settings.getOcrStatus();

		if (1 == ocrStatus) {
			pluginStateIcon.setImageResource(DrawableResources2.plugin_on);
			pluginStatus.setText(StringRes3.settings_skin_local_enable);
			pluginStatus.setTextColor(getResources().getColor(
					ColorRes2.plugin_status_enable_color));
			installButton.setText(getString(StringRes3.disable_text));
		} else {
			pluginStateIcon.setImageResource(DrawableResources2.plugin_off);
			if (2 == ocrStatus){
				pluginStatus.setText(StringRes3.settings_skin_local_normal);
				pluginStatus.setTextColor(getResources().getColor(
						ColorRes2.plugin_status_enable_color));
				installButton.setText(StringRes3.plugin_enable);
			} else {
				pluginStatus.setText(StringRes3.not_installed);
				pluginStatus.setTextColor(getResources().getColor(
						ColorRes2.plugin_status_disable_color));
				installButton.setText(StringRes3.download_item_action_install);
			}
		}
	}

	private void addUseButton() {
		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 10 dp converted to pixels by density and truncated by the int cast, e.g. 30 px at
		// density 3.0.
		layoutParams.leftMargin = (int) (displayMetrics.density * 10);
		layoutParams.rightMargin = (int) (displayMetrics.density * 10);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		View clipItemView = new ClipBoardItemView(this,
				4, getResources().getString(
						StringRes3.ocr_btn_begin_use),
				displayMetrics).createView();
		clipItemView.setOnClickListener(new OcrCameraClickListener(this));
		linearLayout.addView(clipItemView);

		if (linearLayout != null && setupLayout != null) {
			setupLayout.addView(linearLayout);
		}

		// The row stays attached either way; only setupLayout's visibility follows whether the
		// status is 1.
		if (1 == Settings.getOcrStatus()) {
			setupLayout.setVisibility(View.VISIBLE);
		} else {
			setupLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (viewId == ViewIds.pulgin_install_btn) {
			// Status 1 becomes 2; any other value, including not installed, becomes 1. The status
			// is written before updateStatus so the labels read the new value, and only enabling
			// is logged.
			if (1 == Settings.getOcrStatus()) {
				Settings.setOcrStatus(2);
				updateStatus();
				setupLayout.setVisibility(View.GONE);
			} else {
				Settings.setOcrStatus(1);
				updateStatus();
				setupLayout.setVisibility(View.VISIBLE);
				LogAgent.collectOpLog("FT10202");
			}
		}
	}
}
