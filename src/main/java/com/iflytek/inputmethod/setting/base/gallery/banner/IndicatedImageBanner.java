/*
 * Wraps a GalleryView in a vertical layout and adds a row of dot indicators below it, one dot per
 * page, with the dot for the selected page highlighted. setBanner registers this view as the
 * banner's listener, builds the dots from the banner's page count, and then adds the banner view
 * followed by the dot row. Page events from the banner pass through onPageSelected, which swaps
 * the dot images before forwarding the event to the outer listener; touch events are forwarded
 * unchanged. The GalleryView methods delegate to the wrapped banner, returning zero or doing
 * nothing while no banner is set, so outer code can drive this view as if it were the banner. Call
 * setIndicatorStyle before setBanner, because the style is read only when the dot row is created.
 */
package com.iflytek.inputmethod.setting.base.gallery.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ColorRes2;
import app.DimenConstants;
import app.DrawableRes;
import app.GalleryListener;
import app.GalleryView;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

public class IndicatedImageBanner extends LinearLayout implements GalleryListener, GalleryView {

    /**
     * The wrapped pager, which is null until setBanner runs; every delegate checks it except
     * onPageSelected, which is reached only through the banner's own callback.
     */
    private GalleryView banner;
    private GalleryListener galleryListener;
    /**
     * Dots are added one per page in page order, so a page index is also the child index of its
     * dot.
     */
    private LinearLayout indicatorLayout;

    /**
     * A value of 1 centers the dots below the banner with a positive top margin; any other value,
     * including the default 0, right-aligns them with a negative margin.
     */
    private int indicatorStyle;

    public IndicatedImageBanner(Context context) {
        super(context);
        init();
    }

    public IndicatedImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IndicatedImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The listener is set and the dots are built before either view is added, so the dot row ends
     * up as the last child, under the banner.
     */
    public void setBanner(GalleryView banner) {
        this.banner = banner;
        this.banner.setGalleryListener(this);
        createIndicators();
        View bannerView = this.banner.getView();
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With weight 1 the banner gets the height left over after the wrap-content dot row is
        // measured.
        layoutParams.weight = 1;
        bannerView.setLayoutParams(layoutParams);
        addView(bannerView);
        addView(indicatorLayout);
    }

    public void setIndicatorStyle(int i) {
        indicatorStyle = i;
    }

    private void init() {
        // Vertical stacking is what places the dot row under the banner rather than beside it.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Creates a new dot row with DIP_2 of margin on each side of every dot; with 3 pages it adds
     * children 0, 1 and 2 and highlights child 0, and with 0 or 1 page it adds no dots.
     */
    private void createIndicators() {
        indicatorLayout = new LinearLayout(getContext());
        int margin = (int) (getContext().getResources().getDimension(DimenConstants.DIP_2));
        LayoutParams relationParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int topMargin = (int) (getContext().getResources().getDimension(DimenConstants.DIP_5));
        if (indicatorStyle == 1) {
            relationParams.topMargin = topMargin;
            relationParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else {
            // The negative margin pulls the row upward over the banner's bottom edge: if DIP_5
            // resolves to 10 px, the row is drawn 10 px higher than its normal slot.
            relationParams.topMargin = -topMargin;
            relationParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        }
        indicatorLayout.setLayoutParams(relationParams);
        int pageCount = getPageCount();
        if (pageCount > 1) {
            indicatorLayout.removeAllViews();
            indicatorLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < pageCount; i++) {
                ImageView item = new ImageView(getContext());
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = margin;
                params.rightMargin = margin;
                item.setLayoutParams(params);
                if (i == 0) {
                    Drawable drawable = getResources().getDrawable(
                            DrawableRes.setting_app_recommend_sel_hl);
                    // SRC_IN keeps the drawable's shape and replaces its color with the theme
                    // color.
                    drawable.setColorFilter(OplusGlobalColorUtil.getThemeColor(getContext(),
                            getResources().getColor(ColorRes2.oplus_color)),
                            PorterDuff.Mode.SRC_IN);
                    item.setImageDrawable(drawable);
                } else {

                    item.setImageDrawable(getResources().getDrawable(
                            DrawableRes.setting_app_recommend_sel_nor));
                }
                indicatorLayout.addView(item);
            }
        }
    }

    /**
     * Reuses the existing row, keeping its layout params and therefore its style, and rebuilds
     * only the dots; with one page or none the row is set to GONE.
     */
    public void refreshIndicators() {
        if (indicatorLayout == null) {
            // The row does not exist yet when no banner has been set, so it is built in full here.
            createIndicators();
        } else {
            int margin = (int) (getContext().getResources().getDimension(DimenConstants.DIP_2));
            int pageCount = getPageCount();
            if (pageCount > 1) {
                indicatorLayout.removeAllViews();
                indicatorLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < pageCount; i++) {
                    ImageView item = new ImageView(getContext());
                    LayoutParams params = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    item.setLayoutParams(params);
                    if (i == 0) {
                        item.setImageDrawable(getResources().getDrawable(
                                DrawableRes.setting_app_recommend_sel_hl));
                    } else {
                        item.setImageDrawable(getResources().getDrawable(
                                DrawableRes.setting_app_recommend_sel_nor));
                    }
                    indicatorLayout.addView(item);
                }
            } else {
                indicatorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After the banner's data changed: back to the first page, with the dots rebuilt for the new
     * page count.
     */
    public void refresh() {
        resetPage();
        refreshIndicators();
    }

    @Override
    public int getPageCount() {
        // When no banner is set this returns zero, so no dots are created.
        return banner != null ? banner.getPageCount() : 0;
    }

    @Override
    public int getCurrPageIndex() {
        return banner != null ? banner.getCurrPageIndex() : 0;
    }

    @Override
    public void setGalleryListener(GalleryListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    @Override
    public void forwardPage() {
        if (banner != null) {
            banner.forwardPage();
        }
    }

    @Override
    public void resetPage() {
         if (banner != null) {
             banner.resetPage();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPageSelected(int current, int previous) {
        if (banner.getPageCount() > 1) {
            // The previous dot is given the sel_nor image and the current one sel_hl, as
            // createIndicators does for the first page.
            ImageView item = (ImageView) indicatorLayout.getChildAt(previous);
            // getChildAt returns null for an index outside 0 to childCount − 1, so an index that
            // has no dot is skipped without failing. Moving from page 2 to page 0, dot 2 gets the
            // normal image and dot 0 gets the highlight.
            if (item != null) {
                item.setImageResource(DrawableRes.setting_app_recommend_sel_nor);
            }
            item = (ImageView) indicatorLayout.getChildAt(current);
            if (item != null) {
                item.setImageResource(DrawableRes.setting_app_recommend_sel_hl);
            }
        }
        // The outer listener is called after the dots are updated, so it already sees the new dot
        // state.
        if (this.galleryListener != null) {
            this.galleryListener.onPageSelected(current, previous);
        }
    }

    @Override
    public void onTouchDown() {
        if (this.galleryListener != null) {
            this.galleryListener.onTouchDown();
        }
    }

    @Override
    public void onTouchUp() {
        if (this.galleryListener != null) {
            this.galleryListener.onTouchUp();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Visibility is also pushed to both children explicitly, so each child's own flag matches
        // this view's.
        super.setVisibility(visibility);
        if (banner != null) {
            View bannerView = banner.getView();
            if (bannerView != null) {
                bannerView.setVisibility(visibility);
            }
        }
        if (indicatorLayout != null) {
            indicatorLayout.setVisibility(visibility);
        }
    }

}
