package app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A TabView whose pages are added as tabs, switched by index with an intent, and reported to a
 * page-change listener when the selected tab changes.
 */
public class TabHostView extends TabView
{
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TabHostView(Context context, int type)
    {
        super(context, type);
    }

    /**
     * Pages go through addSubView; plain views through appendTitleView.
     */
    public void addTab(SubView subView)
    {
        addSubView(subView);
    }

    /**
     * Adds a plain view (e.g. a button) at the end of the tab bar.
     */
    public void addTab(View view)
    {
        appendTitleView(view);
    }

    /**
     * Same as addTab(View): both append to the title bar.
     */
    public void addActionView(View view)
    {
        appendTitleView(view);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        pageChangeListener = listener;
    }

    /**
     * setCurrentTab, switchTab and launchTab all end in switchTo, so each reports a page change.
     */
    public void setCurrentTab(int index, Intent intent)
    {
        switchTab(index, intent);
    }

    public void switchTab(int index, Intent intent)
    {
        launchTab(index, intent);
    }

    public void launchTab(int index, Intent intent)
    {
        switchTo(index, intent);
    }

    @Override
    public void switchTo(int subIndex, Intent intent)
    {
        // Read before super.switchTo so the listener hears only real changes; switching to the
        // current tab reports nothing.
        int oldIndex = currentIndex;
        super.switchTo(subIndex, intent);
        if (currentIndex != oldIndex && pageChangeListener != null)
        {
            pageChangeListener.onPageSelected(currentIndex);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only the shown page hears focus changes; with no pages or no selection (-1) nothing is
        // passed on.
        if (!isSubViewEmpty() && currentIndex != -1)
        {
            subViews.get(currentIndex).onWindowFocusChanged(hasWindowFocus);
        }
    }
}
