/*
 * Background job that installs the stroke zip from the fixed download path and posts the outcome
 * to the owner's handler: message 1 carrying the stroke id on success, message 2 on failure.
 */
package app;

class StrokeInstallTask implements Runnable {
    final StrokeDownloader2 owner;
    final int strokeId;

    StrokeInstallTask(StrokeDownloader2 owner, int strokeId) {
        this.owner = owner;
        this.strokeId = strokeId;
    }

    @Override
    public void run() {
        if (StrokePackageManager.installStrokeZip(StrokePackageManager.getZipPath(), this.owner.context)) {
            this.owner.handler.sendMessage(this.owner.handler.obtainMessage(1, this.strokeId, this.strokeId));
        } else {
            this.owner.handler.sendEmptyMessage(2);
        }
    }
}
