// Stand-in for the operation card ad view ImgXAdView (ads are not part of this build): shows the card item's default content, no ad.
package app;

import android.content.Context;

/**
 * An ad card: the default picture with its close button, since ads are not shown.
 */
public class ImgXAdView extends OperationItemView {

    /**
     * Adds nothing to OperationItemView, so it shows what the base item shows.
     */
    public ImgXAdView(Context context) {
        super(context);
    }
}
