package app;

import android.content.Context;

/**
 * A card item made of one large picture.
 */
public class BigImageItemView extends OperationItemView {

    /**
     * Adds nothing to OperationItemView; the type alone marks the large-picture card.
     */
    public BigImageItemView(Context context) {
        super(context);
    }
}
