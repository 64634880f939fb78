/*
 * Reply callback for the recordStatus bridge call; the reply is discarded.
 */
package app;

class RecordStatusCallback implements BridgeResultCallback {
    final RecordStatusRunnable task;

    RecordStatusCallback(RecordStatusRunnable task) {
        this.task = task;
    }

    @Override
    public void onResult(String result) {
    }
}
