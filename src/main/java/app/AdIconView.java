// Stand-in for the operation card ad view AdIconView (ads are not part of this build): shows the card item's default content, no ad.
package app;

import android.content.Context;

/**
 * An icon ad item, showing its default content since ads are not shown.
 */
public class AdIconView extends OperationItemView {

    /**
     * Content and behaviour all come from OperationItemView; only the class differs.
     */
    public AdIconView(Context context) {
        super(context);
    }
}
