/*
 * Waits for the result of enabling a layout. On success with layout 0, it posts message 3 to the
 * owner's handler, with the two stored ints as arg1 and arg2. Skin events and any other layout are
 * ignored.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

class LayoutEnabledListener implements OnSkinOperationListener {
    final int what;
    final int what2;
    final FunctionKeyHandler owner;

    LayoutEnabledListener(FunctionKeyHandler owner, int what, int what2) {
        this.owner = owner;
        this.what = what;
        this.what2 = what2;
    }

    @Override
    public void onSkinInstalled(String skinId, int installStatus, String actualSkinId) {
    }

    @Override
    public void onSkinEnabled(String skinId, boolean success) {
    }

    @Override
    public void onSkinUnistalled(boolean success) {
    }

    @Override
    public void onLayoutEnabled(boolean success, int layout) {
        if (success && layout == 0) {
            // The owner's handler is created on demand, so it must exist before obtainMessage is
            // called.
            this.owner.ensureMessageHandler();
            this.owner.messageHandler.sendMessage(this.owner.messageHandler.obtainMessage(3, this.what, this.what2));
        }
    }
}
