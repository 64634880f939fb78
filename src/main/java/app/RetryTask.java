/*
 * Runnable that calls attempt on each run until maxRetries runs have attempted, then calls
 * onFailed on every later run. For example, with maxRetries 2, runs one and two attempt and run
 * three fails. A maxRetries of 0 or less fails on the first run.
 */
package app;

abstract class RetryTask implements Runnable {

	private int maxRetries;
	private int retried;

	RetryTask(int maxRetries) {
		this.maxRetries = maxRetries;
		retried = 0;
	}

	@Override
	public void run() {
		if (retried < maxRetries) {
			// Counted before attempt so a re-run started from inside attempt sees the updated
			// count.
			retried++;
			this.attempt();
		} else {
			this.onFailed();
		}
	}

	protected abstract void attempt();
	protected abstract void onFailed();
}
