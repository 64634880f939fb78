package app;

import java.util.Random;

public class AlphaRangeInitializer implements ParticleInitializer {

    private float minAlpha;
    private float maxAlpha;

    /**
     * Create a new initializer which gives all particles a random scale between
     * the two given values.
     *
     * @param minAlpha Minimum scale for this particle.
     * @param maxAlpha Maximum scale for this particle.
     */
    public AlphaRangeInitializer(float minAlpha, float maxAlpha) {
        this.minAlpha = minAlpha;
        this.maxAlpha = maxAlpha;
    }

    /**
     * A uniform value from minAlpha up to maxAlpha, stored as the particle's scale. Example: 0.5
     * and 1.5 give a scale between those two.
     */
    @Override
    public void initialize(WindowLayout p, Random r) {
        float alpha = (r.nextFloat() * (maxAlpha - minAlpha)) + minAlpha;
        p.scale = alpha;
    }

}
