package app;

import android.content.Context;

/**
 * A card's title row with its "more" link.
 */
public class OperationCardTitleView extends OperationItemView {

    public OperationCardTitleView(Context context) {
        // Layout and behaviour come entirely from OperationItemView. This type only marks the kind
        // of item.
        super(context);
    }
}
