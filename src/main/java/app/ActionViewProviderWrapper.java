/*
 * Adapts a platform ActionProvider to the wrapper's menu item by forwarding action-view creation
 * and visibility queries to the inner provider held by the superclass. For visibility changes it
 * sits in the middle: it registers itself with the inner provider and relays each change to the
 * stored callback.
 */
package app;

import android.content.Context;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

/**
 * Forwards action view and visibility calls to the wrapped {@link ActionProvider}.
 */
class ActionViewProviderWrapper extends ActionProviderWrapper
    implements ActionProvider.VisibilityListener {

  final MenuItemWrapper menuItemWrapper;

  /**
   * Receives relayed visibility changes; while null, changes from the inner provider are dropped.
   */
  private VisibilityCallback visibilityListener;

  ActionViewProviderWrapper(MenuItemWrapper menuItem, Context context, ActionProvider actionProvider) {
    super(menuItem, context, actionProvider);
    this.menuItemWrapper = menuItem;
  }

  @Override
  public View onCreateActionView(MenuItem forItem) {
    return innerProvider.onCreateActionView(forItem);
  }

  @Override
  public boolean overridesItemVisibility() {
    return innerProvider.overridesItemVisibility();
  }

  @Override
  public boolean isVisible() {
    return innerProvider.isVisible();
  }

  @Override
  public void setVisibilityListener(VisibilityCallback listener) {
    this.visibilityListener = listener;
    // Registers this wrapper rather than the callback, so inner changes arrive at
    // onActionProviderVisibilityChanged; null is passed on when the callback is cleared.
    innerProvider.setVisibilityListener(listener == null ? null : this);
  }

  @Override
  public void onActionProviderVisibilityChanged(boolean isVisible) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(isVisible);
    }
  }
}
