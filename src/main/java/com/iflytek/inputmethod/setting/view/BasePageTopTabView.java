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
  private ArrayList pageViews;

  public BasePageTopTabView(Context paramContext, SettingsConfig paramMessageHandler)
  {
    super(paramContext, paramMessageHandler);
  }

  @Override
  protected void buildTabBar(Context paramContext) {
    int j = (int)getResources().getDimension(2131296267);
    this.tabContainer = new LinearLayout(paramContext);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, j);
    this.tabContainer.setLayoutParams(localLayoutParams);
    ((LinearLayout)this.tabContainer).setOrientation(LinearLayout.HORIZONTAL);
    this.tabContainer.setBackgroundResource(2130837686);
    addView(this.tabContainer);

    this.tabs = new ArrayList();
    buildTabs();

    if (this.tabs.size() <= 1)
    {
      this.tabContainer.setVisibility(View.GONE);
    }
    else
    {
      Iterator localIterator = this.tabs.iterator();
      while (localIterator.hasNext()) {
        TabItem localLevelItem = (TabItem)localIterator.next();
        addTabButton(localLevelItem);
      }
    }
  }

  protected void addTabButton(TabItem paramLevelItem) {
    TabButton localTabButton = new SkinTabButton(this.context);
    localTabButton.setTabInfo(paramLevelItem);
    localTabButton.setOnClickListener(this);
    this.tabContainer.addView(localTabButton);
  }

  protected void buildTabs()
  {
  }

  @Override
  protected void buildContent(Context paramContext) {
    this.contentContainer = new ViewPager(paramContext);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.contentContainer.setLayoutParams(localLayoutParams);
    addView(this.contentContainer);
  }

  public final void setAdapter(ArrayList paramArrayList) {
    this.pageViews = paramArrayList;
    this.pagerAdapter = new PageAdapter(this);
    this.pagerAdapter.setCount(paramArrayList.size());
    ((ViewPager)this.contentContainer).setAdapter(this.pagerAdapter);
  }

  public final void addPageChangeListener(ViewPager.OnPageChangeListener paramOnPageChangeListener) {
    ((ViewPager)this.contentContainer).addOnPageChangeListener(paramOnPageChangeListener);
  }

  @Override
  public View provideView(int position) {
    return (View)this.pageViews.get(position);
  }

  @Override
  public final void onTabSelected(int paramInt)
  {
    ((ViewPager)this.contentContainer).setCurrentItem(paramInt);
  }

  @Override
  public void onActivityResult(int paramInt, Intent paramIntent) {
    ((ViewPager)this.contentContainer).setCurrentItem(paramInt);
  }
}
