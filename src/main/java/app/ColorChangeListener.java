/*
 * Receives the four current colors each time ThemeColorHelper publishes them.
 */
package app;

public interface ColorChangeListener {
     void onColorsChanged(int backgroundColor, int textMainColor, int textSubColor, int pressedColor);
}
