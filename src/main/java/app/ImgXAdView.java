package app;

import android.content.Context;

/**
 * An ad card: the default picture with its close button, since ads are not shown.
 */
public class ImgXAdView extends OperationItemView {

    public ImgXAdView(Context context) {
        super(context);
    }
}
