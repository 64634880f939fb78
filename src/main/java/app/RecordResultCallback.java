/*
 * Reply callback for the recordResult bridge call; the reply is discarded.
 */
package app;

class RecordResultCallback implements BridgeResultCallback {
    final RecordResultRunnable task;

    RecordResultCallback(RecordResultRunnable task) {
        this.task = task;
    }

    @Override
    public void onResult(String result) {
    }
}
