/*
 * Forwards skin uninstall and enable results from the skin operation listener to the owner's
 * handler; install and layout-enable events are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

class SkinOperationCallback implements OnSkinOperationListener {    final SettingSkinDataService owner;
    SkinOperationCallback(SettingSkinDataService owner) {
        this.owner = owner;
    }    @Override // com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener
    public void onSkinInstalled(String absPath, int skinType, String outPath) {
    }    @Override // com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener
    public void onSkinUnistalled(boolean success) {
        // Code 4 ORed into the mapped value for type 256, carrying the success flag as a Boolean.
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(this.owner.mapSkinTypeToMessage(256) | 4, success ? Boolean.TRUE : Boolean.FALSE));
    }    @Override // com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener
    public void onLayoutEnabled(boolean success, int layoutId) {
    }    @Override // com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener
    public void onSkinEnabled(String skinPath, boolean success) {
        // Code 3 on the same mapped value, carrying the skin path; the success flag is not passed
        // on.
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(this.owner.mapSkinTypeToMessage(256) | 3, skinPath));
    }
}
