/*
 * Trace modes: QUICK and SLOW start fading after each stroke, while NONE does not.
 */
package app;

public enum RecognizeMode {
    NONE,
    QUICK,
    SLOW
}
