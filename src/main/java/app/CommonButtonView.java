package app;

import android.content.Context;

/**
 * A card's text button.
 */
public class CommonButtonView extends OperationItemView {

    /**
     * Look and behavior come entirely from OperationItemView.
     */
    public CommonButtonView(Context context) {
        super(context);
    }
}
