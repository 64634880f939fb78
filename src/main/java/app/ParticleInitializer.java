package app;

import java.util.Random;

/**
 * Runs on each particle as it is emitted, after reset and before start.
 */
public interface ParticleInitializer {
    /**
     * Initialize a newly created particle.
     *
     * @param p The new particle to initialize.
     * @param r A random number generator for the emitter of the particle.
     */
    void initialize(WindowLayout p, Random r);
}
