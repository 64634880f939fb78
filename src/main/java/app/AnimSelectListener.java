/*
 * Animation-tab callback that adds the chosen animation to the shared load and share calls.
 */
package app;

public interface AnimSelectListener extends SkinShareStyleListener {
    void onAnimSelected(SkinStyleItem style);
}
