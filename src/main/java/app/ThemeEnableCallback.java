package app;

import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

/**
 * Finishes a deferred layout switch once the skin it needs has been enabled: posts message 3
 * carrying the key code and the layout type. A failure changes nothing.
 */
class ThemeEnableCallback implements OnSkinOperationListener {
    final int primaryCode;
    final int layoutType;
    final FunctionKeyHandler owner;

    ThemeEnableCallback(FunctionKeyHandler owner, int primaryCode, int layoutType) {
        this.owner = owner;
        this.primaryCode = primaryCode;
        this.layoutType = layoutType;
    }

    /**
     * Install, uninstall and layout events play no part in the deferred switch.
     */
    @Override
    public void onSkinInstalled(String skinId, int result, String path) {
    }

    @Override
    public void onSkinUnistalled(boolean success) {
    }

    @Override
    public void onSkinEnabled(String skinId, boolean success) {
        if (success) {
            // The handler may not exist yet, so it is made before posting.
            this.owner.ensureMessageHandler();
            // Posted through the handler's queue: arg1 is the key code, arg2 the layout type.
            this.owner.messageHandler.sendMessage(this.owner.messageHandler.obtainMessage(3, this.primaryCode, this.layoutType));
        }
    }

    @Override
    public void onLayoutEnabled(boolean success, int layoutId) {
    }
}
