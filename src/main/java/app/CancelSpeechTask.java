package app;

/**
 * Cancels the speech session on the serial executor.
 */
class CancelSpeechTask implements Runnable {
    final NormalSpeechHandler owner;
    final SpeechEventListener speechView;

    CancelSpeechTask(NormalSpeechHandler owner, SpeechEventListener speechView) {
        this.owner = owner;
        this.speechView = speechView;
    }

    @Override
    public void run() {
        // Runs on the serial executor, so it comes after speech work queued before it.
        speechView.cancelSpeech(true);
    }
}
