package app;

import android.content.Context;

/**
 * An app with one picture, its name, a description and an install button.
 */
public class SingleImgItemView extends OperationItemView {

    /**
     * Adds nothing to OperationItemView beyond its constructor.
     */
    public SingleImgItemView(Context context) {
        super(context);
    }
}
