package com.iflytek.thread;

/**
 * <p>
 * 描述：WaitableThread 的工作线程 <br>
 * 详细：执行一次任务后等待 delay 毫秒；期间被唤醒（interrupt）则再次执行任务，超时或被关闭则结束。 <br>
 *
 */
class RunnableThread extends Thread {

	private final WaitableThread owner;

	private volatile boolean shutdown;

	RunnableThread(WaitableThread owner) {
		this.owner = owner;
	}

	void startThread() {
		start();
	}

	void shutdownThread() {
		shutdown = true;
		interrupt();
	}

	boolean isThreadAlive() {
		return isAlive() && !shutdown;
	}

	@Override
	public void run() {
		while (!shutdown) {
			// Clears a leftover interrupt, so the wait below is not cut short by a wake-up that
			// came while the task ran.
			Thread.interrupted();
			owner.run();
			// With no delay the task runs once and the thread ends.
			if (shutdown || owner.delay <= 0) {
				break;
			}
			try {
				Thread.sleep(owner.delay);
				// The full delay passed with no wake-up, so the thread ends.
				break;
			} catch (InterruptedException e) {
				// woken up for a new task, or shut down
			}
		}
	}
}
