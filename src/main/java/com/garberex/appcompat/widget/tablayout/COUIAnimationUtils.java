package com.garberex.appcompat.widget.tablayout;

/**
 * Interpolation helpers of the tab indicator animations.
 */
class COUIAnimationUtils {

    /** The value fraction of the way from start to end (rounded to the nearest int). */
    static int lerp(int start, int end, float fraction) {
        // Example: lerp(100, 200, 0.25f) is 125; a fraction outside 0 to 1 goes past the ends.
        return start + Math.round(fraction * (end - start));
    }
}
