/*
 * Bottom-tab settings screen. init stacks a weighted content area above a fixed-height tab strip,
 * then builds the tab list and only the page for pendingIndex. Other pages are created the first
 * time their tab is chosen in onActivityResult. They are kept in contentContainer, and only the
 * page whose tab type matches the selected tab stays visible. Lifecycle calls are forwarded to
 * every created page. An optional app-recommend tab at position 3 can carry a badge and a one-time
 * toast tip, whose state is saved through ToastDataManager.
 */
package com.iflytek.inputmethod.setting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.cache.entity.GetToastData;
import com.iflytek.inputmethod.newui.view.display.impl.ToastDataManager;
import com.iflytek.inputmethod.setting.SettingChangeListener;
import com.iflytek.inputmethod.setting.apprecommend.view.AppRecommendTabView;
import com.iflytek.inputmethod.setting.lexicon.view.DictTopTabView;
import com.iflytek.inputmethod.setting.more.MoreSettingView;
import com.iflytek.inputmethod.setting.skin.theme.view.SkinTopTabView;
import com.iflytek.inputmethod.setting.usercenter.UserCenterView;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SettingTabView extends BaseTabView
  implements SettingChangeListener
{
  private View currentView;
  /**
   * Only ever set false in the code shown, so the tab list built here has four tabs, and position
   * 3 holds the More tab of type 4.
   */
  private boolean hasAppRecommend = false;
  private boolean hasToastTip;
  private Toast toast;
  /**
   * Set when a tip is requested, and cleared once the tip is handled while the recommend tab is
   * selected.
   */
  private boolean toastPending = false;

  public SettingTabView(Activity paramActivity, TabDelegate paramSettingsActivity) {
    super(paramActivity, paramSettingsActivity);
  }

  @Override
  public final void init(Context paramContext)
  {
    setBackgroundResource(2131230751);

    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and orientation 1 is vertical.
    LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(-1, -1);
    setLayoutParams(localObject);

    setOrientation(1);

    this.contentContainer = new LinearLayout(paramContext);
    // Weight 1 gives the content all height left after the fixed strip, which pushes the strip to
    // the bottom.
    localObject = new LinearLayout.LayoutParams(-1, -2);
    ((LinearLayout.LayoutParams)localObject).weight = 1.0F;
    this.contentContainer.setLayoutParams(localObject);
    addView(this.contentContainer);

    // Strip height comes from a dimension resource; gravity 80 is Gravity.BOTTOM.
    int i = (int)getResources().getDimension(2131296269);
    this.tabContainer = new LinearLayout(paramContext);
    localObject = new LinearLayout.LayoutParams(-1, i);
    ((LinearLayout.LayoutParams)localObject).gravity = 80;
    this.tabContainer.setLayoutParams(localObject);
    this.tabContainer.setBackgroundResource(2130837664);
    addView(this.tabContainer);

    // Both containers already exist here, so the overridden builders only fill them and do not
    // create them.
    buildTabBar(paramContext);
    buildContent(paramContext);
  }

  @Override
  protected final void buildTabBar(Context paramContext) {
    // The order of adds fixes tab positions: strip child i is tabs element i, and onClick and
    // onActivityResult rely on that.
    this.tabs = new ArrayList();
    Resources localResources = this.context.getResources();
    this.tabs.add(new TabItem(localResources.getDrawable(2130837707), localResources.getDrawable(2130837709), this.context.getString(2131428533), 0, null));

    this.tabs.add(new TabItem(localResources.getDrawable(2130837687), localResources.getDrawable(2130837688), this.context.getString(2131428535), 1, null));

    this.tabs.add(new TabItem(localResources.getDrawable(2130837710), localResources.getDrawable(2130837711), this.context.getString(2131428537), 2, null));

    // When included, the recommend tab takes position 3 and moves the More tab to position 4.
    if (this.hasAppRecommend) {
      this.tabs.add(new TabItem(localResources.getDrawable(2130837697), localResources.getDrawable(2130837698), this.context.getString(2131428538), 3, null));
    }

    // Next the pending tab is marked selected, so pendingIndex must be below the tab count (4 or
    // 5), or get throws IndexOutOfBoundsException.
    this.tabs.add(new TabItem(localResources.getDrawable(2130837692), localResources.getDrawable(2130837696), this.context.getString(2131428542), 4, null));

    ((TabItem)this.tabs.get(this.pendingIndex)).markSelected();

    if ((this.hasAppRecommend) && (this.hasToastTip)) {
      ((TabItem)this.tabs.get(3)).setBadgeVisible(this.hasToastTip);
    }

    Iterator localIterator = this.tabs.iterator();
    while (localIterator.hasNext()) {
      TabItem localObject1 = (TabItem)localIterator.next();
      // Each plain TabButton uses this view as its click listener.
      Object localObject2 = new TabButton(paramContext);
      ((TabButton)localObject2).setTabInfo(localObject1);
      ((TabButton)localObject2).setOnClickListener(this);
      this.tabContainer.addView((View)localObject2);
    }
  }

  @Override
  protected final void buildContent(Context paramContext) {
    // Only the initially pending page is built now; the others wait until their tab is first
    // chosen.
    int i = this.pendingIndex;
    createTabPage(i);
  }

  /**
   * The page class is chosen by the tab's type, not its position, and unknown types fall back to
   * MoreSettingView. The saved sub-index is applied before init so the page opens on it.
   * markPageCreated stops onActivityResult from building the page twice. Every page must implement
   * TabPageCallback.
   */
  private void createTabPage(int paramInt) {
    TabItem localLevelItem = (TabItem)this.tabs.get(paramInt);
    Object localObject;
    switch (localLevelItem.getType()) {
    case 0:
      localObject = new SkinTopTabView((Activity)this.context);
      break;
    case 1:
      localObject = new DictTopTabView(this.context, (TabDelegate)this.owner);
      break;
    case 2:
      localObject = new UserCenterView(this.context, (TabDelegate)this.owner);
      break;
    case 3:
      localObject = new AppRecommendTabView(this.context, null);
      ((AppRecommendTabView)localObject).setSettingListener(this);
      break;
    case 4:
      localObject = new MoreSettingView(this.context);

      break;
    default:
      localObject = new MoreSettingView(this.context);
    }

    ((TabPageCallback)localObject).setVisibility(0);
    if ((localObject instanceof MenuPageBase)) {
      ((MenuPageBase)localObject).setCurrentIndex(localLevelItem.getSubIndex());
    }
    ((TabPageCallback)localObject).init(this.context);
    this.currentView = ((TabPageCallback)localObject).getView();
    this.contentContainer.addView(this.currentView);
    localLevelItem.markPageCreated();
  }

  /**
   * requestCode is the tab to switch to and resultCode a sub-index inside it, and a negative value
   * skips that half. Example: (1, 2, data) opens tab 1, stores 2 as its sub-index, and passes 2
   * and data to the now current page if that page is a MenuPageBase.
   */
  public final void onTabResult(int requestCode, int resultCode, Intent paramIntent) {
    if (requestCode >= 0) {
      this.pendingIndex = requestCode;
      onActivityResult(this.pendingIndex, paramIntent);
    }

    if (resultCode >= 0) {
      ((TabItem)this.tabs.get(requestCode)).setSubIndex(resultCode);

      if (this.currentView != null&&(this.currentView instanceof MenuPageBase ))
      {
        ((MenuPageBase )this.currentView).onActivityResult(resultCode, paramIntent);
      }
    }
  }

  /**
   * A tap is handled exactly like a result with no Intent.
   */
  @Override
  public final void onTabSelected(int paramInt) {
    onActivityResult(paramInt, null);
  }

  @Override
  public final void onActivityResult(int requestCode, Intent paramIntent)
  {
    // Builds the target page if it does not exist yet; all other tabs are skipped.
    int i = this.tabs.size();
    for (int j = 0; j < i; j++) {
      if ((((TabItem)this.tabs.get(j)).isPageCreated()) || 
        (j != requestCode)) {
        continue;
      }
      createTabPage(requestCode);
      break;
    }

    // Shows the child whose getTabType equals the target tab's type and hides the rest with GONE
    // (8); every child must be a MenuTabItemView.
    i = this.contentContainer.getChildCount();
    for (int j = 0; j < i; j++) {
      MenuTabItemView localTabItemView = (MenuTabItemView)this.contentContainer.getChildAt(j);
      if (localTabItemView == null) {
        continue;
      }
      if (localTabItemView.getTabType() == ((TabItem)this.tabs.get(requestCode)).getType())
      {
        localTabItemView.setVisibility(0);
        this.currentView = localTabItemView.getView();
      }else {
        localTabItemView.setVisibility(8);
      }
    }
    // Button highlights change only when the tab changes. select runs before the toast check
    // because showToastTip only shows the tip when the recommend button is selected.
    if (requestCode != this.selectedIndex) {
      TabButton localObject = (TabButton)this.tabContainer.getChildAt(requestCode);
      TabButton localTabButton = (TabButton)this.tabContainer.getChildAt(this.selectedIndex);

      localObject.select();
      if ((this.toastPending) && (this.hasAppRecommend) && (requestCode == 3)) {
        showToastTip();
      }
      localTabButton.deselect();
    }
    // Updated after the swap so the old index is still there to deselect.
    this.selectedIndex = requestCode;

    // Position 2 and the More tab log a counter. Positions 0 and 1 instead tell their page it was
    // shown, so those pages must be MenuPageBase.
    if (2 == requestCode)
    {
      IFlyLogger.collect(3, "1039", 1L);
    }
    else if ((4 == requestCode) || ((!this.hasAppRecommend) && (3 == requestCode)))
    {
      IFlyLogger.collect(3, "1040", 1L);
    }
    else if (requestCode == 0) {
      ((MenuPageBase)this.currentView).onPageShown();
    }
    else if (1 == requestCode)
      ((MenuPageBase)this.currentView).onPageShown();
  }

  /**
   * The forwarders below assume every child of contentContainer is a TabPageCallback; only pages
   * already created are reached.
   */
  public final void onPause()
  {
    int i = this.contentContainer.getChildCount();
    for (int j = 0; j < i; j++) {
      View localView = this.contentContainer.getChildAt(j);
      if (localView != null)
        ((TabPageCallback)localView).onPause();
    }
  }

  public final void onResume()
  {
    int i = this.contentContainer.getChildCount();
    for (int j = 0; j < i; j++) {
      View localView = this.contentContainer.getChildAt(j);
      if (localView != null)
        ((TabPageCallback)localView).onStart();
    }
  }

  public final void onShow()
  {
    int i = this.contentContainer.getChildCount();
    for (int j = 0; j < i; j++) {
      View localView = this.contentContainer.getChildAt(j);
      if (localView != null)
        ((TabPageCallback)localView).onShow();
    }
  }

  /**
   * Hiding forwards onStop, the same as onStop itself.
   */
  public final void onHide()
  {
    int i = this.contentContainer.getChildCount();
    for (int j = 0; j < i; j++) {
      View localView = this.contentContainer.getChildAt(j);
      if (localView != null)
        ((TabPageCallback)localView).onStop();
    }
  }

  public final void onStop()
  {
    int i = this.contentContainer.getChildCount();
    for (int j = 0; j < i; j++) {
      View localView = this.contentContainer.getChildAt(j);
      if (localView != null)
        ((TabPageCallback)localView).onStop();
    }
  }

  public final void onDestroy()
  {
    int i = this.contentContainer.getChildCount();
    for (int j = 0; j < i; j++) {
      View localView = this.contentContainer.getChildAt(j);
      if (localView != null)
        ((TabPageCallback)localView).onDestroy();
    }
  }

  /**
   * The result goes only to the first SkinTopTabView child; if that page was never created,
   * nothing happens.
   */
  public final void onSkinActivityResult(int i, int j, Intent paramIntent)
  {
    int k = this.contentContainer.getChildCount();
    for (int l = 0; l < k; l++) {
      View localView = this.contentContainer.getChildAt(l);
      if (!(localView instanceof SkinTopTabView))
        continue;
      ((SkinTopTabView)localView).handleActivityResult(i, j, paramIntent);
      break;
    }
  }

  /**
   * Rebuilds the button at position 3 with a badged TabItem and restores its selected look. It
   * does nothing unless the recommend tab is enabled and the strip exists.
   */
  public final void refreshAppRecommendTab()
  {
    TabButton localTabButton;
    Resources localResources;
    if ((this.hasAppRecommend) && (this.tabContainer != null)) {
      localResources = this.context.getResources();
      localTabButton = (TabButton)this.tabContainer.getChildAt(3);

      // Selection is read before the views are cleared so it can be reapplied after setTabInfo.
      boolean bool = localTabButton.isTabSelected();
      localTabButton.removeAllViews();

      TabItem localLevelItem = new TabItem(localResources.getDrawable(2130837697), localResources.getDrawable(2130837698), this.context.getString(2131428538), 3, null);
      localLevelItem.setBadgeVisible(true);

      localTabButton.setTabInfo(localLevelItem);

      if (bool)
        localTabButton.select();
      else
        localTabButton.deselect();
    }
  }

  /**
   * Marks the tip as pending, but acts only if the button at position 3 is selected; otherwise
   * onActivityResult calls back when that tab is chosen. Once handled, the badge is hidden, the
   * light flag is set to "0", and the data is saved.
   */
  @Override
  public final void showToastTip()
  {
    if (this.hasAppRecommend) {
      this.toastPending = true;
      TabButton localTabButton = (TabButton)this.tabContainer.getChildAt(3);

      if ((!this.toastPending) || (!localTabButton.isTabSelected())) {
        return;
      }
      Context context = this.context;
      GetToastData localAppToastData = ToastDataManager.getInstance(context).getToastData("04", context);

      if (localAppToastData != null) {
          String str = localAppToastData.getToast();
          if (str != null)
          {
            // Passes the previous Toast in and keeps the one returned.
            this.toast = DisplayUtils.showToastTip(context, this.toast, str);

            // Text is cleared before saving so the same tip is not shown again.
            localAppToastData.setToast(null);
          }
          localTabButton.hideBadge();

          localAppToastData.setLight("0");

          this.toastPending = false;

          ToastDataManager.getInstance(context).saveToastData(localAppToastData, context);
      }else {
          // With no stored data, a fresh record under the same key is saved with the light
          // cleared.
          GetToastData data = new GetToastData();
          data.setLightType("04");

          localTabButton.hideBadge();

          data.setLight("0");

          this.toastPending = false;

          ToastDataManager.getInstance(context).saveToastData(data, context);
      }
    }
  }

  /**
   * Only clears the flag; buttons that are already built stay.
   */
  public final void disableAppRecommend() {
    this.hasAppRecommend = false;
  }

  public final boolean isAppRecommendEnabled() {
    return this.hasAppRecommend;
  }
}
