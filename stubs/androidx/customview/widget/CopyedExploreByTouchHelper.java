// Stand-in for the app's own copy of androidx ExploreByTouchHelper (not served by any registry): the served
// androidx.customview ExploreByTouchHelper carries every member the copy's users call.
package androidx.customview.widget;

import android.view.View;

public abstract class CopyedExploreByTouchHelper extends ExploreByTouchHelper {

    public CopyedExploreByTouchHelper(View host) {
        super(host);
    }
}
