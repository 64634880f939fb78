/*
 * Keeps a single drawable, fixed at construction, and calls it straight through on start and stop
 * with no state or checks of its own.
 */
package app;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Adapts a AnimatedVectorDrawableCompat to ControllerBase by forwarding start and stop.
 */
class StartStopAdapter extends ControllerBase {

    private final AnimatedVectorDrawableCompat service;

    StartStopAdapter(AnimatedVectorDrawableCompat service) {
        super();
        this.service = service;
    }

    @Override
    public void start() {
        service.start();
    }

    @Override
    public void stop() {
        service.stop();
    }
}
