/*
 * Callback that receives a MenuItemImpl and reports the outcome as a boolean.
 */
package app;

import androidx.appcompat.view.menu.MenuItemImpl;

public abstract interface ItemInvoker
{
  public abstract boolean invokeItem(MenuItemImpl item);
}
