package app;

/**
 * Forwards the speech panel's stop notification to the controller.
 */
class SpeechStopRelay implements PanelListener {

    final SpaceSpeechController controller;

    SpeechStopRelay(SpaceSpeechController controller) {
        this.controller = controller;
    }

    @Override
    public void onAction() {
        controller.onSpeechStopped();
    }
}
