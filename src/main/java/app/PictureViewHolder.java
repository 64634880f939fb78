/*
 * Holds one picture cell's child views and its preview URL. The adapter is kept both as the base
 * type and, in adapter2, as ExpPictureManagerAdapter.
 */
package app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PictureViewHolder extends BaseViewHolder2 {
    String previewUrl;
    ImageView previewImage;
    ImageView markImage;
    RelativeLayout bottomLayout;
    LinearLayout itemLayout;
    LinearLayout wholeLayout;
    final ExpPictureManagerAdapter adapter2;

    protected PictureViewHolder(ExpPictureManagerAdapter adapter) {
        super(adapter);
        adapter2 = adapter;
    }
}
