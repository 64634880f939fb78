package com.iflytek.inputmethod.setting.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BaseTabView extends LinearLayout
  implements View.OnClickListener, MenuPageBase
{
  protected ViewGroup tabContainer;
  protected ViewGroup contentContainer;
  protected ArrayList tabs;
  protected int selectedIndex;
  protected int pendingIndex;
  public Context context;
  protected SettingsConfig owner;

  public BaseTabView(Context paramContext, SettingsConfig paramMessageHandler)
  {
    super(paramContext);
    this.selectedIndex = 0;
    this.pendingIndex = 0;

    this.context = paramContext;
    this.owner = paramMessageHandler;
  }

  @Override
  public void init(Context paramContext) {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    setLayoutParams(localLayoutParams);
    setOrientation(LinearLayout.VERTICAL);
    buildTabBar(paramContext);
    buildContent(paramContext);
  }

  protected void buildTabBar(Context paramContext) {
    this.tabContainer = new LinearLayout(paramContext);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.tabContainer.setLayoutParams(localLayoutParams);
    addView(this.tabContainer);
  }

  protected void buildContent(Context paramContext) {
    this.contentContainer = new LinearLayout(paramContext);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.contentContainer.setLayoutParams(localLayoutParams);
    addView(this.contentContainer);
  }

  @Override
  public final void setCurrentIndex(int index) {
    if (index >= 0) {
      this.pendingIndex = index;
      this.selectedIndex = index;
    }
  }

  @Override
  public void onClick(View paramView) {
    int i = this.tabContainer.indexOfChild(paramView);

    if (i != this.selectedIndex) {
      onTabSelected(i);
    }
  }

  @Override
  public final View getView()
  {
    return this;
  }

  @Override
  public void setVisibility(int paramInt)
  {
    super.setVisibility(paramInt);
  }

  @Override
  public int getTabType()
  {
    return 0;
  }

  public void onTabSelected(int paramInt)
  {
  }

  @Override
  public void onActivityResult(int paramInt, Intent paramIntent)
  {
  }

  @Override
  public void onPageShown()
  {
  }
}
