/*
 * Top tab page of the dictionary settings that holds three sub-pages: hot words, lexicon and user
 * dictionary. buildTabs creates the three tab items and buildContent creates the matching pages in
 * the same order, registers this object as page listener and selects pendingIndex. b keeps the tab
 * row in step with the page position it receives and logs one usage event per page; onShown logs
 * the same events. Activation and deactivation are forwarded to each sub-page that has been built.
 */
package com.iflytek.inputmethod.setting.lexicon.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.u;
import android.view.View;

import com.iflytek.inputmethod.setting.hotword.HotWordView;
import com.iflytek.inputmethod.setting.lexicon.LexiconView;
import com.iflytek.inputmethod.setting.view.BasePageTopTabView;
import com.iflytek.inputmethod.setting.view.TabButton;
import com.iflytek.inputmethod.setting.view.TabDelegate;
import com.iflytek.inputmethod.setting.view.TabItem;
import com.iflytek.inputmethod.setting.view.TabPageCallback;
import com.iflytek.logcollection.IFlyLogger;

import java.util.ArrayList;

public class DictTopTabView extends BasePageTopTabView
        implements u, TabPageCallback {
    private LexiconView lexiconView;
    private HotWordView hotWordView;
    private UserDictView userDictView;
    /**
     * Tab indices must match the order in which buildContent adds views: 0 hot words, 1 lexicon, 2
     * user dictionary.
     */
    private final int firstTabIndex = 0;
    private final int secondTabIndex = 1;

    private final int thirdTabIndex = 2;

    public DictTopTabView(Context context, TabDelegate owner) {
        super(context, owner);
    }

    @Override
    protected final void buildTabs() {
        // One drawable is shared by the first two tabs; the third tab gets none.
        Drawable tabImage = context.getResources().getDrawable(
                2130837704);
        tabs.add(new TabItem(null, null, context
                .getString(2131428549), firstTabIndex,
                tabImage));

        tabs.add(new TabItem(null, null, context
                .getString(2131428547), secondTabIndex,
                tabImage));

        // After this third item, the item at pendingIndex is pre-selected, so pendingIndex must be
        // 0 to 2 or tabs.get throws.
        tabs.add(new TabItem(null, null, context
                .getString(2131428548),
                thirdTabIndex, null));
        ((TabItem) tabs.get(pendingIndex)).select();
    }

    @Override
    protected final void buildContent(Context context) {
        super.buildContent(context);

        // The list order defines page positions and has to match the tab indices set in buildTabs.
        ArrayList<View> views = new ArrayList<View>();

        hotWordView = new HotWordView(context);
        views.add(hotWordView.getView());

        lexiconView = new LexiconView(context, (TabDelegate) owner);
        View lexiconViewTemp = lexiconView.getView();
        views.add(lexiconViewTemp);

        userDictView = new UserDictView(context, (TabDelegate) owner);
        View userDictViewTemp = userDictView.getView();
        views.add(userDictViewTemp);

        setAdapter(views);
        addPageChangeListener(this);

        // Shows the pending tab once the pages and the listener are in place.
        onTabSelected(pendingIndex);
    }

    @Override
    public final void a(int position) {

    }

    @Override
    public final void b(int position) {
        // Out-of-range positions fall back to the first page: with three tabs, position 3 or -1
        // becomes 0.
        if (position < 0 || position >= tabs.size()) {
            position = 0;
        }

        // Button states change only for a new position; selectedIndex still holds the old index
        // while its button is deselected, so the assignment must come last.
        if (position != selectedIndex) {
            ((TabButton) tabContainer.getChildAt(position)).select();
            ((TabButton) tabContainer.getChildAt(selectedIndex)).deselect();
            selectedIndex = position;
        }
        // Logs even when the position did not change: page 1 logs "1046", page 2 logs "1047", page
        // 0 logs "1093".
        switch (position) {
            case 1:
                IFlyLogger.collect(3, "1046", 1L);
                break;
            case 2:
                IFlyLogger.collect(3, "1047", 1L);
                break;
            case 0:
                IFlyLogger.collect(3, "1093", 1L);
                break;
        }
    }

    @Override
    public final int getTabType() {
        // Returns 1, while UserDictView reports 2.
        return 1;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onActivate() {
        // The null checks cover calls that arrive before buildContent has created the sub-pages.
        if (userDictView != null) {
            userDictView.onActivate();
        }

        if (lexiconView != null) {
            lexiconView.onActivate();
        }
        if (hotWordView != null) {
            hotWordView.onActivate();
        }
    }

    @Override
    public final void onDeactivate() {
        if (userDictView != null) {
            userDictView.onDeactivate();
        }
        if (lexiconView != null) {
            lexiconView.onDeactivate();
        }
        if (hotWordView != null) {
            hotWordView.onDeactivate();
        }
    }

    @Override
    public final void onShown() {
        // Repeats the per-page logging of b for the current tab each time this tab page is shown,
        // then lets the base class continue.
        if (1 == selectedIndex) {
            IFlyLogger.collect(3, "1046", 1L);
        } else if (2 == selectedIndex) {
            IFlyLogger.collect(3, "1047", 1L);
        }  else if (0 == selectedIndex) {
             IFlyLogger.collect(3, "1093", 1L);
        }
        super.onShown();
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        // A missing Intent skips the update flag but still selects a tab.
        if (null != data) {
            // The extra defaults to false when absent; the flag reaches the hot word page only if
            // that page exists.
            boolean needShowUpdate = data.getBooleanExtra(
                    "notify_action_extra_need_show_update_info",
                    false);
            if (null != hotWordView) {
                hotWordView.setNeedShowUpdateInfo(needShowUpdate);
            }
        }
        // resultCode is used directly as the index of the tab to select.
        super.onTabSelected(resultCode);
    }
}
