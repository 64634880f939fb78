package app;

/**
 * Stops the speech session on the serial executor, keeping what was recognized.
 */
class StopSpeechTask implements Runnable {
    final NormalSpeechHandler owner;
    final SpeechEventListener speechView;

    StopSpeechTask(NormalSpeechHandler owner, SpeechEventListener speechView) {
        this.owner = owner;
        this.speechView = speechView;
    }

    @Override
    public void run() {
        // This task is queued on the serial executor, so it runs after the speech tasks submitted
        // before it.
        speechView.stopSpeech();
    }
}
