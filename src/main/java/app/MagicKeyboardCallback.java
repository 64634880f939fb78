/*
 * A single notification, onInputHidden, for implementers to react to.
 */
package app;

public interface MagicKeyboardCallback {

    void onInputHidden();
}
