/*
 * Notified by TranslateModeManager when a translation is scheduled, succeeds or fails.
 */
package app;

public interface TranslateCallback {
    void onTranslateStart();

    void onTranslateSuccess();

    void onTranslateError();
}
