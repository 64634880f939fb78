package app;

import android.content.Context;

/**
 * A downloadable ad item with its install button.
 */
public class AdDownloadItemView extends OperationItemView {

    public AdDownloadItemView(Context context) {
        super(context);
    }
}
