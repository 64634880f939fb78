/*
 * Read-only view of keyboard visibility, nav-bar hiding and nav-bar height.
 */
package app;

public interface NavBarState {
    boolean isKeyboardVisible();

    /**
     * 是否隐藏系统导航栏
     */
    boolean shouldHideNavBar();

    int getNavBarHeight();
}
