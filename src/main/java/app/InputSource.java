/*
 * Enumerates the origins of an input event, including an unknown fallback.
 */
package app;

public enum InputSource {
    E_FROM_INPUT,
    E_FROM_CHOOSE_CANDIDATA,
    E_FROM_CHOOSE_COMPOSING,
    E_FROM_DELETE,
    E_FROM_PREDICT,
    E_FROM_UNKNOW;

}
