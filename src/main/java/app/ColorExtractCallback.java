/*
 * Receives a sampled color; ThemeColorHelper passes 0 for the candidate background and 1 for the
 * outer layout.
 */
package app;

public interface ColorExtractCallback {
    void onColorReady(int color, int i);
}
