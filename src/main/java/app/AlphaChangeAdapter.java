/*
 * Forwards each alpha value from the seek bar to PopupCallback.setAlpha, which stores it for the
 * current keyboard mode.
 */
package app;

class AlphaChangeAdapter implements AlphaChangeListener {

    final PopupCallback popupCallback;

    AlphaChangeAdapter(PopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    @Override
    public void onAlphaChanged(int alpha) {
        this.popupCallback.setAlpha(alpha);
    }
}
