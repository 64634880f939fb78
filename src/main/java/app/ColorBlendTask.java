/*
 * Computes one ARGB color from colorBuffer by calling owner.findDominantColor three times, each
 * call seeded with the previous four-channel result. It then posts the color, with this task's
 * position, to the main looper through ColorCallbackTask.
 */
package app;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

class ColorBlendTask implements Runnable {
    final ThemeColorHelper owner;
    final int[] colorBuffer;
    final ColorExtractCallback callback;
    final int position;

    ColorBlendTask(ThemeColorHelper owner, int[] colorBuffer, ColorExtractCallback callback, int position) {
        this.owner = owner;
        this.colorBuffer = colorBuffer;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void run() {
        // Narrow down the dominant color in three passes of decreasing step size
        int[] coarse = new int[4];
        // The first pass starts from all-zero channels. The last two arguments go from 256 and 16
        // here to 16 and 4, then to 4 and 2.
        owner.findDominantColor(colorBuffer, 0, 0, 0, 0, 256, 16, coarse);
        int[] medium = new int[4];
        owner.findDominantColor(colorBuffer, coarse[0], coarse[1], coarse[2], coarse[3], 16, 4, medium);
        int[] fine = new int[4];
        owner.findDominantColor(colorBuffer, medium[0], medium[1], medium[2], medium[3], 4, 2, fine);
        // Each result array holds alpha, red, green and blue in that order, which matches the
        // Color.argb parameters.
        int finalColor = Color.argb(fine[0], fine[1], fine[2], fine[3]);
        // The owner's handler is created on first use and shared after that. It is bound to the
        // main looper, so the callback runs on that thread.
        if (owner.handler == null) {
            owner.handler = new Handler(Looper.getMainLooper());
        }
        owner.handler.post(new ColorCallbackTask(this, finalColor));
    }
}
