/*
 * States stored by ThemeShopBaseView.setState; show sets VISIABLE and onDestroy sets DESTROYED.
 */
package app;

public enum ViewState {
    VISIABLE, INVISIABLE, DESTROYED;
}
