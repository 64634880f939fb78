package app;

/**
 * Shows the result of the network speed check started from the speech panel: status 1 for a
 * slow or failed check, 2 for a good network.
 */
class EvaluateResultHandler implements NetSpeedEvaluator.EvaluateCallback {
    final NormalSpeechHandler owner;

    EvaluateResultHandler(NormalSpeechHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean bMobileNet) {
        // Cleared before the status shows, so a new check can start.
        owner.netSpeedChecking = false;
        // A mobile network gives status 1, any other result 2.
        owner.showNetStatus(bMobileNet ? 1 : 2);
    }
}
