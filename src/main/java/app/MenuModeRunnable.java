/*
 * Switches the owner's menu mode and shows a pending overflow popup, recording it on the owner
 * only when it actually appears.
 */
package app;

import android.view.View;

/**
 * 切换菜单模式并显示弹出菜单的任务
 * 
 */
class MenuModeRunnable implements Runnable {
    final OverflowMenu owner;
    private OverflowPopup candidate;

    public MenuModeRunnable(OverflowMenu owner, OverflowPopup candidate){
		this.owner = owner;
		this.candidate = candidate;
	}

    @Override
    public void run() {
        if (owner.menu != null) {
        	owner.menu.changeMenuMode();
        }
        final View anchor = ((View) owner.menuView);
        // A missing window token means the anchor is not attached to a window, so the popup is
        // skipped.
        if (anchor != null && anchor.getWindowToken() != null) {
            if (candidate.tryShow()) {
            	owner.overflowPopup = candidate;
            }
        }
    	// Cleared whether or not the popup showed.
    	owner.postedOpenRunnable = null;
    }
}
