/*
 * RecyclerView adapter for the strip of preview thumbnails. Each item is an ImageView built in
 * code, 137dp wide and as tall as the parent, loaded from its URL with a grey placeholder.
 * PreviewImageViewHolder's click listener forwards taps to the PreviewPositionListener set here.
 */
package app;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.image.ImageLoader;

class PreviewImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private so the click listener can read it at tap time; while it is null, taps are
     * ignored.
     */
    PreviewPositionListener listener;
    private String[] imageUrls;

    /**
     * Replaces the whole list and redraws it; a null array leaves the strip empty.
     */
    void setImageUrls(String[] urls) {
        imageUrls = urls;
        notifyDataSetChanged();
    }

    void setPreviewListener(PreviewPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        int width = ConvertUtils.convertDipOrPx(context, 137);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        return new PreviewImageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is always below getItemCount, so indexing is within bounds for the current
        // array.
        String url = imageUrls[position];
        ImageView view = (ImageView) holder.itemView;
        ImageLoader.getWrapper().load(
                view.getContext(), url,
                DrawableRes.image_grey,
                view);
    }

    @Override
    public int getItemCount() {
        return imageUrls != null ? imageUrls.length : 0;
    }
}
