package app;

import java.util.Random;

public class AngleSpeedInitializer implements ParticleInitializer {

    private float minSpeed;
    private float maxSpeed;
    private int minAngle;
    private int maxAngle;

    /**
     * Create a new particle initializer that gives a particle a random angle and speed within the
     * given ranges.
     *
     * @param minSpeed The minimum speed of the particle.
     * @param maxSpeed The maximum speed of the particle.
     * @param minAngle Minimum angle for emitting a particle, in degrees.
     * @param maxAngle Maximum angle for emitting a particle, in degrees. It must not be smaller
     *                 than {@code minAngle}.
     */
    public AngleSpeedInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    /**
     * The angle is a whole number of degrees in [minAngle, maxAngle), with 0 pointing right. If
     * maxAngle is below minAngle, nextInt throws. The result goes into accelX and accelY; for
     * example, speed 2 at 90 degrees gives about (0, 2).
     */
    @Override
    public void initialize(WindowLayout p, Random r) {
        float angle = minAngle != maxAngle ? r.nextInt(maxAngle - minAngle) + minAngle : minAngle;
        final float theta = (float) (angle * Math.PI / 180);
        final float speed = (r.nextFloat() * (maxSpeed - minSpeed)) + minSpeed;
        p.accelX = (float) (speed * Math.cos(theta));
        p.accelY = (float) (speed * Math.sin(theta));
    }
}
