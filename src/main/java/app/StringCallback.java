/*
 * Single-method callback that receives the text a user selected.
 */
package app;

public interface StringCallback {
    void onSelected(String text);
}
