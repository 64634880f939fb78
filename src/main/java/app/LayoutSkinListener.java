/*
 * Skin-operation callback that reacts only to layout enablement. It posts message 2 to the page's
 * main-looper handler, which calls onLayoutEnabledChanged.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

class LayoutSkinListener implements OnSkinOperationListener {
    final SkinLayoutPage owner;

    LayoutSkinListener(final SkinLayoutPage owner) {
        this.owner = owner;
    }

    @Override
    public void onSkinEnabled(final String callbackSource, final boolean success) {

    }

    @Override
    public void onSkinInstalled(final String callbackSource, final int installFlag, final String skinName) {

    }

    @Override
    public void onSkinUnistalled(final boolean success) {

    }

    @Override
    public void onLayoutEnabled(final boolean success, final int layoutId) {
        // success and layoutId are ignored; the handler re-reads the current layout id from the
        // main process.
        this.owner.handler.sendEmptyMessage(2);
    }
}
