package com.iflytek.inputmethod.input.process.clipboard.view;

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
import app.ClipBoardServiceListener;
import app.ColorRes2;
import app.DrawableResources2;
import app.R;
import app.SettingsClickListener;
import app.StringRes3;
import app.ViewIds;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;

/**
 * Detail screen of the clipboard plugin, opened from the keyboard when the clipboard is not
 * switched on. The status comes from the IClipBoard service: 1 is on, 2 is installed but off, any
 * other value is shown as not installed. Nothing is shown until the service is connected.
 */
public class ClipBoardDetailActivity extends FlytekActivity implements View.OnClickListener {

	private LinearLayout setupLayout;
	private ImageView pluginIcon;
	private TextView pluginName;
	private ImageView pluginStateIcon;
	private TextView pluginStatus;
	private TextView descriptionText;
	private Button installButton;

	DisplayMetrics displayMetrics;

	/**
	 * Null until the service connects and again after onDestroy.
	 */
	private IClipBoard clipBoard;
	/**
	 * 1 on, 2 installed but off, anything else not installed.
	 */
	private int clipBoardStatus;

	private BundleServiceListener serviceListener = new ClipBoardServiceListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clipboard_detail);
		initViews();
		// The service listener fills in the data and the status views once IClipBoard connects.
		getBundleContext().bindService(IClipBoard.class.getName(), serviceListener);
	}

	private void initViews() {
		displayMetrics = getResources().getDisplayMetrics();

		pluginIcon = (ImageView) findViewById(ViewIds.plugin_icon);
		pluginName = (TextView) findViewById(ViewIds.plugin_name);
		pluginStateIcon = (ImageView) findViewById(ViewIds.plugin_state_icon);
		pluginStatus = (TextView) findViewById(ViewIds.plugin_status);
		findViewById(ViewIds.title).setVisibility(View.GONE);
		findViewById(ViewIds.plugin_description_title).setVisibility(View.GONE);
		descriptionText = (TextView) findViewById(ViewIds.plugin_description);
		installButton = (Button) findViewById(ViewIds.pulgin_install_btn);
		installButton.setBackground(OplusGlobalColorUtil.tintDrawable(this, getResources().getDrawable(DrawableResources2.plugin_btn)));
		installButton.setOnClickListener(this);
		setupLayout = (LinearLayout) findViewById(ViewIds.plugin_setup);
		// Hidden until the status is known, so the settings entry never shows before the service
		// connects.
		setupLayout.setVisibility(View.GONE);

		pluginIcon.setImageResource(DrawableResources2.clipboard_ic_settings_clipboard);
		pluginName.setText(getResources().getString(R.string.menu_clipboard_text));
		descriptionText.setText(getResources().getString(R.string.clipboard_plugin_desc));
	}

	private void initClipBoardData() {
		// Needs clipBoard set first; it is not checked for null here.
		clipBoardStatus = clipBoard.getClipBoardStatus();
	}

	private void initClipBoardView() {
		updateStatus();

		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The margin is 10 dp, truncated to whole pixels: density 2.0 gives 20 px on each side.
		layoutParams.leftMargin = (int) (displayMetrics.density * 10);
		layoutParams.rightMargin = (int) (displayMetrics.density * 10);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		View settingsView = new ClipBoardItemView(this, 4,
				getResources().getString(R.string.clipboard_open_settings), displayMetrics).createView();
		settingsView.setOnClickListener(new SettingsClickListener(this));
		linearLayout.addView(settingsView);
		// Every call adds another settings row to setupLayout.
		setupLayout.addView(linearLayout);

		// The settings entry is shown only while the clipboard is on.
		setupLayout.setVisibility(1 == clipBoardStatus ? View.VISIBLE : View.GONE);
	}

	private void updateStatus() {
		// Status 2 offers to enable; any other status besides 1 offers to install.
		if (1 == clipBoardStatus) {
			pluginStateIcon.setImageResource(DrawableResources2.plugin_on);
			pluginStatus.setText(StringRes3.settings_skin_local_enable);
			pluginStatus.setTextColor(getResources().getColor(ColorRes2.plugin_status_enable_color));
			installButton.setText(getString(StringRes3.disable_text));
		} else {
			pluginStateIcon.setImageResource(DrawableResources2.plugin_off);
			if (2 == clipBoardStatus) {
				pluginStatus.setText(StringRes3.settings_skin_local_normal);
				pluginStatus.setTextColor(getResources().getColor(ColorRes2.plugin_status_enable_color));
				installButton.setText(StringRes3.plugin_enable);
			} else {
				pluginStatus.setText(StringRes3.not_installed);
				pluginStatus.setTextColor(getResources().getColor(ColorRes2.plugin_status_disable_color));
				installButton.setText(StringRes3.download_item_action_install);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The button does nothing until the service is connected.
		if (v.getId() == ViewIds.pulgin_install_btn && clipBoard != null) {
			// On (1) switches to installed-but-off (2) and stops watching the clipboard; any other
			// status switches it on and starts watching.
			if (1 == clipBoardStatus) {
				clipBoard.setClipBoardStatus(2);
				clipBoard.stopClipBoardListener();
			} else {
				clipBoard.setClipBoardStatus(1);
				clipBoard.startClipBoardListener();
			}
			// The status is read back from the service instead of assumed, so the views show what
			// the service kept.
			clipBoardStatus = clipBoard.getClipBoardStatus();
			updateStatus();
			setupLayout.setVisibility(1 == clipBoardStatus ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds with the same listener instance that was bound. Clearing clipBoard makes later
		// clicks do nothing.
		getBundleContext().unBindService(serviceListener);
		clipBoard = null;
	}

	/**
	 * Static entry points to private members, for callers outside this class.
	 */
	public static IClipBoard getClipBoard(ClipBoardDetailActivity activity) {
		return activity.clipBoard;
	}

	public static void setClipBoard(ClipBoardDetailActivity activity, IClipBoard clipBoard) {
		activity.clipBoard = clipBoard;
	}

	public static void initClipBoardData(ClipBoardDetailActivity activity) {
		activity.initClipBoardData();
	}

	public static void initClipBoardView(ClipBoardDetailActivity activity) {
		activity.initClipBoardView();
	}
}
