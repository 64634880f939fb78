package app;

/**
 * Loads the stored notices from the notice file off the main thread.
 */
final class NoticeLoadTask implements Runnable {
    final NoticeNotifyTag owner;

    NoticeLoadTask(NoticeNotifyTag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The owner does the file read; this task only carries the call to a worker.
        owner.loadNoticesFromFile();
    }
}
