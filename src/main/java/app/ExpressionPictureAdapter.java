/*
 * Shows expression picture previews in the page's grid as square cells whose side is the screen
 * width divided by the column count. It keeps the list passed to setItems rather than a copy, so
 * the page and the adapter share contents, and clear empties both. Each cell loads its preview URL
 * through the image loader with a loading placeholder.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

class ExpressionPictureAdapter extends NetBaseAdapter {

    final ExpressionMyPage page;

    /**
     * Starts empty so counts are zero before setItems; a later null list is handled by getCount
     * and getItem.
     */
    private List<? extends ExpPictureData> items = new ArrayList<ExpPictureData>();

    ExpressionPictureAdapter(ExpressionMyPage page, Context context, GridView gridView) {
        super(context);
        this.page = page;
    }

    public void setItems(List<? extends ExpPictureData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 资源清理
     */
    @Override
    public void clear(){
        if (items != null){
            items.clear();
        }
    }

    /**
     * 设置控件大小
     *
     * @param itemView grid项对应的视图
     */
    private void layoutItem(ExpItemView itemView) {
        // Example: a 1080 px wide screen with 3 columns gives 360 px square cells. gridSize and
        // columns are inherited, so the column count must be set before any view is built; the
        // page sets 3.
        int screenWidth = DisplayUtils.getAbsScreenWidth(context);
        gridSize = screenWidth / columns;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(gridSize, gridSize);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        itemView.container.setLayoutParams(lp);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Out-of-range positions get null instead of a view.
        if (position >= items.size() || position < 0) {
            return null;
        }
        ExpItemView itemView;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes4.setting_expression_picture_my_item, null);
            itemView = new ExpItemView(this);
            itemView.thumbnail = convertView.findViewById(IdRes.setting_expression_picture_manager_preview);
            itemView.container = convertView.findViewById(IdRes.setting_expression_picture_manager);
            convertView.setTag(itemView);
        } else {
            itemView = (ExpItemView) convertView.getTag();
        }
        ExpPictureData expPictureData = items.get(position);
        itemView.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
        itemView.previewUrl = expPictureData.mPreUrl;
        ImageLoader.getWrapper().loadDontAnimateWithSource(context, itemView.previewUrl,
                ResourceIds3.expression_loading_9,
                itemView.thumbnail);
        if (Logging.isDebugLogging()) {
            Logging.d("NetBaseAdapter", "info.mPreUrl = " + expPictureData.mPreUrl);
        }
        // Size is recomputed on every bind from the current screen width, so recycled cells pick
        // up width changes.
        layoutItem(itemView);
        return convertView;
    }
}
