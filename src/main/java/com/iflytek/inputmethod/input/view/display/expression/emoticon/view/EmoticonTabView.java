/*
 * A horizontally scrolling strip of emoticon group tabs: setEmoticons fills an inner LinearLayout
 * with one Button per group, separated by thin divider images, so tab n sits at child 2n. Tapping
 * a tab vibrates on touch-down and reports its index to the PageSelectListener. setSelectedTab
 * recolours and disables the chosen tab, then scrolls so that it and its neighbours are visible.
 * Right after a rebuild, that scroll is held back by pendingScrollToTab until onLayout, when the
 * new buttons have positions. The text colours come from setExpreccionCallback and must be set
 * before setEmoticons builds the tabs.
 */
package com.iflytek.inputmethod.input.view.display.expression.emoticon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import app.PageSelectListener;
import app.OnScrollEndListener;
import app.LayoutAreaInfo;
import app.LocationLogs;
import app.Colors;
import app.Dimens;
import app.Drawables;
import app.EmoticonGroup;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.List;
import java.util.Locale;

public class EmoticonTabView extends HorizontalScrollView implements View.OnClickListener, View.OnTouchListener
{
    /**
     * Holds tab Buttons and divider ImageViews in alternating order; the index helpers below rely
     * on that order.
     */
    private LinearLayout tabLayout;
    private Scroller scroller;
    private PageSelectListener tabChangeListener;
    /**
     * Index of the highlighted tab, or -1 when none; it is kept across setEmoticons rebuilds so
     * the same index is reselected.
     */
    private int selectedTab;
    private boolean scrolling;
    /**
     * Set by setEmoticons so the scroll is deferred to onLayout, since freshly added children
     * still have zero left and width.
     */
    private boolean pendingScrollToTab;
    private OnScrollEndListener scrollEndListener;
    private boolean darkTheme;
    private int normalTextColor;
    private int pressedTextColor;
    private LayoutAreaInfo expressionCallback;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only touch-down vibrates, so each tap vibrates once and not again on move or up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int vibrateLevel = Settings.getInt("setting_vibrate_duration", 0);
            VibrateHelper.vibrateKeyWithMultiLevelIfNeed(getContext(), vibrateLevel, 2);
        }
        // Returning false leaves the event unconsumed, so the button still gets its press state
        // and onClick.
        return false;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer index set in setEmoticons; only tab buttons have this listener,
        // so dividers never reach here.
        int position = (int) view.getTag();
        if (tabChangeListener != null) {
            // Only reports the index; the highlighted tab is not changed here.
            tabChangeListener.onPageSelected2(position);
        }
    }

    private void initView() {
        scrolling = false;
        scroller = new Scroller(getContext());
        tabLayout = new LinearLayout(getContext());
        addView(tabLayout);
        selectedTab = 0;
        darkTheme = false;
    }

    public EmoticonTabView(Context context) {
        super(context);
        initView();
    }

    public EmoticonTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setDarkTheme(boolean darkTheme) {
        // Returns early when the theme is unchanged, so repeated calls don't rebuild backgrounds.
        if (this.darkTheme == darkTheme) {
            return;
        }
        this.darkTheme = darkTheme;
        int width = tabLayout.getChildCount();

        if (width > 0) {
            for (int i = 0; i < width; i++) {
                View view = tabLayout.getChildAt(i);
                // Only Buttons are restyled; the divider ImageViews keep their colour.
                if (view instanceof Button) {
                    if (expressionCallback != null) {
                        // When a callback is present, its shadow drawable is used whatever the
                        // dark flag is.
                        view.setBackgroundDrawable(expressionCallback.getShadowDrawable());
                    } else {
                        if (this.darkTheme) {
                            view.setBackgroundResource(Drawables.btn_emoticon_tab_black);
                        } else {
                            view.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(Drawables.btn_emoticon_tab)));
                        }
                    }
                }
            }
        }
    }

    public void setExpreccionCallback(LayoutAreaInfo expressionCallback) {
        this.expressionCallback = expressionCallback;
        // With no callback or a dark callback theme, colours come from resources; otherwise both
        // come from the callback's key colours. Existing tabs are not recoloured here; the values
        // are used by later setEmoticons and setSelectedTab calls.
        if (expressionCallback == null || expressionCallback.isDarkTheme()) {
            normalTextColor = getResources().getColor(Colors.emoticon_tab_text_normal_color);
            LanguageInfo info = Settings.getCurrentLanguage();
            // A non-default input language gets white for the selected tab text.
            if (info != null && !info.isDefaultLanguage()) {
                pressedTextColor = Color.WHITE;
            } else {
                pressedTextColor = getResources().getColor(Colors.emoticon_tab_text_pressed_color);
            }
        } else {
            normalTextColor = expressionCallback.getKeyX(KeyState.NORMAL_SET);
            pressedTextColor = expressionCallback.getKeyX(KeyState.PRESSED_SET);
        }
    }

    public void setEmoticons(List<EmoticonGroup> emoticons) {
        // A null or empty list keeps the current tabs as they are.
        if (emoticons == null) {
            return;
        }
        final int width = emoticons.size();
        if (width > 0) {
            tabLayout.removeAllViewsInLayout();
            Resources res = getResources();
            // One params object is shared by every tab, so all tabs get the same size and margins.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(res.getDimensionPixelOffset(Dimens.expression_bottom_tab_item_width), res.getDimensionPixelOffset(Dimens.expression_bottom_tab_item_height), Gravity.CENTER);
            int marginParams = (int) DeviceUtil.dpToPx(getContext(), 6.67f);
            // Horizontal margins of 6.67dp on each side, 3dp above and 2dp below.
            params.setMargins(marginParams, ConvertUtils.convertDipOrPx(getContext(),3), marginParams, ConvertUtils.convertDipOrPx(getContext(), 2));
            for (int i = 0; i < emoticons.size(); i++) {
                EmoticonGroup item = emoticons.get(i);
                final TextView textview = new Button(getContext());
                FontUtils.resetSystemFontWeight(textview);

                textview.setPadding(0, 0, 0, 0);
                if (expressionCallback != null) {
                    // In dark, night or emulation mode the built-in drawables are used even when a
                    // callback exists; otherwise the callback's shadow drawable is used.
                    if (expressionCallback.isDarkTheme() || expressionCallback.isNightMode() || Settings.isEmulationModeEnabled()) {
                        if (darkTheme) {
                            textview.setBackgroundResource(Drawables.btn_emoticon_tab_black);
                        } else {
                            textview.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(Drawables.btn_emoticon_tab)));
                        }
                    } else {
                        textview.setBackgroundDrawable(expressionCallback.getShadowDrawable());
                    }
                } else {
                    if (darkTheme) {
                        textview.setBackgroundResource(Drawables.btn_emoticon_tab_black);
                    } else {
                        textview.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(Drawables.btn_emoticon_tab)));
                    }
                }
                textview.setTextColor(normalTextColor);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelOffset(Dimens.emoticon_tab_text_size));
                setTabText(textview, item);
                textview.setLayoutParams(params);
                // The tag carries the index that onClick reports.
                textview.setTag(i);
                textview.setOnClickListener(this);
                textview.setOnTouchListener(this);
                tabLayout.addView(textview);

                // a thin divider between neighbouring tabs
                if (i != width - 1) {
                    ImageView line = new ImageView(this.getContext());
                    // Each divider is 2px wide and 10.67dp tall, centred vertically in the row.
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2, (int) DeviceUtil.dpToPx(getContext(), 10.67f));
                    lineParams.gravity = Gravity.CENTER_VERTICAL;
                    line.setLayoutParams(lineParams);
                    line.setPadding(0, 0, 0, 0);
                    if (expressionCallback == null || expressionCallback.isDarkTheme()) {
                        // Black at alpha 51 of 255, about 20% opacity.
                        line.setImageDrawable(new ColorDrawable(Color.argb(255 / 5, 0, 0, 0)));
                    } else {
                        line.setImageDrawable(new ColorDrawable(expressionCallback.getPadding()));
                    }
                    line.setScaleType(ImageView.ScaleType.CENTER);
                    tabLayout.addView(line);
                }
            }
            pendingScrollToTab = true;
            // Reapplies the old selection to the new buttons; since pendingScrollToTab is true,
            // only colours change now and the scroll waits for onLayout.
            setSelectedTab(selectedTab);
        }
    }

    private void setTabText(TextView tv, EmoticonGroup item) {
        Configuration configuration = getContext().getResources().getConfiguration();
        Locale systemLocal;
        // On Android N and later the first entry of the locale list is used; older versions read
        // the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                systemLocal = configuration.getLocales().get(0);
            } else {
                systemLocal = configuration.locale;
            }

        } else {
            systemLocal = configuration.locale;
        }

        String tabName = item.getName();
        String tabNameEn = item.getEnName();
        String tabNameTc = item.getTraditionalName();
        String showTabName;
        // English shows the English name and Traditional Chinese the traditional name; if that
        // name is empty, or for any other language, the default name is shown.
        if ("en".equalsIgnoreCase(systemLocal.getLanguage())) {
            if(TextUtils.isEmpty(tabNameEn)) {
                showTabName = tabName;
            } else {
                showTabName = tabNameEn;
            }
        } else if (DisplayUtils.isTraditionChinese(systemLocal)) {
            if (TextUtils.isEmpty(tabNameTc)) {
                showTabName = tabName;
            } else {
                showTabName = tabNameTc;
            }
        } else {
            showTabName = tabName;
        }
        tv.setText(showTabName);
        // Keeps the name as given even if the button theme would show it in capitals.
        tv.setAllCaps(false);
    }

    public void setSelectedTab(int tab) {
        Resources resources = this.getResources();
        //Unselect old indicator
        final int oldChildId = getChildIndexForTab(selectedTab);
        // getChildAt returns null for an out-of-range index, so with selectedTab of -1 (child -2)
        // nothing is reset.
        final View oldChild = tabLayout.getChildAt(oldChildId);
        if (oldChild != null) {
            Button oldTab = (Button) oldChild;
            oldTab.setTextColor(normalTextColor);
            oldTab.setEnabled(true);
        }
        // Any negative index clears the selection to -1.
        if (tab < 0) {
            selectedTab = -1;
        } else {
            if (tab > getTabSize())
                selectedTab = getTabSize() - 1;
            else
                selectedTab = tab;
        }
        //Select new tab
        final int newChildId = getChildIndexForTab(tab);
        final View newChild = tabLayout.getChildAt(newChildId);
        if (newChild != null) {
            Button newTab = (Button) newChild;
            newTab.setTextColor(pressedTextColor);
            // Disabling the selected tab keeps it from being clicked again while selected.
            newTab.setEnabled(false);
        }
        // While a rebuild's scroll is pending, onLayout does the scroll instead, without
        // animation.
        if (!pendingScrollToTab) {
            scrollToTab(selectedTab, true);
        }
    }

    @Override
    public void computeScroll() {
        // Drives the private Scroller only while scrolling is true, redrawing each frame; when it
        // finishes, the flag is cleared and the end listener is told once.
        if (scrolling) {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                invalidate();
            } else {
                scrolling = false;
                if (scrollEndListener != null) {
                    scrollEndListener.onScrollEnd(this);
                }
            }
        } else
            super.computeScroll();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once after a rebuild, now that the children have their final positions.
        if (pendingScrollToTab) {
            pendingScrollToTab = false;
            scrollToTab(selectedTab, false);
        }
    }

    public void scrollToTab(int tab, boolean smooth) {
        // The neighbouring tabs are looked up too, so scrolling shows one extra tab on each side;
        // a missing neighbour, as for tab 0 or the last tab, falls back to the tab itself.
        View prev = tabLayout.getChildAt(getChildIndexForTab(tab - 1));
        final View tabView = tabLayout.getChildAt(getChildIndexForTab(tab));
        View next = tabLayout.getChildAt(getChildIndexForTab(tab + 1));

        if (prev == null)
            prev = tabView;
        if (next == null)
            next = tabView;

        if (tabView != null) {
            // A positive deltaI means the left neighbour starts left of the visible area, so it is
            // scrolled to the left edge; this case wins over deltaII.
            int deltaI = getScrollX() - prev.getLeft();
            // A negative deltaII means the right neighbour ends past the right edge. With scrollX
            // 0, width 500 and the neighbour spanning 480 to 560, deltaII is -60, so the view
            // scrolls by 60.
            int deltaII = getScrollX() + getWidth() - (next.getLeft() + next.getWidth());
            if (deltaI > 0) {
                if (smooth) {
                    smoothScrollTo(prev.getLeft(), 0);
                } else {
                    scrollTo(prev.getLeft(), 0);
                }
            } else if (deltaII < 0) {
                if (smooth) {
                    smoothScrollBy(-deltaII, 0);

                } else {
                    scrollBy(-deltaII, 0);
                }
            }
        }
    }

    public void setOnTabChangeListener(PageSelectListener listener) {
        this.tabChangeListener = listener;
    }

    // tabs and dividers alternate in the layout, so tab n sits at child 2n
    private int getChildIndexForTab(int tab) {
        // Negative tabs give negative indexes, which getChildAt answers with null; for example,
        // tab -1 gives -2.
        return (tab + 1) * 2 - 2;
    }

    public int getTabSize() {
        // n tabs make 2n-1 children, so adding 1 and halving gives n; no children gives 0.
        return (tabLayout.getChildCount() + 1) / 2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void applyLogTarget(View mSwipeView) {
        // Only runs while location logging is on; dividers are ImageViews, so only the tab buttons
        // are logged.
        if (LocationLogUtils.isOpen()) {
            int count = tabLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = tabLayout.getChildAt(i);
                if (child instanceof TextView) {
                    LocationLogs.logEmoticonTypeKey((TextView) child, mSwipeView);
                }
            }
        }
    }
}
