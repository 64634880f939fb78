/*
 * Posted to the colour handler once ColorExtractTask has stored navBarColor; it applies that
 * colour to the navigation bar.
 */
package app;

class ColorApplyTask implements Runnable {
    final ColorExtractTask extractTask;

    ColorApplyTask(ColorExtractTask extractTask) {
        this.extractTask = extractTask;
    }

    @Override
    public void run() {
        this.extractTask.owner.applyNavBarColor();
    }
}
