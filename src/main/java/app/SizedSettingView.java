/*
 * A setting page that also reports its width and height.
 */
package app;

public interface SizedSettingView extends SettingView {
    int getWidth();

    int getHeight();
}
