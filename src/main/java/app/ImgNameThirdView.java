package app;

import android.content.Context;

/**
 * A picture with a name, three to a row.
 */
public class ImgNameThirdView extends OperationItemView {

    /**
     * All layout and behaviour come from OperationItemView.
     */
    public ImgNameThirdView(Context context) {
        super(context);
    }
}
