/*
 * View holder for one picture cell of an ExpressionPictureAdapter, keeping its container,
 * thumbnail, preview URL and owning adapter.
 */
package app;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class ExpItemView extends BaseViewHolder2 {
    LinearLayout container;
    ImageView thumbnail;
    String previewUrl;
    final ExpressionPictureAdapter parent;

    protected ExpItemView(final ExpressionPictureAdapter parent) {
        super(parent);
        this.parent = parent;
    }
}
