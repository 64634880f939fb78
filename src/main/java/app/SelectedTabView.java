/*
 * A tab title that marks selection with an indicator image along its bottom and by switching its
 * text color. The indicator is created lazily by the first showSelected or showUnselected call,
 * and after that only its visibility changes.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

/**
 * tab选中表现：底部显示选中图标，并切换文字颜色
 */
public class SelectedTabView extends BaseTabTitle{

	private ImageView selectedIcon;

	public SelectedTabView(Context context) {
		// Passes the selected flag to the base constructor, stretches the text to full width and
		// clears the tab padding.
		super(context, TabStateUtil.STATE_SELECTED_FLAG);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		setTabLayoutPadding(0);
	}

	@Override
	public void showSelected() {
		ensureSelectedIcon();
		selectedIcon.setVisibility(View.VISIBLE);
		Resources resources = context.getResources();
		// Selected text uses the oplus_color resource passed through
		// OplusGlobalColorUtil.getThemeColor.
		textView.setTextColor(OplusGlobalColorUtil.getThemeColor(context, resources.getColor(ColorRes3.oplus_color)));

	}

	@Override
	public void showUnselected() {
		ensureSelectedIcon();
		// INVISIBLE rather than GONE keeps the indicator's space, so the title keeps its height in
		// both states.
		selectedIcon.setVisibility(View.INVISIBLE);
		Resources resources = context.getResources();
		textView.setTextColor(resources.getColor(ColorRes3.setting_tab_normal_text_color));

	}
	
	private void ensureSelectedIcon(){
		// Built once: later calls find it non-null and skip this block. The image is tinted
		// through OplusGlobalColorUtil and appended after the existing children.
		if (selectedIcon == null){
			selectedIcon = new ImageView(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.BOTTOM;
			selectedIcon.setLayoutParams(layoutParams);
			Resources resources = context.getResources();
			selectedIcon.setBackground(OplusGlobalColorUtil.tintDrawable(context, resources.getDrawable(ResourceIds3.setting_tab_selected_bg)));
			selectedIcon.setForceDarkAllowed(false);
			addView(selectedIcon);
		}
	}

	@Override
	public String getText(){
		return super.getText();
	}

}
