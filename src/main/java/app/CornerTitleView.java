package app;

import android.content.Context;

/**
 * A card title with a corner marker and a close button.
 */
public class CornerTitleView extends OperationItemView {

    /**
     * Only the context constructor exists, so the view cannot be inflated from layout XML.
     */
    public CornerTitleView(Context context) {
        super(context);
    }
}
