/*
 * Callback contract that reports old and new values of state and modifier changes, and answers
 * whether a key type and code range is allowed.
 */
package app;

public interface KeyStateListener {

    void onStateChange(int fromChinese, int toChinese, int fromCoreIme, int toCoreIme,
              int fromPluginMode, int toPluginMode, int fromModifier, int toModifier);

    void onModifierChange(int fromCaps, int toCaps, int fromDirty, int toDirty);

    boolean isStateAllowed(int keyType, int codeStart, int codeEnd);
}
