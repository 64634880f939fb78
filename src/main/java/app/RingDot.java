package app;

/**
 * One dashed ring of the speech ball: its dash path, how far in it sits, and how it turns.
 */
public class RingDot extends DashedPathData {
    /**
     * Plain mutable holder: fields are public and set without checks.
     */
    public float radiusOffset;
    public float angleOffset;
    public float angle;
    public float angleStep;
    public boolean clockwise;
}
