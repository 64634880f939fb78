/*
 * Callback that receives the new alpha value whenever the alpha setting changes.
 */
package app;

public interface AlphaChangeListener
{
    void onAlphaChanged(int alpha);
}
