/*
 * Posted to the main thread when a ping fails; it reports true, which is the same value as a slow
 * network.
 */
package app;

class NotifyFailRunnable implements Runnable {
        final PingRunnable owner;

        NotifyFailRunnable(PingRunnable owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.callback.onResult(true);
        }
    }
