/*
 * Caches one grid cell's child views, its preview URL and the preview's layout scale type, so
 * recycled cells skip the lookups.
 */
package app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PictureViewHolder2 extends BaseViewHolder2 {
    ImageView previewView;
    String preUrl;
    ImageView stateView;
    LinearLayout frameLayout;
    RelativeLayout bottomLayout;
    /**
     * Captured from the layout so it can be restored after the loading placeholder.
     */
    ImageView.ScaleType scaleType;

    final ExpressionShopAdapter owner;

    protected PictureViewHolder2(ExpressionShopAdapter netBaseAdapter) {
        super(netBaseAdapter);
        owner = netBaseAdapter;
    }
}
