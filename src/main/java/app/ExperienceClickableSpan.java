/*
 * Clickable text span that passes clicks on its range to the listener given at construction;
 * AboutSettingView uses it so the reminder text opens the plan page.
 */
package app;

import android.text.style.ClickableSpan;
import android.view.View;

public class ExperienceClickableSpan extends ClickableSpan {
	final AboutSettingView owner;
	private final View.OnClickListener clickListener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            点击回调
	 */
	public ExperienceClickableSpan(AboutSettingView owner, View.OnClickListener listener) {
		// 调用无参构造函数
		super();
		this.owner = owner;
		clickListener = listener;
	}

	@Override
	public void onClick(View widget) {
		this.clickListener.onClick(widget);
	}
}
