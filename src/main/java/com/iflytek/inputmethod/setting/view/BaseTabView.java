/*
 * Base for a vertically laid out tabbed settings page. init sets a full-size layout and then calls
 * buildTabBar before buildContent, so by default the tab strip sits above the content area.
 * Subclasses override the two builders and onTabSelected, while this class only records the chosen
 * index and forwards clicks. It also acts as a MenuPageBase, returning itself from getView and
 * reporting tab type 0.
 */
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
  /**
   * Index of the tab now shown; onClick ignores taps on it.
   */
  protected int selectedIndex;
  /**
   * Tab to open when content is first built; setCurrentIndex sets it together with selectedIndex.
   */
  protected int pendingIndex;
  public Context context;
  protected SettingsConfig owner;

  /**
   * Only stores references; tabContainer and contentContainer stay null until init runs.
   */
  public BaseTabView(Context context, SettingsConfig owner)
  {
    super(context);
    this.selectedIndex = 0;
    this.pendingIndex = 0;

    this.context = context;
    this.owner = owner;
  }

  /**
   * Must be called once after construction and before any click or tab method, since the
   * containers are created here.
   */
  @Override
  public void init(Context context) {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    setLayoutParams(layoutParams);
    setOrientation(LinearLayout.VERTICAL);
    buildTabBar(context);
    buildContent(context);
  }

  protected void buildTabBar(Context context) {
    this.tabContainer = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.tabContainer.setLayoutParams(layoutParams);
    addView(this.tabContainer);
  }

  protected void buildContent(Context context) {
    this.contentContainer = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.contentContainer.setLayoutParams(layoutParams);
    addView(this.contentContainer);
  }

  @Override
  public final void setCurrentIndex(int index) {
    // Negative indices are ignored and leave both fields unchanged; no upper bound is checked.
    if (index >= 0) {
      this.pendingIndex = index;
      this.selectedIndex = index;
    }
  }

  @Override
  public void onClick(View view) {
    // A view that is not a child of the strip gives -1, which differs from selectedIndex and is
    // passed on.
    int index = this.tabContainer.indexOfChild(view);

    if (index != this.selectedIndex) {
      onTabSelected(index);
    }
  }

  @Override
  public final View getView()
  {
    return this;
  }

  @Override
  public void setVisibility(int visibility)
  {
    super.setVisibility(visibility);
  }

  @Override
  public int getTabType()
  {
    return 0;
  }

  /**
   * Hook for subclasses; empty here, so clicks on the base class have no visible effect.
   */
  public void onTabSelected(int index)
  {
  }

  @Override
  public void onActivityResult(int index, Intent data)
  {
  }

  @Override
  public void onPageShown()
  {
  }
}
