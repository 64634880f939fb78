package app;

import android.content.Context;

/**
 * An app entry of a panel card: icon, name and a red dot for news.
 */
public class PanelAppItemView extends OperationItemView {

    public PanelAppItemView(Context context) {
        // Layout and behaviour come entirely from OperationItemView.
        super(context);
    }
}
