/*
 * Forwards the index picked on the font brightness picker to the font listener's
 * onBrightnessChanged, and skips it when no listener is set.
 */
package app;

class BrightnessPickListener implements OnIndexSelectedListener {
    final FontHolder holder;

    BrightnessPickListener(FontHolder fontHolder) {
        this.holder = fontHolder;
    }

    @Override
    public void onIndexSelected(int index) {
        if (this.holder.listener != null) {
            this.holder.listener.onBrightnessChanged(index);
        }
    }
}
