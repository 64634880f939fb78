/*
 * Passes the value picked on the font color picker to updateColors, which treats it as a color.
 */
package app;

class ColorPickListener implements OnIndexSelectedListener {
    final FontHolder holder;

    ColorPickListener(FontHolder fontHolder) {
        this.holder = fontHolder;
    }

    @Override
    public void onIndexSelected(int index) {
        this.holder.updateColors(index);
    }
}
