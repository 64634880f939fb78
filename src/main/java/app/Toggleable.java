/*
 * Contract for a component that can be shown and enabled or disabled.
 */
package app;

public interface Toggleable {
    public void show();

    public void setEnabled(boolean enabled);
}
