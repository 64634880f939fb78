/*
 * Callback with a single onDismissed notification that takes no arguments.
 */
package app;

public interface DismissCallback2 {

	void onDismissed();
}
