// Stand-in for the operation card ad view AdDownloadItemView (ads are not part of this build): shows the card item's default content, no ad.
package app;

import android.content.Context;

/**
 * A downloadable ad item with its install button.
 */
public class AdDownloadItemView extends OperationItemView {

    /**
     * All content and behaviour come from OperationItemView; this class only gives the item its
     * own type.
     */
    public AdDownloadItemView(Context context) {
        super(context);
    }
}
