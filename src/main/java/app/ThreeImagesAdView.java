// Stand-in for the operation card ad view ThreeImagesAdView (ads are not part of this build): shows the card item's default content, no ad.
package app;

import android.content.Context;

/**
 * A three-picture ad item, showing its default content since ads are not shown.
 */
public class ThreeImagesAdView extends OperationItemView {

    public ThreeImagesAdView(Context context) {
        // Adds nothing to OperationItemView, so the card shows its default content.
        super(context);
    }
}
