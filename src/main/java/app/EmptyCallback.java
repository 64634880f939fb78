package app;

/**
 * 空实现的回调.
 */
final class EmptyCallback implements CallbackHolder.Callbacks.Callback {}
