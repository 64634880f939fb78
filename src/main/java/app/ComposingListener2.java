/*
 * Callbacks for repainting a region, reporting candidate ranges and dismissing.
 */
package app;

import android.graphics.Rect;

public interface ComposingListener2 {

    void invalidateRegion(Rect rect);

    void onCandidateChanged(int i, int j, MagnifierPalette colorSource);

    void dismiss();
}
