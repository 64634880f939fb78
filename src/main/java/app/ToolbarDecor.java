/*
 * Declares what a toolbar decoration offers: title and subtitle, icon and logo, navigation and
 * display options, menu and overflow-menu control, saving and restoring hierarchy state, and an
 * animated visibility change. Only the contract is defined here, so callers work without knowing
 * the implementation.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

public interface ToolbarDecor {
   CharSequence getTitle();

   /**
    * The title can be set as text here or with an int through setTitleRes.
    */
   void setTitle(final CharSequence p0);

   void setTitleRes(final int p0);

   void setSubtitle(final CharSequence p0);

   int getDisplayOptions();

   ViewGroup getViewGroup();

   Context getContext();

   boolean hasExpandedActionView();

   void dismissPopupMenus();

   void setCollapsible(final boolean p0);

   int getNavigationMode();

   void restoreHierarchyState();

   void saveHierarchyState();

   void setProgressState(final int p0);

   void setIcon(final int p0);

   void setLogo(final Drawable p0);

   void setDropdownEnabled(final boolean p0);

   void setWindowCallback(final Window.Callback p0);

   void setMenuRes(final int p0);

   void setMenu(final Menu p0, final MenuBuilder2 p1);

   void setMenuPresenter(final MenuBuilder2 p0, final MenuBuilderCallback p1);

   void setMenuHandler(final ChildContainer p0);

   Menu getMenu();

   boolean isOverflowMenuShowing();

   boolean hasLogo();

   boolean canShowOverflowMenu();

   boolean isMenuPrepared();

   boolean hasOverflowMenu();

   void hideOverflowMenu();

   void showOverflowMenu();

   ToolbarAnimation animateVisibility(final int p0, final long p1);
}
