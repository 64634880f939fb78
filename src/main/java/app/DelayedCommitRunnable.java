package app;

/**
 * Commits text that was held back after the composing text and candidates were cleared.
 */
class DelayedCommitRunnable implements Runnable {
    final FunctionKeyHandler owner;
    final InputStateSource inputConnection;
    final String text;

    DelayedCommitRunnable(FunctionKeyHandler owner, InputStateSource inputConnection, String text) {
        this.owner = owner;
        this.inputConnection = inputConnection;
        this.text = text;
    }

    @Override
    public void run() {
        // Commits the text captured at construction, whatever the input state is when this runs.
        this.inputConnection.commitText(this.text);
    }
}
