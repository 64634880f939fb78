/*
 * Finds the dominant color of the sampled pixels, stores it as the manager's main color, then
 * posts MainColorCallback so the bar is recolored. NavigationColorManager hands it to
 * AsyncExecutor to run.
 */
package app;

import android.graphics.Color;

import com.iflytek.common.util.log.Logging;

class MainColorTask implements Runnable {
    final int[] pixels;
    final NavigationColorManager manager;

    MainColorTask(NavigationColorManager manager, int[] pixels) {
        super();
        this.manager = manager;
        this.pixels = pixels;
    }

    @Override
    public void run() {
        try {
            int[] coarse = new int[4];
            // Three passes narrow the search. The first uses buckets of 16 over the full channel
            // range. The second uses buckets of 4 inside the winning 16-wide cell, and the third
            // uses buckets of 2 inside the winning 4-wide cell.
            this.manager.findDominantColor(this.pixels, 0, 0, 0, 0, 256, 16, coarse);
            int[] rough = new int[4];
            this.manager.findDominantColor(this.pixels, coarse[0], coarse[1], coarse[2], coarse[3], 16, 4, rough);
            int[] touch = new int[4];
            this.manager.findDominantColor(this.pixels, rough[0], rough[1], rough[2], rough[3], 4, 2, touch);
            this.manager.mainColor = Color.argb(touch[0], touch[1], touch[2], touch[3]);
            this.manager.handler.post(new MainColorCallback(this));
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d("NavigationColorManager", "exception raised while find main color: " + e.toString());
            }
        }
    }
}
