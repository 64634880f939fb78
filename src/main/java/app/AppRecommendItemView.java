package app;

import android.content.Context;

/**
 * A recommended app: icon, name and an install button.
 */
public class AppRecommendItemView extends OperationItemView {

    /**
     * All layout and behaviour come from OperationItemView.
     */
    public AppRecommendItemView(Context context) {
        super(context);
    }
}
