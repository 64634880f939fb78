/*
 * Puts the editor's text into the space text view, which also notifies its SpaceTextWatcher; null
 * is ignored.
 */
package app;

class SpaceTextCallback implements TextInputListener {
    final StyleHolder holder;

    SpaceTextCallback(StyleHolder styleHolder) {
        this.holder = styleHolder;
    }

    @Override
    public void onTextEntered(String text) {
        if (text != null) {
            this.holder.spaceText.setText(text);
        }
    }
}
