/*
 * Posted to the main thread after a successful ping, and delivers the computed slow flag to the
 * owning task's callback.
 */
package app;

class NotifySpeedRunnable implements Runnable {
        final PingRunnable owner;
        final boolean success;

        NotifySpeedRunnable(PingRunnable owner, boolean success) {
            this.owner = owner;
            this.success = success;
        }

        @Override
        public void run() {
            owner.callback.onResult(success);
        }
    }
