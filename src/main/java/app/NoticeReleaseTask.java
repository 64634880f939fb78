package app;

/**
 * On release, writes the notices changed since the last save back to the notice file.
 */
final class NoticeReleaseTask implements Runnable {
    final NoticeNotifyTag owner;

    NoticeReleaseTask(NoticeNotifyTag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The owner writes the file on whichever thread runs this task.
        owner.saveNoticesToFile();
    }
}
