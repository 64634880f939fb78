/*
 * Handles the first-choice preview load that DoutuNetAdapter.loadImage starts for one recycled
 * cell. Each view is touched only while its tag still equals the finished URL, because getView
 * retags both views whenever a cell is rebound. On error, it hands the cell to the adapter's
 * NetImageLoader fallback, again only if the image still expects this URL.
 */
package app;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garberex.appcompat.widget.COUILoadingView;
import com.iflytek.inputmethod.common.image.OnGlideDrawableResultListener;

class DoutuNetGlideListener implements OnGlideDrawableResultListener {
    final DoutuNetAdapter adapter;
    final ImageView imageView;
    final COUILoadingView loadingView;
    final DoutuPictureItem item;

    DoutuNetGlideListener(DoutuNetAdapter adapter, ImageView imageView, COUILoadingView loadingView, DoutuPictureItem item) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.item = item;
    }

    @Override
    public void onFinish(String url, GlideDrawable drawable) {
        if (TextUtils.equals(url, (String) imageView.getTag(ViewIds.doutu_net_picture_item_image))) {
            imageView.setImageDrawable(drawable);
        }
        // The loading view is checked against its own tag, which getView sets to the same URL as
        // the image's tag.
        if (TextUtils.equals(url, (String) loadingView.getTag(ViewIds.doutu_net_picture_item_image))) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String url, int code) {
        if (TextUtils.equals(url, (String) imageView.getTag(ViewIds.doutu_net_picture_item_image))) {
            adapter.loadNetDrawable(imageView, item);
        }
    }
}
