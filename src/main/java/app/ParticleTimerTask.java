/*
 * Timer step that advances a particle system by one frame. It updates at the current elapsed time,
 * then adds the 33 ms frame interval.
 */
package app;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class ParticleTimerTask extends TimerTask {
    private final WeakReference<ParticleAnimator> systemRef;
    ParticleTimerTask(ParticleAnimator system) {
        this.systemRef = new WeakReference<ParticleAnimator>(system);
    }

    @Override
    public void run() {
        // Once the system has been garbage collected, the step does nothing.
        if (systemRef.get() != null) {
            ParticleAnimator system = this.systemRef.get();
            system.update(system.elapsed);
            system.elapsed = system.elapsed
                    + ParticleAnimator.FRAME_INTERVAL_MS;
        }
    }
}
