/*
 * Adapts the app's ActionModeCallback events into calls on a platform ActionMode.Callback. Every
 * event first goes through getActionMode, which finds or creates one ActionModeWrapper per
 * ActionBarWrapper. Menus go through wrapMenu, which keeps one wrapper per incoming Menu. Nothing
 * in this class removes entries from either cache, so both grow for the life of this object.
 */
package app;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class ActionModeCallbackWrapper implements ActionModeCallback{
	
	final ActionMode.Callback callback;
	final ArrayList<ActionModeWrapper> wrappers;
	/**
	 * Maps each incoming menu to its MenuItemWrapper2, so onCreate and onPrepare give the callback
	 * the same wrapper object for the same menu.
	 */
	final CompactArrayMap<Menu, Menu> menus;
	final Context context;

	public ActionModeCallbackWrapper(Context context, ActionMode.Callback callback) {
		this.context = context;
		this.callback = callback;
		this.wrappers = new ArrayList<>();
		this.menus = new CompactArrayMap<>();
	}

	@Override
	public boolean onActionModeCreated(ActionBarWrapper actionBar, Menu menu) {
		return this.callback.onCreateActionMode(this.getActionMode(actionBar), this.wrapMenu(menu));
	}

	@Override
	public boolean onActionModePrepared(ActionBarWrapper actionBar, Menu menu) {
		return this.callback.onPrepareActionMode(this.getActionMode(actionBar), this.wrapMenu(menu));
	}

	@Override
	public boolean onActionItemSelected(ActionBarWrapper actionBar, MenuItem item) {
		// Items are not cached, so each selection builds a fresh MenuItemWrapper. The cast throws
		// ClassCastException unless the item is a MenuItemCompat.
		return this.callback.onActionItemClicked(this.getActionMode(actionBar), new MenuItemWrapper(this.context, (MenuItemCompat)item));
	}

	@Override
	public void onActionModeDestroyed(ActionBarWrapper actionBar) {
		this.callback.onDestroyActionMode(this.getActionMode(actionBar));
	}

	// Wraps each menu once and reuses the wrapper on later calls
	private Menu wrapMenu(Menu menu) {
		Menu wrapped = this.menus.get(menu);
		if(wrapped == null) {
			wrapped = new MenuItemWrapper2(this.context, (MenuCompat)menu);
			this.menus.put(menu, wrapped);
		}

		return wrapped;
	}

	/**
	 * Linear search that matches by reference on wrapper.wrapped and skips null entries. On a miss
	 * a new wrapper is appended, so later calls for the same action bar return the same
	 * ActionMode.
	 */
	public ActionMode getActionMode(ActionBarWrapper actionBar) {
		int size = this.wrappers.size();

		for(int i = 0; i < size; ++i) {
			ActionModeWrapper wrapper = this.wrappers.get(i);
			if(wrapper != null && wrapper.wrapped == actionBar) {
				return wrapper;
			}
		}

		ActionModeWrapper created = new ActionModeWrapper(this.context, actionBar);
		this.wrappers.add(created);
		return created;
	}

}
