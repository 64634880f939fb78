/*
 * Wraps menu items and submenus, caching one wrapper per MenuItemCompat or Menu2 in maps created
 * on first use. Repeated calls for the same object return the same wrapper, and other types are
 * returned unchanged. The remove methods prune only the item cache.
 */
package app;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

abstract class MenuWrapperFactory
{
	final Context									context;
	private Map<MenuItemCompat, MenuItem>	menuItems;
	private Map<Menu2, SubMenu>			subMenus;

	MenuWrapperFactory(Context context)
	{
		this.context = context;
	}

	final MenuItem wrapMenuItem(MenuItem menuItem)
	{
		if (menuItem instanceof MenuItemCompat)
		{
			MenuItemCompat sMenuItem = (MenuItemCompat) menuItem;
			if (menuItems == null)
			{
				menuItems = new ParamMap<MenuItemCompat, MenuItem>();
			}
			MenuItem item = menuItems.get(menuItem);
			if (item == null)
			{
				item = new MenuItemWrapper(context, sMenuItem);
				menuItems.put(sMenuItem, item);
			}
			return item;
		}
		return menuItem;
	}

	final SubMenu wrapSubMenu(SubMenu subMenu)
	{
		if (subMenu instanceof Menu2)
		{
			Menu2 sMenu = (Menu2) subMenu;
			if (subMenus == null)
			{
				subMenus = new ParamMap<Menu2, SubMenu>();
			}
			SubMenu s = subMenus.get(sMenu);
			if (s == null)
			{
				s = new SubMenuWrapper(context, sMenu);
				subMenus.put(sMenu, s);
			}
			return s;
		}
		return subMenu;
	}

	/**
	 * Drops all cached wrappers, so later wrap calls create fresh ones.
	 */
	final void clearWrappers()
	{
		if (menuItems != null)
		{
			menuItems.clear();
		}
		if (subMenus != null)
		{
			subMenus.clear();
		}
	}

	/**
	 * Removes every cached item in the group; removing through the iterator keeps the loop valid
	 * while entries are deleted.
	 */
	final void removeByGroupId(int groupId)
	{
		if (menuItems != null)
		{
			Iterator<MenuItemCompat> iterator = menuItems.keySet().iterator();
			while (iterator.hasNext())
			{
				int g = iterator.next().getGroupId();
				if (groupId == g)
				{
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Stops after the first matching id, so only one cached item is removed even if several share
	 * that id.
	 */
	final void removeById(int id)
	{
		if (menuItems != null)
		{
			Iterator<MenuItemCompat> iterator = menuItems.keySet().iterator();
			while (iterator.hasNext())
			{
				int i = iterator.next().getItemId();
				if (id == i)
				{
					iterator.remove();
					return;
				}
			}
		}
	}
}
