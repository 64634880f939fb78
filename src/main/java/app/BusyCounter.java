/*
 * Tracks how many callers are busy. acquire and release change one static count under a shared
 * lock, and isBusy is true only while the count is above zero.
 */
package app;

public class BusyCounter {
    private static byte[] lock = new byte[1];
    private static volatile long count = 0;

    public static void acquire() {
        synchronized (lock) {
            count++;
        }
    }

    public static void release() {
        synchronized (lock) {
            count--;
        }
    }

    public static boolean isBusy() {
        boolean isBusy = true;
        synchronized (lock) {
            if (count <= 0) {
                isBusy = false;
            }
        }
        return isBusy;
    }
}
