/*
 * Hands out sequence numbers from 1 up to 0xFFFFFF and then wraps back to 1. A compare-and-set
 * loop keeps concurrent callers from receiving the same number within one cycle.
 */
package app;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceIdGenerator {

	private static AtomicInteger intSafe = new AtomicInteger(1);

	/**
	 * 获取一个新的序号，范围为1～0xFFFFFF
	 */
	public static int nextId() {
		for (;;) {
			int current = intSafe.get();
			int next = current + 1;
			// For example, when current is 0xFFFFFF the call returns 0xFFFFFF and stores 1.
			if (next > 0xFFFFFF) {
				next = 1;
			}
			if (intSafe.compareAndSet(current, next)) {
				return current;
			}
		}
	}

}
