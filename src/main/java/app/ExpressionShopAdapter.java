/*
 * Grid adapter that shows expression pictures as cells, each with a preview image and a collect
 * icon. getView reuses a PictureViewHolder2 kept in the view's tag. It sets the icon from the
 * picture's source state as ExpressionPictureView reports it, attaches fresh click listeners for
 * the frame and the bottom bar, and starts the preview load. Previews load first through the image
 * loader wrapper; if that fails, PreviewDrawableListener falls back to loadImage and a
 * NetImageLoader created on first use. The URL tagged on each preview ImageView decides whether a
 * finished load still belongs to that cell.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.NetImageLoader;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

class ExpressionShopAdapter extends NetBaseAdapter {
    /**
     * Starts as an empty list so size checks work before setPictures is called; setPictures keeps
     * the caller's list reference, so clear() empties that same list.
     */
    List<? extends ExpPictureData> pictures = new ArrayList<ExpPictureData>();
    final ExpressionPictureView manager;
    /**
     * Created lazily by loadImage, which only runs when the first preview load fails.
     */
    private NetImageLoader imageLoader;

    ExpressionShopAdapter(ExpressionPictureView expressionPictureView, Context context, GridView netView) {
        super(context);
        this.manager = expressionPictureView;
    }

    public void setPictures(List<? extends ExpPictureData> pictures) {
        this.pictures = pictures;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        return (pictures != null && position < pictures.size()) ? pictures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        if (pictures != null) {
            pictures.clear();
        }
    }

    protected void layoutItem(PictureViewHolder2 holder) {
        // The cell edge is the screen width divided by the inherited column count, e.g. 1080 px
        // over 4 columns gives 270 px square frames; the bottom bar takes the same width but wraps
        // its height.
        gridSize = DisplayUtils.getAbsScreenWidth(context) / columns;
        LinearLayout.LayoutParams lay1 = new LinearLayout.LayoutParams(gridSize, gridSize);
        lay1.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams lay2 = new LinearLayout.LayoutParams(gridSize, LinearLayout.LayoutParams.WRAP_CONTENT);
        lay2.gravity = Gravity.CENTER_HORIZONTAL;
        holder.frameLayout.setLayoutParams(lay1);
        holder.bottomLayout.setLayoutParams(lay2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Positions outside the list produce no view and return null.
        if ((position >= 0) && (position < pictures.size())) {
            PictureViewHolder2 holder;
            // On first use the child views are looked up once and cached in a holder stored as the
            // tag; recycled views reuse that holder.
            if (convertView == null) {
                view = (LinearLayout) inflater.inflate(R.layout.setting_expressionshop_picture_item, null);
                holder = new PictureViewHolder2(this);
                holder.previewView = (ImageView) view.findViewById(R.id.setting_expressionshop_picture_item_frame_preview);
                holder.scaleType = holder.previewView.getScaleType();
                holder.stateView = (ImageView) view.findViewById(R.id.setting_expressionshop_picture_item_frame_state);
                holder.frameLayout = (LinearLayout) view.findViewById(R.id.setting_expressionshop_picture_item_frame);
                holder.bottomLayout = (RelativeLayout) view.findViewById(R.id.setting_expressionshop_picture_item_bottom);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (PictureViewHolder2) view.getTag();
            }
            if (pictures != null && pictures.get(position) != null) {
                // The icon is set on every bind, so a recycled cell never keeps the previous
                // picture's state.
                int state = ExpressionPictureView.getPictureSource(manager, pictures.get(position).mId);
                // states 2 and 3 are shown as collected
                switch (state) {
                    case 2:
                        holder.stateView.setImageResource(ResourceIds3.collection_ic_pressed);
                        break;
                    case 3:
                        holder.stateView.setImageResource(ResourceIds3.collection_ic_pressed);
                        break;
                    default:
                        holder.stateView.setImageResource(ResourceIds3.collection_ic);
                        break;
                }
            }
            // Listeners are recreated on each bind so they capture this position, not one left
            // over from a recycled cell.
            holder.frameLayout.setOnClickListener(new PictureFrameClickListener(this, position));
            holder.bottomLayout.setOnClickListener(new PictureActionClickListener(this, position, holder));
            ExpPictureData info = pictures.get(position);
            holder.preUrl = info.mPreUrl;
            // loadPreview does not restart the load when the preview already carries this URL.
            loadPreview(holder.previewView, info, holder.scaleType);
            if (Logging.isDebugLogging()) {
                Logging.d("NetBaseAdapter", "info.mPreUrl = " + info.mPreUrl);
            }
            layoutItem(holder);
            // Binding the last position calls onCompleted, e.g. position 11 in a 12-item list;
            // this fires again whenever that cell is rebound.
            if (listener != null && position == (getCount() - 1)) {
                listener.onCompleted();
            }
        }
        return view;
    }

    private void loadPreview(ImageView previewImage, ExpPictureData info, ImageView.ScaleType scaleType) {
        // The tag under the preview id holds the URL last requested for this view; if it matches,
        // the image is already loaded or loading, so nothing is restarted.
        String url = (String) previewImage.getTag(R.id.setting_expressionshop_picture_item_frame_preview);
        if (!TextUtils.equals(url, info.mPreUrl)) {
            previewImage.setTag(R.id.setting_expressionshop_picture_item_frame_preview, info.mPreUrl);
            // A centered loading placeholder shows until a listener swaps in the real image and
            // restores the holder's original scale type.
            previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            previewImage.setImageResource(ResourceIds3.expression_loading_9);
            ImageLoader.getWrapper().load(context, info.mPreUrl, new PreviewDrawableListener(this, previewImage, scaleType, info));
        }
    }

    /**
     * Fallback load keyed by picture id and preview URL, used by PreviewDrawableListener when the
     * first attempt fails.
     */
    final void loadImage(ImageView imageView, ExpPictureData info, ImageView.ScaleType scaleType) {
        if (imageLoader == null) {
            imageLoader = new NetImageLoader(context);
        }
        imageLoader.loadDrawable(info.mId, info.mPreUrl, new PreviewBitmapListener(this, imageView, scaleType));
    }
}
