/*
 * Pairs a Path with the DashPathEffect used to stroke it.
 */
package app;

import android.graphics.DashPathEffect;
import android.graphics.Path;

public class DashedPathData {
    public Path path;
    public DashPathEffect dashEffect;
}
