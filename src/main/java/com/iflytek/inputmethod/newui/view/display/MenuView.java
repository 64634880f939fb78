/*
 * Lays out a vertical sliding-menu column and sizes it against the keyboard reported by the
 * KeyboardHost. The column holds a top handle, an upper arrow, the subclass's content, a lower
 * arrow and a footer. The constructor builds these children and reads the side-width dimensions.
 * updateLayout takes optional bounds to centre the arrow on, fills the shared MenuState with
 * width, height, expanded and full-height flags, and from those flags shows one arrow and sets the
 * heights of handle, content and footer.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.view.display.interfaces.KeyboardHost;
import com.iflytek.inputmethod.newui.view.menu.MenuState;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.view.SettingsConfig;

public abstract class MenuView extends LinearLayout {
	/** 内容容器 */
	protected View contentView;
	/** 内容布局属性 */
	protected LayoutParams contentParams;
	/** 内容区域宽 */
	protected int contentWidth;
	/** 内容区域高 */
	protected int contentHeight;

	/** 内容上方的箭头 */
	protected ImageView leftArrow;
	/** 箭头布局属性 */
	protected LayoutParams arrowParams;
	/** 箭头高度 */
	protected int arrowHeight;
	/** 上下文 */
	protected Context context;
	/** 配置类 */
	public SettingsConfig settings;
	/** 主界面接口 */
	protected KeyboardHost host;
	/** 输入环境实例 */
	protected ProcessManager inputEnv;
	// 菜单状态维护
	protected MenuState menuState;
	// 面板宽默认常量
	protected int portraitSize, landscapeSize, defaultSize;

	// 菜单工具栏
	protected ImageView rightArrow, handleImage, footerImage;
	protected LayoutParams handleParams, footerParams;

	/**
	 * 创建子内容View
	 * 
	 * @return
	 */
	protected abstract View createContentView();

	/**
	 * Children are added top to bottom as handle, upper arrow, content, lower arrow and footer;
	 * handleParams and footerParams are attached only later in updateLayout. createContentView
	 * runs here, during construction, so a subclass override executes before that subclass's own
	 * field initializers.
	 */
	public MenuView(Context context, SettingsConfig settings,
			KeyboardHost host) {
		super(context);
		this.context = context;
		this.settings = settings;
		this.host = host;

		inputEnv = ProcessManager.getInstance();
		menuState = new MenuState();

		Resources res = getResources();
		landscapeSize = (int) res.getDimension(R.dimen.slidingmenu_side_width_landscape);
		portraitSize = (int) res
				.getDimension(R.dimen.slidingmenu_side_width_portrait);
		defaultSize = (int) getResources().getDimension(
				R.dimen.slidingmenu_side_width_default);

		// 垂直布局
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);

		// 顶部预留高度
		handleImage = new ImageView(context);
		handleParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(handleImage);

		// 箭头栏
		leftArrow = new ImageView(context);
		// Both arrows share this one LayoutParams, so the margin set in updateLayout positions
		// whichever arrow is visible.
		arrowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(leftArrow);

		// 内容
		contentView = createContentView();
		addView(contentView);

		// 内容下方的箭头
		rightArrow = new ImageView(context);
		addView(rightArrow);

		// 菜单栏底部
		footerImage = new ImageView(context);
		footerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(footerImage);
	}

	/**
	 * 菜单栏是展开还是收缩状态
	 * 
	 * @return true为展开
	 */
	public final boolean isMenuExpanded() {
		return menuState.isExpanded();
	}

	public final void setTouchListener(TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	private TouchListener touchListener;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The listener only learns that a touch happened; the event still goes to the default
		// LinearLayout handling, whose result is returned.
		if (null != touchListener) {
			touchListener.onTouch();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 布局当前菜单栏
	 */
	protected final void updateLayout(BoundsData arrowBoundsData) {
		
		// Menu width is the host's maximum width minus the content margins, for example 720 with
		// margins of 10 and 10 gives 700; before a subclass assigns contentParams the full maximum
		// is used.
		int wmax = host.getMaxWidth(), wp = wmax;

		if (null != contentParams) {
			wp = wmax - contentParams.leftMargin - contentParams.rightMargin;
		}
		// 展开菜单可用的宽度
		menuState.setWidth(wp);

		// 获取主键盘宽度
		int keyboardWidth = host.getKeyboardWidth();
		// The side width for the current orientation becomes the height stored in MenuState, from
		// which contentHeight is taken below.
		int w = inputEnv.isScreenLandscape() ? landscapeSize : portraitSize;
		inputEnv.isScreenLandscape();
		int w1 = (int) (keyboardWidth * 0.0F);
		// 取较大值
		if (w > w1) {
			w1 = w;
		}
		menuState.setHeight(w1);

		// 更新箭头图标
		Resources res = getResources();
		Drawable left = res
				.getDrawable(R.drawable.slidingmenu_hide_arrow);
		Drawable right = res
				.getDrawable(R.drawable.slidingmenu_show_arrow);
		leftArrow.setBackgroundDrawable(left);
		arrowHeight = left.getIntrinsicHeight();
		int ah = arrowHeight;
		int aw = left.getIntrinsicWidth() / 2;

		rightArrow.setBackgroundDrawable(right);

		if (null != arrowBoundsData) {
			// The arrow is centred on the middle of the given bounds: x 100 and width 60 give 130,
			// and a 24-pixel-wide arrow (aw 12) gets left margin 118. Without bounds the margin is
			// the slidingmenu_arrow_width dimension minus aw.
			int midLeft = (int) (arrowBoundsData.getX() + arrowBoundsData.getWidth() / 2.0F);
			arrowParams.leftMargin = midLeft - aw;
		} else {
			arrowParams.leftMargin = (int) (getResources().getDimension(R.dimen.slidingmenu_arrow_width) - aw);
		}

		leftArrow.setLayoutParams(arrowParams);
		rightArrow.setLayoutParams(arrowParams);

		contentWidth = menuState.getWidth(); // 面板宽度
		contentHeight = menuState.getHeight(); // 面板高度

		// bh becomes the handle height in expanded mode and is subtracted from the space left for
		// content.
		int bh = host.getBarHeight() - arrowHeight;// 扣除箭头栏后的高度
		int keyboardHeight0 = host.getKeyboardHeight();
		int ch = keyboardHeight0;
		int keyboardHeight = host.getKeyboardHeight();
		int screenHeight = inputEnv.getScreenHeight();
		int screenWidth = host.getKeyboardWidth();
		int offset = screenHeight - keyboardHeight;

		inputEnv.isScreenLandscape();

		// Four cases pick the mode. Content shorter than the keyboard width expands at its own
		// height. Otherwise, when more screen lies outside the keyboard than inside it, the menu
		// collapses and fills that space unless the content fits 30 pixels short of it. A smaller
		// outside space that still exceeds the keyboard width collapses at full height. Anything
		// else expands at full height.
		if (contentHeight < screenWidth) {
			menuState.setExpanded(true);
			menuState.setFullHeight(false);
		} else if (offset > keyboardHeight) {
			// 键盘以外的空间比键盘高
			menuState.setExpanded(false);
			if (contentHeight < offset - 30) {
				menuState.setFullHeight(false);
			} else {
				menuState.setFullHeight(true);
			}
		} else if (offset < keyboardHeight && offset > screenWidth) {
			menuState.setExpanded(false);
			menuState.setFullHeight(true);
		} else {
			menuState.setExpanded(true);
			menuState.setFullHeight(true);
		}

		if (menuState.isExpanded()) {
			// 展开状态下，显示内容上方的箭头
			if (menuState.isFullHeight()) {
				// In expanded mode handle, arrow, content and footer add up to the keyboard
				// height: with keyboard 400, arrow 20 and bh 80, full-height content is 300 and
				// the footer 0, while content of 200 leaves a 100-pixel footer.
				contentHeight = ch - ah - bh;
			}
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.GONE);
			footerImage.setVisibility(View.VISIBLE);
			footerParams.height = ch - ah - contentHeight - bh;
			footerImage.setLayoutParams(footerParams);

			// 同时需要显示顶部区域
			handleImage.setVisibility(View.VISIBLE);
			handleParams.height = bh;
			handleImage.setLayoutParams(handleParams);

			// Both branches write the content size into contentParams, so a subclass has to assign
			// it before updateLayout is called.
			contentParams.width = contentWidth;
			contentParams.height = contentHeight;
			contentView.setLayoutParams(contentParams);

		} else if (!menuState.isExpanded()) {
			// 收缩状态下，显示内容下方的箭头
			if (menuState.isFullHeight()) {
				// In collapsed mode handle and upper arrow are hidden; full-height content takes
				// the screen height less the keyboard height, the arrow and 30 pixels, and the
				// footer stays at keyboard height minus arrow height.
				contentHeight = inputEnv.getScreenHeight() - ch - ah - 30;
			}
			rightArrow.setVisibility(View.VISIBLE);
			leftArrow.setVisibility(View.GONE);
			handleImage.setVisibility(View.GONE);
			footerImage.setVisibility(View.VISIBLE);
			footerParams.height = ch - ah;
			footerImage.setLayoutParams(footerParams);

			contentParams.width = contentWidth;
			contentParams.height = contentHeight;
			contentView.setLayoutParams(contentParams);
		}
	}

	/**
	 * 获取面板高度
	 * 
	 * @return
	 */
	public final int getContentHeight() {
		// Returns the height chosen by the last updateLayout, which differs from MenuState's
		// height whenever full-height mode replaced it.
		return contentHeight;
	}

}
