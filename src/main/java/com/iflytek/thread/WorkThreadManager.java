package com.iflytek.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * 描述：工作线程管理 <br>
 * 详细：线程池执行任务；后台任务在同一个后台线程上依次执行。 <br>
 *
 */
public final class WorkThreadManager {

	private static final ExecutorService POOL = Executors.newCachedThreadPool();

	private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

	/**
	 * One fixed pool per size. It is created on first use, reused for later tasks of that size,
	 * and never shut down here.
	 */
	private static final Map<Integer, ExecutorService> FIXED_POOLS = new HashMap<Integer, ExecutorService>();

	private WorkThreadManager() {
	}

	/**
	 * 在线程池中执行任务
	 */
	public static void executeTaskInPool(Runnable task) {
		if (task != null) {
			POOL.execute(task);
		}
	}

	/**
	 * 在固定大小的线程池中执行任务，同一大小的任务共用一个线程池
	 */
	public static void executeTaskInPool(Runnable task, int poolSize) {
		if (task == null) {
			return;
		}
		// A size of zero or less falls back to the shared cached pool.
		if (poolSize <= 0) {
			executeTaskInPool(task);
			return;
		}
		ExecutorService pool;
		// The lock stops two callers with the same size from each creating a pool.
		synchronized (FIXED_POOLS) {
			pool = FIXED_POOLS.get(poolSize);
			if (pool == null) {
				pool = Executors.newFixedThreadPool(poolSize);
				FIXED_POOLS.put(poolSize, pool);
			}
		}
		pool.execute(task);
	}

	/**
	 * 在后台线程中依次执行任务
	 */
	public static void executeTaskInBackground(Runnable task) {
		if (task != null) {
			BACKGROUND.execute(task);
		}
	}
}
