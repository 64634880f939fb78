/*
 * Binds a list of picture entries to grid cells, each with a selection mark. A cell is inflated
 * once, and its child views are kept in a PictureViewHolder stored as the view's tag, then reused
 * when the grid passes the view back. On each bind the mark shows "on" under select-all; otherwise
 * it follows the ItemSelectionCallback's checked state. A PictureSelectListener made for that
 * position toggles the checked state on click. The preview image is loaded from the entry's
 * preview URL, and the cell becomes a square of screen width over column count.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpPictureManagerAdapter extends NetBaseAdapter {
    /**
     * Read directly by PictureSelectListener for its bounds check. It can be null after
     * setPictures(null), which getCount, getItem and clear allow.
     */
    List<? extends ExpPictureData> pictures;
    ItemSelectionCallback selectionListener;
    private boolean selectAll = false;
    private int previewVisibility = View.VISIBLE;

    public ExpPictureManagerAdapter(Context context, GridView gridV) {
        super(context);
        pictures = new ArrayList<ExpPictureData>();
    }

    public void setSelectionListener(ItemSelectionCallback listener) {
        this.selectionListener = listener;
    }

    public void setPictures(List<? extends ExpPictureData> imgs) {
        // The caller's list is kept, not copied, so clear empties that same list.
        this.pictures = imgs;
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean selectAll) {
        // Takes effect at the next bind; nothing here redraws the grid.
        this.selectAll = selectAll;
    }

    @Override
    public int getCount() {
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (pictures != null && position >= 0 && position < pictures.size()) {
            return pictures.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot, not a picture.
        return position;
    }

    @Override
    public void clear() {
        if (pictures != null) {
            pictures.clear();
        }
    }

    private void applyGridSize(PictureViewHolder holder) {
        int width = DisplayUtils.getAbsScreenWidth(context);
        // Uses integer division: a 1080 px width over 2 columns gives 540, and over 7 columns
        // gives 154, leaving 2 px unused. The shared gridSize field is rewritten on every bind.
        gridSize = width / columns;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridSize, gridSize);

        params.gravity = Gravity.CENTER_HORIZONTAL;

        // The bottom bar takes the cell width but keeps its own height.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(gridSize, LinearLayout.LayoutParams.WRAP_CONTENT);

        params1.gravity = Gravity.CENTER_HORIZONTAL;

        holder.itemLayout.setLayoutParams(params);
        holder.bottomLayout.setLayoutParams(params1);


    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Out-of-range positions give no view.
        if (position >= pictures.size() || position < 0) {
            return null;
        }
        PictureViewHolder viewHolder;
        // On a cell's first use, its children are looked up once and kept in the tag.
        if (convertView == null) {
            convertView = (LinearLayout) inflater.inflate(LayoutRes4.setting_expression_picture_manager_item, null);
            viewHolder = new PictureViewHolder(this);
            viewHolder.previewImage = (ImageView) convertView
                    .findViewById(IdRes4.setting_expression_picture_manager_preview);
            viewHolder.markImage = (ImageView) convertView.findViewById(IdRes4.setting_expression_picture_manager_select);

            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(IdRes4.setting_expression_picture_manager);
            viewHolder.bottomLayout = (RelativeLayout) convertView.findViewById(IdRes4.setting_expressionshop_picture_item_manager_bottom);
            viewHolder.wholeLayout = (LinearLayout) convertView.findViewById(IdRes4.setting_expression_picture_manager_whole);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (PictureViewHolder) convertView.getTag();
        }
        viewHolder.bottomLayout.setVisibility(previewVisibility);
        // A new listener per bind ties the click to the position now shown, since a reused view
        // may earlier have shown another one.
        viewHolder.wholeLayout.setOnClickListener(new PictureSelectListener(this, position));
        // Select-all overrides each item's own checked state.
        if (selectAll) {
            viewHolder.markImage.setImageResource(DrawableRes3.mark_on);
        } else {
            if (selectionListener != null) {
                if (selectionListener.isItemChecked(position)) {
                    viewHolder.markImage.setImageResource(DrawableRes3.mark_on);
                } else {
                    viewHolder.markImage.setImageResource(DrawableRes3.mark);
                }
            }
        }

        ExpPictureData info = pictures.get(position);
        viewHolder.previewImage.setScaleType(ImageView.ScaleType.CENTER);
        viewHolder.previewUrl = info.mPreUrl;
        // Loads the preview URL into the image, showing the loading drawable until it arrives.
        ImageLoader.getWrapper().loadDontAnimateWithSource(context, viewHolder.previewUrl, DrawableRes3.expression_loading_9, viewHolder.previewImage);
        if (Logging.isDebugLogging()) {
            Logging.d("NetBaseAdapter", "info.mPreUrl = " + info.mPreUrl);
        }
        // Sizing runs on new and reused cells alike, so a changed column count applies at the next
        // bind.
        applyGridSize(viewHolder);
        return convertView;
    }

}
