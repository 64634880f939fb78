package app;

import android.content.Context;

/**
 * An image ad item, showing its default content since ads are not shown.
 */
public class AdImageView extends OperationItemView {

    public AdImageView(Context context) {
        super(context);
    }
}
