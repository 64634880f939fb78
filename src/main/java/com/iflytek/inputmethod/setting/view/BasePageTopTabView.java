/*
 * Tabbed settings page whose content area is a ViewPager. The base init builds a horizontal tab
 * strip above the pager, subclasses fill the tab list in buildTabs, and setAdapter supplies the
 * page views. The PageAdapter asks back through provideView for each position, so setAdapter must
 * be called before the pager needs pages. Tab clicks and activity results both just move the pager
 * to the given index, so tab i always shows page view i.
 */
package com.iflytek.inputmethod.setting.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import app.ItemViewProvider;
import app.PageAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class BasePageTopTabView extends BaseTabView implements ItemViewProvider
{
  protected PageAdapter pagerAdapter;
  /**
   * Page views given to setAdapter, indexed by pager position and read by provideView.
   */
  private ArrayList pageViews;

  public BasePageTopTabView(Context context, SettingsConfig owner)
  {
    super(context, owner);
  }

  @Override
  protected void buildTabBar(Context context) {
    int tabBarHeight = (int)getResources().getDimension(2131296267);
    this.tabContainer = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabBarHeight);
    this.tabContainer.setLayoutParams(layoutParams);
    ((LinearLayout)this.tabContainer).setOrientation(LinearLayout.HORIZONTAL);
    this.tabContainer.setBackgroundResource(2130837686);
    addView(this.tabContainer);

    this.tabs = new ArrayList();
    // Subclasses add their TabItems here, so this must run after tabs is created and before the
    // count check below.
    buildTabs();

    // With one tab or none the strip is collapsed with GONE so it takes no space, and no buttons
    // are made; buttons are only added when there are two or more tabs.
    if (this.tabs.size() <= 1)
    {
      this.tabContainer.setVisibility(View.GONE);
    }
    else
    {
      Iterator iterator = this.tabs.iterator();
      while (iterator.hasNext()) {
        TabItem tabItem = (TabItem)iterator.next();
        addTabButton(tabItem);
      }
    }
  }

  /**
   * This view is each button's click listener, and BaseTabView.onClick takes the tapped button's
   * child index in tabContainer as the tab index, so buttons must be added in tab order and be the
   * strip's only children.
   */
  protected void addTabButton(TabItem tabItem) {
    TabButton tabButton = new SkinTabButton(this.context);
    tabButton.setTabInfo(tabItem);
    tabButton.setOnClickListener(this);
    this.tabContainer.addView(tabButton);
  }

  /**
   * Empty by default, which leaves the tab list empty and the strip hidden.
   */
  protected void buildTabs()
  {
  }

  @Override
  protected void buildContent(Context context) {
    this.contentContainer = new ViewPager(context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.contentContainer.setLayoutParams(layoutParams);
    addView(this.contentContainer);
  }

  /**
   * Builds a fresh adapter each call, with its count taken from the list size at this moment; a
   * null list throws NullPointerException at size().
   */
  public final void setAdapter(ArrayList pageViews) {
    this.pageViews = pageViews;
    this.pagerAdapter = new PageAdapter(this);
    this.pagerAdapter.setCount(pageViews.size());
    ((ViewPager)this.contentContainer).setAdapter(this.pagerAdapter);
  }

  public final void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
    ((ViewPager)this.contentContainer).addOnPageChangeListener(listener);
  }

  @Override
  public View provideView(int position) {
    // Position must be inside the list and the element must be a View, or the get or the cast
    // throws.
    return (View)this.pageViews.get(position);
  }

  @Override
  public final void onTabSelected(int index)
  {
    ((ViewPager)this.contentContainer).setCurrentItem(index);
  }

  @Override
  public void onActivityResult(int index, Intent data) {
    ((ViewPager)this.contentContainer).setCurrentItem(index);
  }
}
