package app;

import android.content.Context;

/**
 * A hot word entry of a card.
 */
public class HotWordView extends OperationItemView {

    public HotWordView(Context context) {
        super(context);
    }
}
