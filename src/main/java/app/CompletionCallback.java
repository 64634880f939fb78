/*
 * Callback with a single onCompleted notification that takes no arguments.
 */
package app;

public interface CompletionCallback {

	void onCompleted();
}
