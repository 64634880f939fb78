/*
 * Carries a request id and its converted result from dispatchResult or dispatchError to
 * LoaderHandler2; data stays null for failures.
 */
package app;

final class LoadMessage {
    long requestId;
    Object data;

    LoadMessage() {
    }
}
