/*
 * Runnable that flags its AnimatedDrawable for redraw, then asks it to invalidate itself.
 */
package app;

class InvalidateRunnable implements Runnable {
    final AnimatedDrawable owner;

    InvalidateRunnable(AnimatedDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setNeedsRedraw(true);
        owner.invalidateSelf();
    }
}
