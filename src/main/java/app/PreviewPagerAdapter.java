/*
 * ViewPager adapter for the full-screen preview. Each page is inflated from a layout holding a
 * progress bar and an image view; it shows the progress bar until ImageLoadListener2 puts in the
 * loaded image, and it goes back on tap. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view. No paging state is
 * saved or restored.
 */
package app;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.iflytek.inputmethod.common.image.ImageLoader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

class PreviewPagerAdapter extends PagerAdapter {
    final AppPreviewPage page;
    private String[] imageUrls;

    PreviewPagerAdapter(AppPreviewPage page,String[] imageUrls) {
        this.page = page;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null array means zero pages.
        return imageUrls != null ? imageUrls.length : 0;
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public Object instantiateItem(View container, int position) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.app_detail_preview_item, null);
        view.setOnClickListener(new PreviewClickListener2(this));
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.app_detail_preview_progress_bar);
        ImageView imageView = (ImageView) view.findViewById(R.id.app_detail_preview_image_view);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each page starts with the progress bar visible and the image hidden; the load listener
        // swaps them when the image arrives.
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        ImageLoader.getWrapper().load(context, imageUrls[position], new ImageLoadListener2(this, progressBar, imageView));
        ViewPager pager = (ViewPager) container;
        // With these View-based overloads, the adapter must add the page to the pager itself
        // before returning it.
        pager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means nothing is saved, and restoreState accordingly ignores its input.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
