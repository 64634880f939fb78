package com.iflytek.thread;

/**
 * <p>
 * 描述：继承线程类防止频繁开、销子线程耗费资源，降低性能 <br>
 * 详细：提出一个“回到战壕”的概念，一次任务执行完成后不销毁线程，进入等待状态。 <br>
 *
 */
public abstract class WaitableThread implements Runnable {

	/** 线程等待时间 */
	long delay;

	private RunnableThread worker;

	public WaitableThread(long delay) {
		this.delay = delay;
	}

	public WaitableThread() {
		this.delay = 0L;
	}

	/**
	 * 
	 * <p>
	 * 描述：启动线程 <br>
	 * 详细：子线程未启动时启动，子线程启动后在“回到战壕”时唤醒线程进行新的任务。 <br>
	 * 用法：多次调用懒惰式启动，仅在需要时启动。 <br>
	 * 
	 */
	public void start() {
		// A worker that has not started or has finished is recreated; a live one is interrupted so
		// it can leave its wait and take the new task.
		boolean flag = this.isAlive();
		if (!flag) {
			this.worker = new RunnableThread(this);
			this.worker.startThread();
		} else {
			this.worker.interrupt();
		}
	}

	/**
	 * <p>
	 * 描述：销毁线程 <br>
	 * 详细：销毁线程，在使用完成线程后调用 <br>
	 * 用法：在使用完成线程后调用 <br>
	 *
	 */
	public void shutdown() {
		// Before start there is no worker, so this does nothing.
		if (this.worker != null) {
			this.worker.shutdownThread();
		}
	}

	/**
	 * <p>
	 * 描述：用于判断线程是否在活动状态 <br>
	 * 详细：目前线程是否处于运行状态 <br>
	 * 用法： <br>
	 * 参数返回：“是”表示线程在活动状态，“否”表示线程在非活动状态。 <br>
	 *
	 * @return 是否在活动状态
	 */
	public boolean isAlive() {
		return this.worker != null ? this.worker.isThreadAlive() : false;
	}

	/**
	 * <p>
	 * 描述：返回线程 Id <br>
	 * 详细：线程 Id <br>
	 * 用法：线程 Id <br>
	 * 参数返回：线程 Id,如果线程尚未启动，返回值是 0. <br>
	 * Long 类变量，线程 Id. 如果线程尚未启动，返回值是 0.
	 *
	 * @return 线程 Id
	 */
	public long getId() {
		// Returns 0 before the first start; after a restart it is the new worker's id.
		return this.worker != null ? this.worker.getId() : 0L;
	}

	/**
	 * <p>
	 * 描述：线程等待 <br>
	 * 详细：在一定毫秒内线程睡眠，根据需求使用 <br>
	 * 用法：在一定毫秒内线程睡眠，根据需求使用 <br>
	 *
	 * @param millis 线程等待时间
	 * @throws InterruptedException 异步线程中断异常
	 */
	public static void sleep(long millis) throws InterruptedException {
		Thread.sleep(millis);
	}

	@Override
	public abstract void run();

}
