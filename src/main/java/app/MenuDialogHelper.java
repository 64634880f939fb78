/*
 * Shows a MenuBuilder's items as a list dialog and ties the dialog back to the menu. show builds
 * the dialog on an ItemListHost adapter registered with the menu, so a click runs that item's
 * action and a dismiss tells the presenter the menu closed. Menu and Back are tracked from down to
 * up through the window's key dispatcher state and close all menus on release. Other keys go to
 * the menu's shortcuts. Close and submenu callbacks are passed on to parentCallback when it is
 * set.
 */
package app;

import android.content.DialogInterface;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Helper to manage showing submenus in dialog form.
 */
class MenuDialogHelper implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, DialogInterface.OnKeyListener,
        MenuBuilder2 {
    
    private MenuBuilder menu;
    /**
     * Created by show; onDismiss and onClick use it, so they depend on show having run.
     */
    ItemListHost listPresenter;
    /**
     * Null until show, so dismiss does nothing before then.
     */
    private AppAlertDialog dialog;
    private MenuBuilder2 parentCallback;

    public MenuDialogHelper(MenuBuilder menu) {
        this.menu = menu;
    }
    
    /**
     * Shows menu as a dialog.
     */
    public void show(IBinder windowToken) {
        MenuBuilder menu = this.menu;
        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(menu.getContext());

        listPresenter =
                new ItemListHost(builder.getContext(),
                        Layouts.abc_list_menu_item_layout);
        listPresenter.setCallback(this);
        // The presenter is registered on the menu, and its adapter backs the dialog list with this
        // helper as the click listener.
        this.menu.addMenuPresenter(listPresenter);
        builder.setAdapter(listPresenter.getAdapter(), this);
        
        // Set the title
        final View headerView = menu.getHeaderView();
        if (headerView != null) {
            // Menu's client has given a custom header view, use it
            builder.setCustomTitle(headerView);
        } else {
            // Otherwise use the (text) title and icon
            builder.setIcon(menu.getHeaderIcon()).setTitle(menu.getHeaderTitle());
        }
        
        // Set the key listener
        builder.setOnKeyListener(this);
        dialog = builder.create();
        dialog.setOnDismissListener(this);
        
        // Get the window
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is attached to the window whose token is given; with a null token, the
        // attributes keep the token they already had.
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        if (windowToken != null) {
            lp.token = windowToken;
        }
        // FLAG_ALT_FOCUSABLE_IM inverts how this focusable window interacts with the input method.
        lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        dialog.show();
    }
    
    /**
     * Handles key events that were dispatched to the dialog.
     * 
     * @param dialog The dialog receiving the dispatched key event. 
     * @param keyCode The key code of the event.
     * @param event The key event.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Menu and Back are tracked so that only a full press and release closes the menu.
        if ((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_BACK)) {
            Window w = this.dialog.getWindow();

            // Only the first down, not its auto-repeats, starts tracking, and only when the window
            // has a dispatcher state.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (w != null) {
                    final View decor = w.getDecorView();
                    if (decor != null) {
                        final KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null) {
                            ds.startTracking(event, this);
                            handled = true;
                        }
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                if (w != null) {
                    final View decor = w.getDecorView();
                    if (decor != null) {
                        final KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null && ds.isTracking(event)) {
                            menu.close(true /* closeAllMenus */);
                            dialog.dismiss();
                            handled = true;
                        }
                    }
                }
            }
        }
        
        // Unhandled keys, including a Menu or Back down with no dispatcher state, are offered to
        // the menu as shortcuts with flags 0.
        if (!handled) {
            handled = menu.performShortcut(keyCode, event, 0);
        }
        
        return handled;
    }
    
    /**
     * Dismisses the dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    /**
     * Called when the dialog is dismissed. 
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal, whether by key, click or code, is reported to the presenter as all
        // menus closing.
        listPresenter.onCloseMenu(menu, true);
    }
    
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // The dialog closes when all menus close or when this menu itself closes; closing another
        // menu alone keeps it open. The parent hears every close either way.
        if (allMenusAreClosing || menu == this.menu) {
            dismiss();
        }
        if (parentCallback != null) {
        	parentCallback.onCloseMenu(menu, allMenusAreClosing);
        }
    }
    
    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
    	// Without a parent callback, a submenu request is declined by returning false.
    	if (parentCallback != null) {
    		return parentCallback.onOpenSubMenu(subMenu);
    	}
        return false;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked position indexes the same adapter the dialog list was built from.
        menu.performItemAction((MenuItemData) listPresenter.getAdapter().getItem(which), 0);
    }
}
