/*
 * A 55dp RecyclerView row that starts as a grey background with a centred logo and later shows
 * either three bitmaps side by side or one full-size fallback picture. Bitmaps arrive one at a
 * time through onBitmapLoaded, which fills the three equal-width slots only when the third one
 * lands. onLoadFinished switches to the fallback picture. resetState must run before the first
 * onBitmapLoaded, because the images list is created only there. Each resetState call also
 * restarts the count of arrived bitmaps.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class AdBannerView extends RelativeLayout implements BitmapLoadListener {
    private LinearLayout imageContainer;
    private ImageView[] imageViews;
    private ImageView logoView;
    private ImageView expView;
    /**
     * Bitmaps in arrival order; entry i is shown in imageViews[i].
     */
    private List<Bitmap> images;
    private View.OnTouchListener touchListener;
    private View.OnClickListener noAdClickListener;

    /**
     * Swaps in a fresh list, so earlier bitmaps are dropped and the next three loads count from
     * zero.
     */
    public void resetState() {
        images = new ArrayList<>();
        imageContainer.setVisibility(INVISIBLE);
        expView.setVisibility(INVISIBLE);
        logoView.setVisibility(VISIBLE);
        setBackgroundColor(getResources().getColor(ColorRes3.default_image_background_grey));
    }

    public AdBannerView(Context context) {
        super(context);
        // The row is 55dp tall and sized for a RecyclerView parent.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 55)));
        setGravity(Gravity.CENTER);

        imageContainer = new LinearLayout(context);
        imageContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Exactly three slots; onBitmapLoaded indexes 0 to 2 and assumes this count.
        imageViews = new ImageView[3];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // All three views share this one params object, so the height set on any of them later
        // applies to all three. Weight 1 splits the row evenly.
        params.weight = 1.0F;
        for (int i = 0; i < imageViews.length; ++i) {
            imageViews[i] = new ImageView(context);
            imageViews[i].setLayoutParams(params);
            imageViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
            imageContainer.addView(imageViews[i]);
            // 插入分割线
            if (i < 2) {
                imageContainer.addView(createDivider(context));
            }
        }
        imageContainer.setVisibility(INVISIBLE);

        logoView = new ImageView(context);
        LayoutParams params1 = new LayoutParams(DensityUtil.dpToPx(context, 30), DensityUtil.dpToPx(context, 30));
        params1.addRule(CENTER_HORIZONTAL);
        params1.addRule(CENTER_VERTICAL);
        logoView.setLayoutParams(params1);
        logoView.setBackgroundResource(ResourceIds3.def_logo);

        expView = new ImageView(context);
        expView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        expView.setScaleType(ImageView.ScaleType.FIT_XY);
        expView.setVisibility(INVISIBLE);

        // Add order sets drawing order, so expView is on top when visible.
        addView(imageContainer);
        addView(logoView);
        addView(expView);
    }

    /**
     * Builds a 1px-wide, full-height white strip.
     */
    private static View createDivider(Context context) {
        LinearLayout divider = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1, LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(0xFFFFFFFF);
        return divider;
    }

    public void setNoAdClickListener(View.OnClickListener noAdClickListener) {
        this.noAdClickListener = noAdClickListener;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }

    /**
     * The touch listener is read at this moment, so setTouchListener must be called first. It
     * stays attached only while a click listener is set.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        if (listener == null) {
            super.setOnTouchListener(null);
        } else {
            super.setOnTouchListener(touchListener);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String filePath, boolean fromCache) {
        images.add(bitmap);
        // Only the third callback lays the row out; later callbacks just grow the list.
        if (images.size() == 3) {
            int width = imageContainer.getWidth() / 3;
            // Before the first layout getWidth() is 0, so the slot width is estimated as 91% of
            // the screen width divided by 3, e.g. 1080 * 0.91 / 3 = 327.
            if (width <= 0) {
                width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.91 / 3);
            }
            // Scales each bitmap's height to the slot width, multiplying before dividing to keep
            // integer precision; a 600x300 bitmap at width 327 gives 327 * 300 / 600 = 163.
            int calcHeight0 = width * images.get(0).getHeight() / images.get(0).getWidth();
            int calcHeight1 = width * images.get(1).getHeight() / images.get(1).getWidth();
            int calcHeight2 = width * images.get(2).getHeight() / images.get(2).getWidth();
            // Averages the three heights so all slots share one height.
            int height = (calcHeight0 + calcHeight1 + calcHeight2) / 3;
            for (int i = 0; i < 3; ++i) {
                imageViews[i].getLayoutParams().height = height;
                imageViews[i].setImageBitmap(images.get(i));
            }
            imageContainer.setVisibility(VISIBLE);
            logoView.setVisibility(INVISIBLE);
            // Transparent background so the grey placeholder no longer shows behind the images.
            setBackgroundColor(0x00000000);
            expView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onLoadFinished() {
        showExpPicture();
    }

    public void showExpPicture() {
        imageContainer.setVisibility(INVISIBLE);
        logoView.setVisibility(INVISIBLE);
        setBackgroundColor(0x00000000);
        expView.setVisibility(VISIBLE);
        expView.setImageResource(ResourceIds3.banner_app_open_exp_picture);
        // The listener is read now, so setNoAdClickListener must be called before this to take
        // effect.
        expView.setOnClickListener(this.noAdClickListener);
    }
}
