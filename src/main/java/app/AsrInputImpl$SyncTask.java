package app;

import java.util.concurrent.Callable;

/**
 * Runs on the speech handler's thread while AsrInputImpl is released: waits out the work in
 * progress there and cancels the cloud session still open.
 */
class AsrInputImpl$SyncTask implements Callable<Object> {
    final AsrInputImpl asrInput;

    AsrInputImpl$SyncTask(AsrInputImpl asrInput) {
        this.asrInput = asrInput;
    }

    @Override
    public Object call() {
        if (asrInput.mscRecognizer != null) {
            asrInput.mscRecognizer.abort("AppRelease", false);
        }
        // This always returns TRUE, so a caller waiting on the result only learns that the call
        // ran.
        return Boolean.TRUE;
    }
}
