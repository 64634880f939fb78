/*
 * Shows the tooltip at its anchor only if the anchor still has a parent, so a dismissed guide
 * stays hidden.
 */
package app;

class TipShowRunnable implements Runnable {
    final SpeechTipGuide owner;
    TipShowRunnable(SpeechTipGuide owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.contentView.getParent() != null) {
            this.owner.tooltip.show(this.owner.contentView);
        }

    }
}
