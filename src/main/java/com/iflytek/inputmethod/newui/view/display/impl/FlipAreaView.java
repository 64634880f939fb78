/*
 * Shows paged content as a ViewFlipper with two NormalAreaView children, each drawn by its own
 * IndexedDrawer, and animates between them. setPageController points both drawers at one
 * PageController, and setupArea creates the two children on its first call with bounds. Each flip
 * writes the requested page into the drawer of the hidden child, installs the animations for that
 * direction and shows the next or previous child, so the two children alternate as old and new
 * page. initDrawers runs from the constructor and can be overridden to supply other drawers.
 */
package com.iflytek.inputmethod.newui.view.display.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ViewFlipper;

import com.iflytek.inputmethod.newui.entity.data.AnimationData;
import com.iflytek.inputmethod.newui.entity.data.AnimationData$AnimationType;
import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.LayoutData2;
import com.iflytek.inputmethod.newui.entity.data.StyleData;
import com.iflytek.inputmethod.newui.view.display.interfaces.DisplayArea;
import com.iflytek.inputmethod.newui.view.display.interfaces.PageController;
import com.iflytek.inputmethod.newui.view.draw.impl.SimpleDrawer;
import com.iflytek.inputmethod.newui.view.draw.interfaces.Drawer;
import com.iflytek.inputmethod.newui.view.draw.interfaces.IndexedDrawer;

/**
 * 
 * 用于显示显示内容的界面包装组件，一个ViewFlipper. ，支持翻页动画
 * 
 * 
 */
public class FlipAreaView extends ViewFlipper implements DisplayArea {

	/**
	 * 前后两页的绘制器
	 */
	protected IndexedDrawer firstDrawer;
	protected IndexedDrawer secondDrawer;

	/**
	 * 显示区域的矩形域
	 */
	protected Rect clipRect;

	/**
	 * Animations are built lazily, once per direction, and reused on later flips.
	 */
	private Animation forwardInAnimation;
	private Animation backwardInAnimation;
	private Animation forwardOutAnimation;
	private Animation backwardOutAnimation;

	private Animation currentInAnimation;
	private Animation currentOutAnimation;

	/**
	 * 简单构造
	 * 
	 * @param context
	 *            上下文环境
	 */
	public FlipAreaView(Context context) {
		super(context);
		initDrawers();
		clipRect = new Rect();
	}

	/**
	 * 初始化两个Drawers
	 */
	protected void initDrawers() {
		firstDrawer = new SimpleDrawer();
		secondDrawer = new SimpleDrawer();
	}

	/**
	 * 空实现，两页的绘制器在内部创建
	 */
	@Override
	public final void setDrawer(Drawer drawCallback) {
	}

	/**
	 * @param pageController
	 *            设置两个绘制器的页控制器，并将页码置为0
	 */
	@Override
	public final void setPageController(PageController pageController) {
		firstDrawer.setPageController(pageController);
		firstDrawer.setIndex(0);

		secondDrawer.setPageController(pageController);
		secondDrawer.setIndex(0);
	}

	/**
	 * 对显示区域的初始化，首次调用时创建前后两个显示页
	 */
	@Override
	public final void setupArea(StyleData data, LayoutData2 layoutData, int dataIndex, boolean compositeMode, BoundsData boundsData) {
		// Calls without bounds do nothing. The clip rectangle is refreshed on every call, but the
		// two children are created only while the flipper has none, and both get the same style,
		// layout and bounds. Rect.set takes left, top, right, bottom, so right and bottom hold the
		// bounds' width and height.
		if (boundsData != null) {			
			// 设置剪切区域
			clipRect.set((int) boundsData.getX(), (int) boundsData.getY(),
					(int) boundsData.getWidth(), (int) boundsData.getHeight());
			if (getChildCount() <= 0) {
				NormalAreaView firstView = new NormalAreaView(getContext());
				firstView.setupArea(data, layoutData, dataIndex, compositeMode, boundsData);
				addView(firstView);
				NormalAreaView secondView = new NormalAreaView(getContext());
				secondView.setupArea(data, layoutData, dataIndex, compositeMode, boundsData);
				addView(secondView);	
				firstView.setDrawer(firstDrawer);
				secondView.setDrawer(secondDrawer);
				this.setDisplayedChild(0);
			}
		}
	}

	@Override
	public final Rect getClipRect() {
		return clipRect;
	}

	/**
	 * 返回当前对象
	 */
	@Override
	public final View asView() {
		return this;
	}

	/**
	 * 前向翻页
	 * 
	 * @param clip
	 *            是否来自于剪切包围盒
	 * @param page
	 *            新的page page的含义视上下文具体而定。多数情况下代表页码。
	 */
	@Override
	public final void flipForward(boolean clip, int page) {
		// forward.
		flip(clip, page, true);
	}

	/**
	 * 后向翻页
	 * 
	 * @param clip
	 *            是否来自于剪切包围盒
	 * @param page
	 *            新的page page的含义视上下文具体而定。多数情况下代表页码。
	 */
	@Override
	public final void flipBackward(boolean clip, int page) {
		// backward.
		flip(clip, page, false);
	}

	/**
	 * 根据当前显示的子view 设置对应drawer的页码
	 */
	@Override
	public final void setDrawerAlpha(int alpha) {
		// Writes the value into the drawer of the child currently shown, unlike flip, which writes
		// into the hidden one.
		if (getDisplayedChild() == 0) {
			firstDrawer.setIndex(alpha);
		} else {
			secondDrawer.setIndex(alpha);
		}
	}

	/**
	 * 停止翻页
	 */
	@Override
	public final void stopFlip() {
		stopFlipping();
	}

	/**
	 * 重置两个drawer的页码为-1
	 */
	@Override
	public final void resetDrawers() {
		firstDrawer.setIndex(-1);
		secondDrawer.setIndex(-1);
	}

	/**
	 * @param clip
	 *            是否来自于剪切包围盒
	 * @param page
	 *            新的page page的含义视上下文具体而定。多数情况下代表页码。
	 * @param forward
	 *            来自于前向翻页还是后向翻页
	 */
	private void flip(boolean clip, int page, boolean forward) {
		// The hidden child receives the new page before showNext or showPrevious brings it in;
		// with two children both calls swap them, so when child 0 is shown child 1 comes next in
		// either direction.
		if (getDisplayedChild() == 0) {
			// the second child will be shown, so set the page of its drawer.
			secondDrawer.setIndex(page);
		} else {
			// the first child will be shown, so set the page of its drawer.
			firstDrawer.setIndex(page);
		}

		if (clip) {
			if (forward) {
				// clip reaches the factory only when a direction's pair is first built; later
				// flips in that direction reuse the cached pair whatever clip is.
				if (forwardInAnimation == null) {
					forwardInAnimation = createFlipAnimation(true,clip,forward);
					forwardOutAnimation = createFlipAnimation(false,clip,forward);
				}
				currentInAnimation = forwardInAnimation;
				currentOutAnimation = forwardOutAnimation;
			} else {
				if (backwardInAnimation == null) {
					backwardInAnimation = createFlipAnimation(true,clip,forward);
					backwardOutAnimation = createFlipAnimation(false,clip,forward);
				}
				currentInAnimation = backwardInAnimation;
				currentOutAnimation = backwardOutAnimation;
			}
		} else {
			if (forward) {
				if (forwardInAnimation == null) {
					forwardInAnimation = createFlipAnimation(true,clip,forward);
					forwardOutAnimation = createFlipAnimation(false,clip,forward);
				}
				currentInAnimation = forwardInAnimation;
				currentOutAnimation = forwardOutAnimation;
			} else {
				if (backwardInAnimation == null) {
					backwardInAnimation = createFlipAnimation(true,clip,forward);
					backwardOutAnimation = createFlipAnimation(false,clip,forward);
				}
				currentInAnimation = backwardInAnimation;
				currentOutAnimation = backwardOutAnimation;
			}
		}
		setInAnimation(currentInAnimation);
		setOutAnimation(currentOutAnimation);

		if (forward) {
			this.showNext();
		} else {
			this.showPrevious();
		}
	}

	/**
	 * first selects the incoming (true) or outgoing (false) animation. With animationData the
	 * factory builds from it. Otherwise the default TRANSLATE data is wrapped in an AnimationSet
	 * whose duration is that data's frame duration.
	 */
	private Animation createFlipAnimation(boolean first, boolean clip, boolean forward) {
		Animation anim = null;
		if (animationData != null) {
			anim = AnimationFactory.createAnimation(AnimationFactory.createParams(animationData, first, clip, forward));
		} else {
			// 没有动画数据时使用默认的平移动画
			AnimationSet as = new AnimationSet(getContext(), null);
			anim = as;
			AnimationFactory.createAnimation(AnimationFactory.createParams(animationData, true, clip, forward));
			AnimationData ad = AnimationFactory.createDefaultData(AnimationData$AnimationType.TRANSLATE);
			Animation animation = AnimationFactory.createAnimation(AnimationFactory.createParams(ad, first, clip, forward));
			as.addAnimation(animation);
			as.setDuration(ad.getFrameDuration());
		}
		return anim;
	}
	
	private AnimationData animationData;

	@Override
	public final void invalidateCurrent() {
		// Only the visible page is redrawn when a child is shown; with no children the flipper
		// itself is invalidated.
		View child = getCurrentView();
		if (child != null) {
			child.invalidate();
		} else {
			invalidate();
		}
	}

	@Override
	public final void invalidateRect(Rect r) {
		View child = getCurrentView();
		if (child != null) {
			child.invalidate(r);
		} else {
			invalidate(r);
		}
	}

}
