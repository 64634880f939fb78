/*
 * Gives each thread its own two-element int array, created on that thread's first get and then
 * reused on later calls.
 */
package app;

final class IntArrayThreadLocal extends ThreadLocal<int[]> {

	@Override
	protected int[] initialValue() {
		return createBuffer();
	}

	protected int[] createBuffer() {
		return new int[2];
	}
}
