/*
 * Supplies the view for a given list position.
 */
package app;

import android.view.View;

public interface ItemViewProvider {
    View provideView(int position);
}
