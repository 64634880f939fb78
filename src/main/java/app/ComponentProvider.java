/*
 * Declares a keyboard-type setter, a reset call, and accessors for input data, layout, suggestion
 * and talkback hosts.
 */
package app;

public interface ComponentProvider {
    void setKeyboardType(int type);
    void reset();
    ConfigProvider getInputData();
    KeyboardLayoutProvider getGridProvider();
    SuggestionView getKeyboardHost();
    TalkbackListener getImeHost();
}
