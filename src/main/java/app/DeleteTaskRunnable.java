/*
 * Runs on the executor thread and deletes the speech files through the view that is reached via
 * the listener which created it.
 */
package app;

class DeleteTaskRunnable implements Runnable {

    final DeleteConfirmListener4 listener;

    DeleteTaskRunnable(DeleteConfirmListener4 deleteConfirmListener) {
        this.listener = deleteConfirmListener;
    }

    @Override
    public void run() {
        listener.controller.deleteSpeechFiles();
    }
}
