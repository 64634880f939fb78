package app;

/**
 * Uploads the user's corrections (joined with "__") to the recognizer on a worker thread; a
 * successful upload clears the pending flag.
 */
class AsrInputImpl$CorrectionTask implements Runnable {
    final AsrInputImpl asrInput;
    final String correction;

    AsrInputImpl$CorrectionTask(AsrInputImpl asrInput, String correction) {
        this.asrInput = asrInput;
        this.correction = correction;
    }

    @Override
    public void run() {
        // The flag is cleared only when a recognizer exists and the upload returns true. Otherwise
        // it keeps its value.
        if (asrInput.mscRecognizer != null
                && asrInput.mscRecognizer.uploadUserWords("usercorrection", new String[] {correction})) {
            asrInput.correctionFlag = 0;
        }
    }
}
