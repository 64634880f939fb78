/*
 * Wipes the offline speech data off the main thread once the delete dialog has been confirmed.
 */
package app;

class SpeechDataDeleter implements Runnable {
    final DeleteConfirmListener5 owner;

    SpeechDataDeleter(DeleteConfirmListener5 deleteConfirmListener5) {
        this.owner = deleteConfirmListener5;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.outer.deleteSpeechFiles();
    }
}
