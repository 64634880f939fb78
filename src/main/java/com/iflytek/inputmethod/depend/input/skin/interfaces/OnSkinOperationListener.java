package com.iflytek.inputmethod.depend.input.skin.interfaces;

/**
 * Callbacks of the skin service: a skin installed, uninstalled or enabled, a layout enabled.
 */
public interface OnSkinOperationListener {

    /**
     * The same four callbacks as ISkinOperationListener, but none declares RemoteException.
     */
    void onSkinInstalled(String skinId, int result, String path);

    void onSkinUnistalled(boolean success);

    void onSkinEnabled(String skinId, boolean success);

    void onLayoutEnabled(boolean success, int layoutId);
}
