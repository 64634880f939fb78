/*
 * Hosts a set of SubViews behind action bar tabs. Each addSubView appends the sub-view's view to a
 * weighted content container and adds a matching TabTitle and action bar tab, so list indexes,
 * child indexes and tab indexes stay in line. switchTo, also reached when a tab is tapped through
 * onTabSelected, updates the title states, makes the chosen child visible and hands it the intent.
 * The show, pause, permission-result and back calls go to the current sub-view only, while
 * new-intent and destroy calls go to every sub-view. The context must be an Activity with an
 * action bar, because the constructor sets that bar up for tab navigation.
 */
package app;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.settingprocess.utils.SmartBarUtils;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TabContainerView extends LinearLayout implements ActionBar.TabListener, TabContainer {

    /**
     * The host activity's action bar in tab mode; its tab order matches tabTitles and subViews.
     */
    private ActionBar actionBar;
    /**
     * Created on first addSubView; its order matches the children of contentContainer, which
     * showSubView relies on.
     */
    protected ArrayList<SubView> subViews;
    /**
     * Style passed to TabViewFactory for every tab title.
     */
    private int titleStyle = 3;
    protected ArrayList<TabTitle> tabTitles;
    /**
     * Index of the selected sub-view, or -1 before any selection and after reset.
     */
    protected int currentIndex = -1;
    protected Context context;
    protected ViewGroup contentContainer;

    public TabContainerView(final Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // The action bar is set up before any tab can be added; the content container is then
        // built and added as this layout's only child.
        initActionBar();
        initContentContainer();
        addView(contentContainer);
    }

    @Override
    public void addSubView(final SubView subView) {
        if (subViews == null) {
            subViews = new ArrayList<SubView>();
        }
        // The sub-view, its child view and its tab are appended in one call so that their indexes
        // agree.
        subViews.add(subView);
        contentContainer.addView(subView.getView());
        addTab(-1, subView);
    }

    public void selectSubView(final int index) {
        switchTo(index, null);
    }

    @Override
    public void switchTo(final int index, final Intent intent) {
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "switchToSubView from :" + currentIndex + " to :index: " + index);
        }

        // An out-of-range index, or having no sub-views yet, leaves the current selection
        // untouched.
        if (!isValidIndex(index)) {
            return;
        }
        // The old title is set to state 0 and its sub-view is told it was deselected before the
        // new one takes over.
        if (currentIndex != -1) {
            tabTitles.get(currentIndex).setState(0);
        }
        if (currentIndex != -1) {
            subViews.get(currentIndex).onDeselected();
        }
        // currentIndex changes before the action bar is told. If the bar reports the selection
        // back through onTabSelected, the index already matches and no second switch runs.
        currentIndex = index;

        selectTab(index);

        showSubView(index, intent);
    }

    protected void selectTab(final int index) {
        // The selected title gets state 16; switchTo gives the title being left state 0.
        tabTitles.get(index).setState(16);
        actionBar.setSelectedNavigationItem(index);
    }

    protected void showSubView(final int index, final Intent intent) {
        // Shows only the child at index, hides the rest, then passes the intent, which is null
        // when the call comes from selectSubView.
        int i = 0;
        final int N = contentContainer.getChildCount();
        for (i = 0; i < N; i++) {
            final View childView = contentContainer.getChildAt(i);
            if (i == index) {
                childView.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.GONE);
            }
        }
        subViews.get(index).handleIntent(intent);
    }

    private void addTab(final int index, final SubView subView) {
        if (tabTitles == null) {
            tabTitles = new ArrayList<TabTitle>();
        }
        final TabTitle tabTitle = TabViewFactory.createTabTitle(getContext(), titleStyle);
        tabTitle.setTitleData(subView.getTitleData());
        // 新建
        int position = index;
        // -1 means append. The only caller passes -1, so the title lands at the end of tabTitles,
        // the same slot the action bar's addTab gives the new tab.
        if (position == -1) {
            position = tabTitles.size();
        }
        if (position != -1) {
            tabTitles.add(position, tabTitle);
            // This container is the listener for every tab, so taps reach onTabSelected.
            actionBar.addTab(actionBar.newTab().setCustomView(tabTitle.getView()).setTabListener(this));
        }
    }

    protected void initContentContainer() {
        contentContainer = new LinearLayout(getContext());

        // The content takes all space left by weight 1.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;

        contentContainer.setLayoutParams(layoutParams);
        contentContainer.setBackgroundColor(getContext().getResources().getColor(
                ColorRes3.setting_tab_background_color));
    }

    protected void initActionBar() {
        // The cast requires an Activity context, and getActionBar must return a bar for the calls
        // that follow.
        actionBar = ((Activity) context).getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Display options 0 clears every flag, so the bar shows no title or home elements.
        actionBar.setDisplayOptions(0);
        SmartBarUtils.setActionBarTabsShowAtBottom(actionBar, true);
        SmartBarUtils.setActionBarViewCollapsable(actionBar, true);
    }

    protected boolean isValidIndex(final int index) {
        boolean ok = false;
        if (subViews == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "checkIndex: mSubViews == null");
            }
        } else {
            // A valid index satisfies 0 <= index < subViews.size(); with two sub-views, only 0 and
            // 1 pass.
            if (index < 0 || index >= subViews.size()) {
                if (Logging.isDebugLogging()) {
                    Logging.d("TabView", "checkIndex: index out of bound");
                }
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.d("TabView", "checkIndex: index: " + index + "is ok");
                }
                ok = true;
            }
        }
        return ok;
    }

    /**
     * A list that was never created counts as empty.
     */
    protected boolean isSubViewEmpty() {
        boolean empty = true;
        if (subViews == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "isSubViewEmpty: mSubViews == null");
            }
        } else {
            if (subViews.isEmpty()) {
                if (Logging.isDebugLogging()) {
                    Logging.d("TabView", "isSubViewEmpty: mSubViews.isEmpty()");
                }
            } else {
                empty = false;
            }
        }
        return empty;
    }

    @Override
    public View getTabView() {
        return this;
    }

    public void setParentIndex(final int index) {

    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setState2(final int State) {

    }

    @Override
    public void onNewIntent(final Intent intent) {
        // New intents go to every sub-view, not only the current one.
        if (!isSubViewEmpty()) {
            for (final SubView subView : subViews) {
                subView.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onShow(final Intent intent, final boolean show) {
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "resume");
        }
        // The current sub-view is shown only when one is selected, but the action bar is shown
        // whenever any sub-view exists.
        if (!isSubViewEmpty()) {
            if (currentIndex != -1) {
                if (Logging.isDebugLogging()) {
                    Logging.d("TabView", "resume subIndex" + currentIndex);
                }
                subViews.get(currentIndex).onShow(intent, show);
            }
            actionBar.show();
        }
    }

    @Override
    public void onPause() {
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "hide");
        }
        // Only the selected sub-view is paused.
        if (!isSubViewEmpty() && currentIndex != -1) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "hide subIndex" + currentIndex);
            }
            subViews.get(currentIndex).onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Every sub-view is destroyed, whether or not it was ever shown.
        if (!isSubViewEmpty()) {
            for (final SubView subView : subViews) {
                subView.onDestroy();
            }
        }
    }

    @Override
    public void reset() {
        // The action bar tabs are removed too, so later addSubView calls start again at index 0
        // and the tab and view indexes stay in line.
        actionBar.removeAllTabs();
        if (tabTitles != null) {
            tabTitles.clear();
        }
        if (subViews != null) {
            subViews.clear();
        }
        if (contentContainer != null) {
            contentContainer.removeAllViews();
        }
        // With -1, the next switchTo does not touch titles or sub-views that were just removed.
        currentIndex = -1;
    }

    @Override
    public void onTabSelected(final ActionBar.Tab tab, final FragmentTransaction ft) {
        // 找到当前选定的按钮的index
        int index = 0;
        // The tab is found by identity. If it is absent, the loop leaves index at the tab count,
        // which isValidIndex rejects while tab and sub-view counts are equal.
        final int tabCount = actionBar.getTabCount();
        for (index = 0; index < tabCount; index++) {
            if (actionBar.getTabAt(index) == tab) {
                break;
            }
        }
        // Skipping the current index stops the selection report caused by switchTo from starting
        // another switch.
        if (index != currentIndex) {
            selectSubView(index);
        }

    }

    @Override
    public void onTabUnselected(final ActionBar.Tab tab, final FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(final ActionBar.Tab tab, final FragmentTransaction ft) {

    }

    @Override
    public void onPermissionResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "onRequestPermissionsResult");
        }
        if (!isSubViewEmpty() && currentIndex != -1) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "onRequestPermissionsResult subIndex" + currentIndex);
            }
            subViews.get(currentIndex).onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "onBackPressed");
        }
        boolean handled = false;
        if (!isSubViewEmpty() && currentIndex != -1) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "onBackPressed subIndex" + currentIndex);
            }
            // Back counts as handled only when the current sub-view says so; with no selection the
            // result is false.
            handled = subViews.get(currentIndex).onBackPressed();
        }
        return handled;
    }

    @Override
    public void cancelLight(final int index) {
        // The index is checked against subViews and then used on tabTitles, so both lists must
        // have the same length.
        if (!isValidIndex(index)) {
            return;
        }
        final TabTitle title = tabTitles.get(index);

        if (title == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "cancelLight but title == null with index == " + index);
            }
            return;
        }

        title.clearLight();
    }
}
