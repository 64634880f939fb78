/*
 * Colours used by the magnifier for background, highlight, text and secondary text.
 */
package app;

public interface MagnifierPalette {

    int getBackgroundColor();

    int getHighlightColor();

    int getTextColor();

    int getSecondaryTextColor();
}
