/*
 * Builds skin grid cells. For each new cell, getView gets the views from a view binder, wires them
 * into a SkinTabHolder and sizes the icon slots. On every call it then lays out the cell and
 * leaves filling it to the abstract bindSkinItem and bindPreview. bindIcons places a skin's corner
 * icons into the top-left slot or one of two bottom pairs, chosen by each icon's display position.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.entity.SkinIconItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.Iterator;

public abstract class SkinTabAdapter extends SkinItemAdapter
{
    protected ValueResolver resolver;

    public SkinTabAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected void layoutItem(SkinItemHolder holder, int position)
    {
        // The base sizing runs first because the indicator size comes from the itemHeight it sets:
        // an itemHeight of 533 gives a 106 by 219 px indicator.
        super.layoutItem(holder, position);
        int margin = ConvertUtils.convertDipOrPx(context, 5);
        SkinTabHolder h = (SkinTabHolder) holder;
        h.label2.setVisibility(View.GONE);
        int indicatorSize = (int) (itemHeight / 5.0f);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                (int) (indicatorSize * 2.07f), indicatorSize);
        indicatorParams.gravity = Gravity.RIGHT;
        indicatorParams.topMargin = margin - 1;
        h.indicator.setLayoutParams(indicatorParams);
    }

    /**
     * Sizes the slots against a 1080 px wide screen. There the unit is 60 px, so the top-left icon
     * is 120 px square and each bottom group is 120 by 60; a 720 px screen gives a unit of 40.
     */
    static void layoutTabFrame(Context context, ImageView topLeft,
            ViewGroup bottomLeft, ViewGroup bottomRight)
    {
        int width = (int) ((float) DisplayUtils.getAbsScreenWidth(context) / 1080.0f * 60.0f);
        ViewGroup.LayoutParams params = topLeft.getLayoutParams();
        params.width = width * 2;
        params.height = width * 2;
        topLeft.setLayoutParams(params);
        params = bottomLeft.getLayoutParams();
        params.width = width * 2;
        params.height = width;
        bottomLeft.setLayoutParams(params);
        params = bottomRight.getLayoutParams();
        params.width = width * 2;
        params.height = width;
        bottomRight.setLayoutParams(params);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    static void bindIcons(Context context, NetworkSkinItem item,
            SkinItemHolder holder)
    {
        // With no item or no icons, all three slots are hidden and nothing is loaded.
        if (item == null || item.mIcons == null || item.mIcons.isEmpty())
        {
            holder.iconTopLeft.setVisibility(View.GONE);
            holder.bottomLeftGroup.setVisibility(View.GONE);
            holder.bottomRightGroup.setVisibility(View.GONE);
            return;
        }
        // The drawables are cleared first, so a recycled cell does not keep a previous skin's
        // icons in slots that this skin leaves empty.
        holder.iconTopLeft.setImageDrawable(null);
        holder.bottomLeftOne.setImageDrawable(null);
        holder.bottomLeftTwo.setImageDrawable(null);
        holder.bottomRightOne.setImageDrawable(null);
        holder.bottomRightTwo.setImageDrawable(null);
        // Counters for each slot group: one icon at position 1, two at position 2 and two at any
        // other position are used, and extras are skipped.
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;
        // Position 1 is the top-left icon, 2 the bottom-left pair, anything else the bottom-right pair
        Iterator<SkinIconItem> iter = item.mIcons.iterator();
        while (iter.hasNext())
        {
            SkinIconItem icon = iter.next();
            if (icon.mDisplayPosition == 1)
            {
                if (++count1 > 1)
                    continue;
                holder.iconTopLeft.setVisibility(View.VISIBLE);
                ImageLoader.getWrapper().loadDontAnimateWithSource(context,
                        icon.mImgUrl, 0, holder.iconTopLeft);
                continue;
            }
            if (icon.mDisplayPosition == 2)
            {
                // For three icons at position 2, the first goes to bottomLeftOne, the second to
                // bottomLeftTwo, and the third is skipped.
                if (++count2 > 2)
                    continue;
                holder.bottomLeftGroup.setVisibility(View.VISIBLE);
                ImageLoader.getWrapper()
                        .loadDontAnimateWithSource(
                                context,
                                icon.mImgUrl,
                                0,
                                count2 == 1 ? holder.bottomLeftOne
                                        : holder.bottomLeftTwo);
                continue;
            }
            // Any position other than 1 or 2, including 0, goes to the bottom-right pair.
            if (++count3 > 2)
                continue;
            holder.bottomRightGroup.setVisibility(View.VISIBLE);
            ImageLoader
                    .getWrapper()
                    .loadDontAnimateWithSource(
                            context,
                            icon.mImgUrl,
                            0,
                            count3 == 1 ? holder.bottomRightOne
                                    : holder.bottomRightTwo);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SkinTabHolder holder = null;
        View v = convertView;
        // A recycled view without a tag is rebuilt rather than reused.
        if (convertView == null || convertView.getTag() == null)
        {
            TitleBarViews viewBinder = createViewBinder(inflater);
            v = viewBinder.getRootView();
            holder = new SkinTabHolder(this);
            // The binder's getters map to holder fields as written here, for example
            // getReloadImage to indicator and getManagerButton to label2.
            holder.frame = viewBinder.getImageFrame();
            holder.imageFrame = viewBinder.getFrame();
            holder.image = viewBinder.getPreview();
            holder.label2 = viewBinder.getManagerButton();
            holder.label = viewBinder.getBackText();
            holder.indicator = viewBinder.getReloadImage();
            // bindHolder must run before layoutTabFrame, which resizes the icon views it copies
            // into the holder.
            viewBinder.bindHolder(holder);
            layoutTabFrame(context, holder.iconTopLeft,
                    holder.bottomLeftGroup, holder.bottomRightGroup);
            v.setTag(holder);
        }
        else
        {
            holder = (SkinTabHolder) v.getTag();
        }
        // Layout and binding run on every call, so a reused cell picks up the current column count
        // and ratio.
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutItem(holder, position);
        bindSkinItem(holder, position);
        bindPreview(holder, position);
        return v;
    }
    
    /**
     * A subclass can override this to supply another binder that fills the same holder fields.
     */
    protected TitleBarViews createViewBinder(LayoutInflater inflater) {
        return new SkinTabViewBinder(this, inflater);
    }

    protected abstract void bindSkinItem(SkinTabHolder holder, int position);

    protected abstract void bindPreview(SkinTabHolder holder, int position);
}
