package app;

import android.content.Context;

/**
 * The operation card's banner: one picture, or the default picture where an ad would be.
 */
public class OperationBannerView extends OperationItemView {

    public OperationBannerView(Context context) {
        // Layout and behaviour come entirely from OperationItemView. This type only marks the kind
        // of item.
        super(context);
    }
}
