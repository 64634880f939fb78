/*
 * One call held back while the remote service was unavailable, to be replayed later.
 */
package app;

import android.os.Bundle;

public class QueuedCall {
	final CallQueue owner;
	public String method;
	public Bundle args;

	public QueuedCall(CallQueue callQueue, String method, Bundle args) {
		owner = callQueue;
		this.method = method;
		this.args = args;
	}
}
