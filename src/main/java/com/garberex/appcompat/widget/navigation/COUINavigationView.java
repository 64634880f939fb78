/*
 * A FrameLayout hosting a bottom navigation bar. The constructor reads styled attributes and uses
 * the navigationType attribute to pick a tool-style or tab-style menu view. It then links a
 * MenuBuilder to that view through a presenter and centres the view. Taps reach the MenuBuilder
 * callback, which either reports a reselection or moves the selection and consults the selected
 * listener. Bar height follows the real screen orientation and is recomputed when it changes. Two
 * alpha animators fade the whole view in or out and report their end to an optional listener.
 * Presenter state survives recreation in a Bundle inside SavedState.
 */
package com.garberex.appcompat.widget.navigation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.view.AbsSavedState;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.SupportMenuInflater;
import app.ToolNavigationAttrIds;
import app.ToolNavigationColorIds;
import app.ToolNavigationDimenIds;
import app.ToolNavigationDrawableIds;
import app.ToolNavigationStyleableIds;
import androidx.appcompat.widget.TintTypedArray;

import com.garberex.appcompat.util.COUIChangeTextUtil;
import com.garberex.appcompat.util.COUIDarkModeUtil;
import com.garberex.appcompat.util.COUIOrientationUtil;

public class COUINavigationView extends FrameLayout {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};

    /**
     * Values accepted by setAnimationType; any other value starts nothing.
     */
    public final static int ENTER_ANIMATION_TYPE = 1;

    public final static int EXIT_ANIMATION_TYPE = 2;

    /**
     * Both animators are created by initAnimation at the end of the constructor, so they are
     * non-null for every caller of setAnimationType.
     */
    private Animator mEnterAnimation;

    private Animator mExitAnimation;

    /**
     * Alpha endpoints: the enter animation runs START to END, and the exit animation runs them in
     * reverse.
     */
    private final float START_ALPHA = 0.0F;

    private final float END_ALPHA = 1.0F;

    /**
     * 0, which is also the default when the attribute is absent, selects the tool layout: tool
     * menu view, tool heights, a default item background and the tool view background. Any other
     * value selects the tab layout, which also gets a top divider.
     */
    private int mNavigationType;

    /**
     * 底部导航mPresenterId
     */
    private static final int MENU_PRESENTER_ID = 3;

    private int mStyle;

    /**
     * Holds the items; every change reaches mMenuView through mPresenter.
     */
    private final MenuBuilder mMenu;

    @Nullable
    private MenuInflater mMenuInflater;

    /**
     * Chosen once in the constructor from mNavigationType and never replaced.
     */
    final COUINavigationMenuView mMenuView;

    private final COUINavigationPresenter mPresenter = new COUINavigationPresenter();

    OnNavigationItemSelectedListener mSelectedListener;

    /**
     * When null, tapping the already selected item goes through the normal selection path instead
     * of a reselection.
     */
    OnNavigationItemReselectedListener mReselectedListener;

    /**
     * Notified at the end of either fade animation; null means no notification.
     */
    OnNavigationEnterHideListener mEndListener;

    //区分横屏还是竖屏，实现动态修改导航栏高度
    private int mPreOrientation;

    @SuppressLint("RestrictedApi")
    public COUINavigationView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Every attribute read below must happen before nav.recycle() near the end of the
        // constructor.
        TintTypedArray nav = TintTypedArray.obtainStyledAttributes(context, attrs,
                ToolNavigationStyleableIds.COUINavigationMenuView,
                defStyleAttr, 0);
        mNavigationType = nav.getInt(ToolNavigationStyleableIds.COUINavigationMenuView_navigationType, 0);

        // Create the menu
        mMenu = new COUINavigationMenu(context);
        if (mNavigationType == 0) {
            mMenuView = new COUIToolNavigationMenuView(context);
        } else {
            mMenuView = new COUITabNavigationMenuView(context);
        }
        //设置居中参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mMenuView.setLayoutParams(params);
        // The presenter and menu view are linked both ways and the presenter gets its id before it
        // is registered on mMenu and initialised for it, so later menu changes reach the menu
        // view.
        mPresenter.setBottomNavigationMenuView(mMenuView);
        mPresenter.setId(MENU_PRESENTER_ID);

        mMenuView.setPresenter(mPresenter);
        mMenu.addMenuPresenter(mPresenter);
        mPresenter.initForMenu(getContext(), mMenu);

        //设置属性给到mMenuView
        mMenuView.setIconTintList(nav.getColorStateList(
                ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviIconTint));
        mMenuView.setItemTextColor(
                nav.getColorStateList(ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviTextColor));

        // Fallback used only when the style gives no text size.
        int itemTextSize = getResources().getDimensionPixelSize(
                ToolNavigationDimenIds.coui_navigation_item_text_size);
        float textSize = nav.getDimension(ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviTextSize,
                itemTextSize);
        // The size is adjusted for the system font scale, then truncated to int when applied to
        // the menu view.
        float suitableFontSize = COUIChangeTextUtil.getSuitableFontSize(textSize,
                getResources().getConfiguration().fontScale,
                2);

        // Tool type defaults to its own item background and tab type defaults to 0; an attribute
        // value overrides either.
        int itemBackground = 0;
        if (mNavigationType == 0) {
            itemBackground = ToolNavigationDrawableIds.coui_bottom_tool_navigation_item_bg;
        }
        itemBackground = nav.getResourceId(
                ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviBackground, itemBackground);
        // A tips type of -1 and a tips number of 0 are used when the attributes are absent. They
        // are applied only when a menu attribute exists, after inflation has created the items.
        int MAX_TIPS_VALUE = -1;
        int tipsType = nav.getInteger(ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviTipsType,
                MAX_TIPS_VALUE);
        int tipsNumber = nav.getInteger(ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviTipsNumber,
                0);
        mMenuView.setItemTextSize((int) suitableFontSize);
        //设置导航条高度
        mPreOrientation = COUIOrientationUtil.getRealOrientation(context);
        initItemHeight(COUIOrientationUtil.isPortrait(mPreOrientation));
        //设置背景色
        mMenuView.setItemBackgroundRes(itemBackground);

        //设置Menu
        if (nav.hasValue(ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviMenu)) {
            inflateMenu(nav.getResourceId(ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviMenu,
                    0));
            mMenuView.setTipsView(tipsNumber, tipsType);
        }

        addView(mMenuView, params);

        int toolNavigationViewBg = nav.getResourceId(
                ToolNavigationStyleableIds.COUINavigationMenuView_couiToolNavigationViewBg, 0);
        int tabNavigationViewBg = nav.getResourceId(
                ToolNavigationStyleableIds.COUINavigationMenuView_couiTabNavigationViewBg, 0);

        // A background already present, such as one set from the layout XML, wins over the style
        // backgrounds. The tab divider is added only on this path.
        if (getBackground() == null) {
            if (mNavigationType == 0) {
                setBackgroundResource(toolNavigationViewBg);
            } else {
                setBackgroundResource(tabNavigationViewBg);
                addCompatibilityTopDivider(context);
            }
        }

        // The return value is true when a reselection was reported or the selected listener
        // returned false. setSelectedItemId checks the item only when false comes back. The menu
        // view moves its selection before the listener is asked, even if the listener then rejects
        // the item.
        mMenu.setCallback(new MenuBuilder.Callback() {
            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }

            @SuppressLint("RestrictedApi")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu,
                                              @NonNull MenuItem item) {
                boolean shouldHandle = true;
                if (mReselectedListener != null && item.getItemId() == getSelectedItemId()) {
                    mReselectedListener.onNavigationItemReselected(item);
                } else {
                    mMenuView.updateSelectPosition(item);
                    shouldHandle =
                            mSelectedListener != null && !mSelectedListener.onNavigationItemSelected(
                                    item);
                }
                return shouldHandle;
            }
        });

        nav.recycle();
        // The animators target this view's alpha, so they are built only once the view exists.
        initAnimation();
    }

    public COUINavigationView(@NonNull Context context) {
        this(context, null);
    }

    public COUINavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Uses couiNavigationViewStyle as the default style attribute, which is also what refresh
        // reads from.
        this(context, attrs, ToolNavigationAttrIds.couiNavigationViewStyle);
    }

    /**
     * 依据屏幕方向，初始化导航条的高度。
     */
    private void initItemHeight(boolean isPortrait) {
        int navigationHeight;
        if (mNavigationType == 0) {
            int itemHeightId = isPortrait ? ToolNavigationDimenIds.coui_tool_navigation_item_height
                    : ToolNavigationDimenIds.coui_tool_navigation_item_height_land;
            navigationHeight = getResources().getDimensionPixelSize(itemHeightId);
        } else {
            int itemHeightId = isPortrait ? ToolNavigationDimenIds.coui_navigation_item_height
                    : ToolNavigationDimenIds.coui_navigation_item_height_land;
            navigationHeight = getResources().getDimensionPixelSize(itemHeightId);
        }
        mMenuView.setItemHeight(navigationHeight);
    }

    public void setOnNavigationItemSelectedListener(
            @Nullable COUINavigationView.OnNavigationItemSelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setOnNavigationItemReselectedListener(
            @Nullable COUINavigationView.OnNavigationItemReselectedListener listener) {
        mReselectedListener = listener;
    }

    @NonNull
    public Menu getMenu() {
        return mMenu;
    }

    /**
     * Presenter updates are suspended while items are cleared and inflated, then a single full
     * update rebuilds the menu view. Any existing items are cleared first, so inflating twice
     * replaces the items rather than appending to them.
     */
    @SuppressLint("RestrictedApi")
    public void inflateMenu(int resId) {
        mPresenter.setUpdateSuspended(true);
        if (mMenu.size() > 0) {
            mMenu.clear();
            mMenuView.startEnterAnimation(); // 清除掉Menu 加载动画
        }
        getMenuInflater().inflate(resId, mMenu);
        mPresenter.setUpdateSuspended(false);
        mPresenter.updateMenuView(true);
    }

    /**
     * Fixed value reported to callers.
     */
    public int getMaxItemCount() {
        return 5;
    }

    @Nullable
    public ColorStateList getItemIconTintList() {
        return mMenuView.getIconTintList();
    }

    @Deprecated
    public void setItemIconTintList(@Nullable ColorStateList tint) {
        mMenuView.setIconTintList(tint);
    }

    public ColorStateList getItemTextColor() {
        return mMenuView.getItemTextColor();
    }

    public void setItemTextColor(@Nullable ColorStateList textColor) {
        mMenuView.setItemTextColor(textColor);
    }

    @DrawableRes
    public int getItemBackgroundResource() {
        return mMenuView.getItemBackgroundRes();
    }

    @SuppressLint("RestrictedApi")
    public void setItemBackgroundResource(@DrawableRes int background) {
        mMenuView.setItemBackgroundRes(background);
    }

    /**
     * Forwards separate tool and tab item backgrounds to the menu view in one call.
     */
    public void setItemBackgroundResource(int background, int tabBackground) {
        mMenuView.setItemBackgroundRes(background, tabBackground);
    }

    @IdRes
    public int getSelectedItemId() {
        return mMenuView.getSelectedItemId();
    }

    /**
     * An id missing from the menu is ignored. Otherwise the item goes through performItemAction
     * with this presenter, so the callback runs as for a tap. The item is checked only when that
     * returns false, for example when no selected listener is set or the listener returns true.
     */
    public void setSelectedItemId(@IdRes int itemId) {
        MenuItem item = mMenu.findItem(itemId);
        if (item != null) {
            if (!mMenu.performItemAction(item, mPresenter, 0)) {
                item.setChecked(true);
            }
        }
    }

    /**
     * Starts a fade rather than storing a type: ENTER goes from alpha 0 to 1 and EXIT from 1 to 0.
     */
    public void setAnimationType(int type) {
        if (type == ENTER_ANIMATION_TYPE) {
            mEnterAnimation.start();
        } else if (type == EXIT_ANIMATION_TYPE) {
            mExitAnimation.start();
        }
    }

    /**
     * Forwards the item id, style and count to the menu view.
     */
    public void setTipsView(int selectId, int style, int count) {
        mMenuView.setTipsView(selectId, style, count);
    }

    public void setNeedTextAnim(boolean needAnim) {
        mMenuView.setNeedTextAnim(needAnim);
    }

    public void setOnAnimatorListener(OnNavigationEnterHideListener listener) {
        mEndListener = listener;
    }

    public interface OnNavigationItemReselectedListener {
        void onNavigationItemReselected(@NonNull MenuItem item);
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(@NonNull MenuItem item);
    }

    public interface OnNavigationEnterHideListener {
        void onAnimationEnterEnd();

        void onAnimationExitEnd();
    }

    /**
     * Builds a full-width strip with the divider colour and the height of
     * coui_navigation_shadow_height. It is excluded from force dark through COUIDarkModeUtil. It
     * is added after the menu view with no gravity, so it draws over the top edge.
     */
    private void addCompatibilityTopDivider(Context context) {
        View shadowView = new View(context);
        COUIDarkModeUtil.setForceDarkAllow(shadowView, false);
        shadowView.setBackgroundColor(getResources().getColor(
                ToolNavigationColorIds.coui_navigation_divider_color));
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(
                                ToolNavigationDimenIds.coui_navigation_shadow_height));
        shadowView.setLayoutParams(params);
        addView(shadowView);
    }

    /**
     * Both fades are linear and last 100 ms. Only onAnimationEnd calls back, so a cancelled
     * animation still reports its end through that method.
     */
    private void initAnimation() {
        mEnterAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, START_ALPHA, END_ALPHA);
        mEnterAnimation.setInterpolator(new LinearInterpolator());
        mEnterAnimation.setDuration(100);
        mEnterAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mEndListener != null) {
                    mEndListener.onAnimationEnterEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        mExitAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, END_ALPHA, START_ALPHA);
        mExitAnimation.setInterpolator(new LinearInterpolator());
        mExitAnimation.setDuration(100);
        mExitAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mEndListener != null) {
                    mEndListener.onAnimationExitEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Created lazily on first inflateMenu and reused for later calls.
     */
    private MenuInflater getMenuInflater() {
        if (mMenuInflater == null) {
            mMenuInflater = new SupportMenuInflater(getContext());
        }
        return mMenuInflater;
    }

    /**
     * The menu's presenter states are written into a fresh Bundle that travels with the superclass
     * state.
     */
    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable savedState = super.onSaveInstanceState();
        SavedState state = new SavedState(savedState);
        state.menuPresenterState = new Bundle();
        mMenu.savePresenterStates(state.menuPresenterState);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States that this class did not produce go straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mMenu.restorePresenterStates(savedState.menuPresenterState);
    }

    static class SavedState extends AbsSavedState {

        Bundle menuPresenterState;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The superclass part is read first, then the Bundle, matching the order used by
         * writeToParcel.
         */
        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            readFromParcel(source, loader);
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeBundle(menuPresenterState);
        }

        private void readFromParcel(Parcel source, ClassLoader loader) {
            menuPresenterState = source.readBundle(loader);
        }

        /**
         * Called without a class loader, createFromParcel passes null through to readBundle.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.ClassLoaderCreator<SavedState>() {
                    @NonNull
                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new SavedState(in, loader);
                    }

                    @Nullable
                    @Override
                    public SavedState createFromParcel(Parcel source) {
                        return new SavedState(source, null);
                    }

                    @Nullable
                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
    /**
     * Compares the real orientation with the cached one, reloads the bar height only when they
     * differ, then updates the cache.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //更改导航条高度
        int newOrientation = COUIOrientationUtil.getRealOrientation(getContext());
        if (mPreOrientation != newOrientation) {
            initItemHeight(COUIOrientationUtil.isPortrait(newOrientation));
            mPreOrientation = newOrientation;
        }
    }

    /**
     * 刷新ToolNavigationView的属性
     */
    public void refresh() {
        TypedArray nav = getContext().obtainStyledAttributes(null,
                ToolNavigationStyleableIds.COUINavigationMenuView, ToolNavigationAttrIds.couiNavigationViewStyle,
                0);
        //设置属性给到mMenuView
        mMenuView.setIconTintList(nav.getColorStateList(
                ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviIconTint));
        mMenuView.setItemTextColor(
                nav.getColorStateList(ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviTextColor));
        int itemBackground = 0;
        if (mNavigationType == 0) {
            itemBackground = ToolNavigationDrawableIds.coui_bottom_tool_navigation_item_bg;
        }
        itemBackground = nav.getResourceId(
                ToolNavigationStyleableIds.COUINavigationMenuView_couiNaviBackground, itemBackground);
        mMenuView.setItemBackgroundRes(itemBackground);

        int toolNavigationViewBg = nav.getResourceId(
                ToolNavigationStyleableIds.COUINavigationMenuView_couiToolNavigationViewBg, 0);
        int tabNavigationViewBg = nav.getResourceId(
                ToolNavigationStyleableIds.COUINavigationMenuView_couiTabNavigationViewBg, 0);
        if (mNavigationType == 0) {
            setBackgroundResource(toolNavigationViewBg);
        } else {
            setBackgroundResource(tabNavigationViewBg);
        }

        nav.recycle();
    }

}
