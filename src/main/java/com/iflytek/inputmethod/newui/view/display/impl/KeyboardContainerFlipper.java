/*
 * Holds keyboard pages as string-keyed children of a ViewFlipper and switches between them with
 * animations built from the current skin's AnimationData. addPage records the key to show and adds
 * a view only for a new key. flipByDirection then prepares the left or right animations and
 * displays the child for that key. An optional AnimationListener is attached to the incoming
 * animation, and it gets onAnimationEnd(null) directly when there is no animation or the flip is
 * cancelled.
 */
package com.iflytek.inputmethod.newui.view.display.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import com.iflytek.inputmethod.newui.entity.data.AnimationData;
import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.LayoutData2;
import com.iflytek.inputmethod.newui.entity.data.SkinItem;
import com.iflytek.inputmethod.newui.entity.data.StyleData;
import com.iflytek.inputmethod.newui.view.control.interfaces.OnKeyActionListener$Direction;
import com.iflytek.inputmethod.newui.view.display.interfaces.FlipContainer;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.newui.view.skin.SkinStyle;
import com.iflytek.inputmethod.process.ProcessManager;

import java.util.ArrayList;

/**
 *	键盘页面切换容器
 */
public class KeyboardContainerFlipper extends ViewFlipper implements FlipContainer {
	/**
	 * Keys are kept in the order their views were added, so a key's index equals its child index
	 * while pages and children change only through addPage and clearPages.
	 */
	private ArrayList pages;
	private Rect visibleBounds;

	private AnimationData animationData;
	private Animation leftInAnimation;
	private Animation rightInAnimation;
	private Animation leftOutAnimation;
	private Animation rightOutAnimation;
	
	private Animation currentInAnimation;
	private Animation currentOutAnimation;
	private Animation.AnimationListener animationListener;
	private String currentKey;

	@SuppressWarnings("unchecked")
	public KeyboardContainerFlipper(Context context) {
		super(context);
		pages = new ArrayList();
		visibleBounds = new Rect();
		// Animation data is read once, for the orientation at construction time, and stays null
		// when there is no skin style or item.
		SkinStyle skinStyle = SkinManager.getInstance().getCurrentStyle();
		if (skinStyle != null) {
			SkinItem skinItem = skinStyle.getSkinItem(ProcessManager.getInstance().isScreenLandscape());
			if (skinItem != null) {
				animationData = skinItem.getAnimationData();
			}
		}
	}

	/**
	 * currentKey changes even for a known key, so re-adding a key selects its existing view and
	 * the view passed with it is not added.
	 */
	public final void addPage(String key, View view) {
		currentKey = key;
		if (!pages.contains(key)) {
			pages.add(key);
			addView(view);
		}
	}

	/**
	 * 按方向切换页面
	 * @param direction
	 */
	public final void flipByDirection(OnKeyActionListener$Direction direction) {
		// LEFT uses the forward animations and RIGHT the backward ones; other directions, or no
		// current key, leave the display unchanged.
		switch (direction) {
			case LEFT:
				if (currentKey != null) {
					prepareFlip(true);
					setDisplayedChild(pages.indexOf(currentKey));
				}
				break;
			case RIGHT:
				if (currentKey != null) {
					prepareFlip(false);
					setDisplayedChild(pages.indexOf(currentKey));
				}
				break;
		}
	}

	/**
	 * 结束切换
	 */
	public final void cancelFlip() {
		stopFlipping();
		if (animationListener != null) {
			animationListener.onAnimationEnd(null);
		}
	}

	/**
	 * 准备切换动画
	 * @param forward
	 */
	private void prepareFlip(boolean forward) {
		if (forward) {
			if (leftInAnimation == null) {
				leftInAnimation = AnimationFactory.createAnimation(AnimationFactory.createParams(animationData, true, true, forward));
				leftOutAnimation = AnimationFactory.createAnimation(AnimationFactory.createParams(animationData, false, true, forward));
			}
			currentInAnimation = leftInAnimation;
			currentOutAnimation = leftOutAnimation;
		} else {
			if (rightInAnimation == null) {
				rightInAnimation = AnimationFactory.createAnimation(AnimationFactory.createParams(animationData, true, true, forward));
				rightOutAnimation = AnimationFactory.createAnimation(AnimationFactory.createParams(animationData, false, true, forward));
			}
			currentInAnimation = rightInAnimation;
			currentOutAnimation = rightOutAnimation;
		}
		setInAnimation(currentInAnimation);
		setOutAnimation(currentOutAnimation);

		// Without an incoming animation the listener is told at once that the animation ended,
		// with a null argument, so listeners must accept a null Animation.
		if (currentInAnimation != null) {
			currentInAnimation.setAnimationListener(animationListener);
		} else {
			if (animationListener != null) {
				animationListener.onAnimationEnd(null);
			}
		}
	}

	/**
	 * 清除已添加的页面
	 * @param visible
	 */
	public final void clearPages(boolean visible) {
		// Nothing is cleared when visible is false.
		if (visible) {
			pages.clear();
			removeAllViews();
			currentKey = null;
		}
	}

	public final void setAnimationListener(Animation.AnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	@Override
	public final Rect getClipRect() {
		return visibleBounds;
	}

	@Override
	public final View asView() {
		return this;
	}

	@Override
	public final void setupArea(StyleData style, LayoutData2 keyboardData, int index, boolean visible, BoundsData boundsData) {
		if (boundsData != null) {
			// Rect.set stores the bounds' width and height in right and bottom.
			visibleBounds.set((int) boundsData.getX(), (int) boundsData.getY(), (int) boundsData.getWidth(), (int) boundsData.getHeight());
		}
	}

}
