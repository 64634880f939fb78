package com.iflytek.inputmethod.input.view.display.newuserphrase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.IUserPhraseSource;
import app.PageSelectListener;
import app.R;

import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

/**
 * The bottom tab bar of the phrase panel: one tab per title of its source, plus a trailing
 * manager tab when the source has more and the shop icon is enabled. A tap reports the tab index
 * (the manager tab's index is the title count); the highlight moves only with setSelectedTab.
 */
public class UserPhraseMenuTabView extends HorizontalScrollView implements View.OnClickListener {

    private LinearLayout tabContainer;
    private PageSelectListener tabChangeListener;
    /**
     * Read only in setDatas, so set it before that call.
     */
    private boolean needShowShopIcon;
    /**
     * Kept across setDatas and reapplied to the new tabs.
     */
    private int selectedIndex;

    public UserPhraseMenuTabView(Context context) {
        super(context);
        init();
    }

    public UserPhraseMenuTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer);
    }

    public void setNeedShowShopIcon(boolean needShowShopIcon) {
        this.needShowShopIcon = needShowShopIcon;
    }

    public void setOnTabChangeListener(PageSelectListener listener) {
        this.tabChangeListener = listener;
    }

    public void setDatas(IUserPhraseSource source) {
        // A null source leaves an empty bar.
        tabContainer.removeAllViews();
        if (source == null) {
            return;
        }
        int count = source.getCount();
        for (int i = 0; i < count; i++) {
            addTab(source.getTitle(i), i);
        }
        if (source.hasMore() && needShowShopIcon) {
            // Takes index count, one past the last title.
            addTab(getContext().getString(R.string.customphrase_manager), count);
        }
        // An index past the last tab highlights nothing and does not scroll.
        setSelectedTab(selectedIndex);
    }

    private void addTab(String title, int index) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // 12 dp: density 3 gives 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        // The index travels as the tag and comes back in onClick as an Integer.
        tab.setTag(index);
        tab.setOnClickListener(this);
        tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setSelectedTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == index);
        }
        View selected = tabContainer.getChildAt(index);
        if (selected != null) {
            smoothScrollTo(selected.getLeft(), 0);
        }
    }

    /**
     * Logs each tab's bounds relative to the output view.
     */
    public void collectLocationLog(View outputView) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tab = tabContainer.getChildAt(i);
            // Every child is a TextView, since addTab adds nothing else.
            LocationLogUtils.collectUserPhraseNormalKey(String.valueOf(((TextView) tab).getText()), tab, outputView);
        }
    }

    @Override
    public void onClick(View v) {
        if (tabChangeListener != null) {
            // Only reports the tap; the highlight waits for setSelectedTab.
            tabChangeListener.onPageSelected2((Integer) v.getTag());
        }
    }
}
