/*
 * Image-load listener for one preview pager page. On success it hides the page's progress bar,
 * shows the image view and puts the loaded drawable into it.
 */
package app;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.iflytek.inputmethod.common.image.OnGlideDrawableResultListener;

class ImageLoadListener2 implements OnGlideDrawableResultListener {
            final PreviewPagerAdapter adapter;
            final ProgressBar progressBar;
            final ImageView imageView;
            ImageLoadListener2(PreviewPagerAdapter adapter, ProgressBar progressBar, ImageView imageView) {
                this.adapter = adapter;
                this.progressBar = progressBar;
                this.imageView = imageView;
            }
            @Override
            public void onFinish(String url, GlideDrawable resource) {
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(resource);
            }
            @Override
            public void onError(String url, int reason) {}
        }
