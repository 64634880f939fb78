/*
 * Lifecycle states that ThemeShopBaseView2 records through setViewState during show and onDestroy.
 */
package app;

public enum ViewState2 {
	VISIABLE, INVISIABLE, DESTROYED ,
}
