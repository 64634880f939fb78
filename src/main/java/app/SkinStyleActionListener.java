/*
 * Contract for loading a style item and reporting progress to a listener.
 */
package app;

public interface SkinStyleActionListener {
    void loadStyle(SkinStyleItem style, SkinLoadListener loadListener);
}
