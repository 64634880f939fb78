/*
 * Posted to the colour handler after ColorExtractFallbackTask has stored the extracted colour; it
 * applies that colour to the navigation bar.
 */
package app;

class ColorApplyFallbackTask implements Runnable {
    final ColorExtractFallbackTask extractTask;

    ColorApplyFallbackTask(ColorExtractFallbackTask extractTask) {
        this.extractTask = extractTask;
    }

    @Override
    public void run() {
        this.extractTask.owner.applyNavBarColor();
    }
}
