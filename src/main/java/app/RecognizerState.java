/*
 * Recognizer lifecycle states that AitalkMessageHandler sets through changeStatus.
 */
package app;

enum RecognizerState {
    Uninit,
    Initiating,
    Idle,
    Running,
    Building
}
