/*
 * Tab strip variant whose addTabButton creates recommendation-styled buttons. Each tab item is
 * prepared, bound to a new button that reports clicks to this view, and appended to the tab
 * container in call order.
 */
package com.iflytek.inputmethod.setting.apprecommend.view;

import android.content.Context;

import com.iflytek.inputmethod.setting.view.BasePageTopTabView;
import com.iflytek.inputmethod.setting.view.SettingsConfig;
import com.iflytek.inputmethod.setting.view.TabButton;
import com.iflytek.inputmethod.setting.view.TabItem;

public class AppRecommendBaseTabView extends BasePageTopTabView {

	public AppRecommendBaseTabView(Context context, SettingsConfig settingsConfig) {
		super(context, settingsConfig);
	}

	@Override
	protected final void addTabButton(TabItem tabItem) {
		TabButton tabButton = new AppRecommendTabButton(context);
		tabItem.prepare();
		tabButton.setTabItem(tabItem);
		tabButton.setOnClickListener(this);
		tabContainer.addView(tabButton);
	}
}
