// Stand-in for the operation card ad view AdImageView (ads are not part of this build): shows the card item's default content, no ad.
package app;

import android.content.Context;

/**
 * An image ad item, showing its default content since ads are not shown.
 */
public class AdImageView extends OperationItemView {

    /**
     * Everything comes from OperationItemView; this class only names the image item.
     */
    public AdImageView(Context context) {
        super(context);
    }
}
