package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.inputmethod.common.image.ImageLoader;

/**
 * A row of preview images (one per URL) that scrolls sideways; while it is being swiped the
 * enclosing vertical ScrollView does not take the touch.
 */
class ImageBannerView {

    private final HorizontalScrollView rootView;

    private final LinearLayout imageRow;

    private ScrollView scrollView;

    ImageBannerView(Context context, String[] imgUrls) {
        rootView = new HorizontalScrollView(context);
        rootView.setHorizontalScrollBarEnabled(false);
        imageRow = new LinearLayout(context);
        imageRow.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its width so it can grow past the screen and scroll; its height fills the
        // scroller.
        rootView.addView(imageRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A null url array leaves the row empty.
        if (imgUrls != null) {
            for (String url : imgUrls) {
                ImageView imageView = new ImageView(context);
                // Keeps each image's aspect ratio while it fills the row's height.
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageRow.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ImageLoader.getWrapper().load(context, url, ResourceIds3.def_logo, imageView);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The field is read on each event, so release() stops this at once.
                if (ImageBannerView.this.scrollView != null) {
                    int action = event.getAction();
                    // Holds the parent off for every event except UP and CANCEL, so a sideways
                    // swipe isn't taken over as a vertical scroll; the hold ends when the finger
                    // lifts.
                    ImageBannerView.this.scrollView.requestDisallowInterceptTouchEvent(
                            action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
                }
                // Returning false lets the HorizontalScrollView still scroll on the event.
                return false;
            }
        });
    }

    View getView() {
        return rootView;
    }

    void release() {
        rootView.setOnTouchListener(null);
        scrollView = null;
        imageRow.removeAllViews();
    }
}
