/*
 * Wraps a title bar view and finds its back image, title, manager button, reload image and back
 * text once, in the constructor. Each setter changes one child and returns this, so calls can be
 * chained.
 */
package app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBarView extends ViewHolderBase {

	// 标题栏返回按钮
	private ImageView backImage;
	// 标题栏标题
	private TextView titleText;
	// 标题栏管理按钮
	private TextView managerButton;

	//刷新图标
	private ImageView reloadImage;

	//标题栏返回按钮
	private TextView backText;
	
	public TitleBarView(View view) {
		// Every ID must exist under the root; a missing one leaves its field null, and the
		// matching setter then throws NullPointerException.
		super(view);
		backImage = findView(IdRes.common_back_image_view);
		titleText = findView(IdRes.common_title_text_view);
		managerButton = findView(IdRes.common_manager_button);
		reloadImage = findView(IdRes.common_reload_image_view);
		backText = findView(IdRes.common_back_text_view);
	}

	/**
	 * Takes a string resource ID, not literal text.
	 */
	public TitleBarView setTitle(int strId) {
		titleText.setText(strId);
		return this;
	}
	
	public TitleBarView setBackText(int strId) {
		backText.setText(strId);
		return this;
	}
	
	public TitleBarView setBackTextColor(int intValue)
	{
		this.backText.setTextColor(intValue);
		return this;
	}
	
	public TitleBarView setManagerText(int strId) {
		managerButton.setText(strId);
		return this;
	}
	
	public TitleBarView setManagerTextColor(int intValue)
	{
		this.managerButton.setTextColor(intValue);
		return this;
	}
	
	public TitleBarView setBackImageVisible(boolean visible) {
		// Hidden views use GONE rather than INVISIBLE, so they give up their space in the bar.
		int visibility = visible ? View.VISIBLE : View.GONE;
		backImage.setVisibility(visibility);
		return this;
	}

	public TitleBarView setBackTextVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		backText.setVisibility(visibility);
		return this;
	}
	
	public TitleBarView setManagerVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		managerButton.setVisibility(visibility);
		return this;
	}

	public TitleBarView setReloadVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		reloadImage.setVisibility(visibility);
		return this;
	}

	public TitleBarView setManagerClickListener(View.OnClickListener listener) {
		managerButton.setOnClickListener(listener);
		return this;
	}
	
	/**
	 * Attaches to the back text only; this class gives the back image no listener.
	 */
	public TitleBarView setBackClickListener(View.OnClickListener listener) {
		backText.setOnClickListener(listener);
		return this;
	}
	
	public TextView getManagerButton()
	{
		return managerButton;
	}
	
}
