/*
 * Backs a grid of saved expression pictures with an in-memory list that callers append to, reorder
 * and shrink. Each change calls notifyDataSetChanged so the grid redraws. getView inflates a cell
 * only when there is no recycled view and keeps its image in a DoutuCollectViewHolder stored as
 * the view tag. It then shows a tinted shop icon for the entry whose id is "doutu_add", or loads
 * the picture's preview URL through ImageLoader for any other entry.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情仓库数据适配器
 */
public class DoutuCollectAdapter extends BaseAdapter {

    private Context context;

    private LayoutAreaInfo config;

    /**
     * Display order is list order, so index 0 is the first cell of the grid.
     */
    private List<ExpPictureData> pictures = new ArrayList<ExpPictureData>();

    DoutuCollectAdapter(Context context, LayoutAreaInfo config) {
        this.context = context;
        this.config = config;
    }

    /**
     * 添加数据项，刷新界面
     */
    void appendPictures(List<ExpPictureData> pictures) {
        // Null or empty input is ignored and causes no redraw. Duplicates are not filtered, so
        // appending a picture that is already present shows it twice.
        if (pictures != null && !pictures.isEmpty()) {
            this.pictures.addAll(pictures);
            notifyDataSetChanged();
        }
    }

    /**
     * 将收藏项挪到最前
     */
    void moveToFront(ExpPictureData picture) {
        if (picture != null) {
            // remove drops only the first equal element, and a missing picture is simply inserted
            // at the front. For example, [A,B,C] with C gives [C,A,B], and with D gives [D,A,B,C].
            pictures.remove(picture);
            pictures.add(0, picture);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除表情项
     */
    void removePicture(ExpPictureData picture) {
        // Redraws even when the picture was not in the list.
        pictures.remove(picture);
        notifyDataSetChanged();
    }

    /**
     * 获取数据大小
     */
    @Override
    public int getCount() {
        return pictures.size();
    }

    /**
     * 获取数据项
     */
    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever moveToFront or removePicture shifts
        // it.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        DoutuCollectViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes3.doutu_collect_picture_item_layout, null);
            holder = new DoutuCollectViewHolder();
            holder.image = (ImageView) view.findViewById(ViewIds.doutu_collect_item_image);
            holder.position = -1;
            view.setTag(holder);
            // Background styling is applied only when the cell is inflated; recycled cells keep
            // it.
            GridItemStyles.applyItemBackground(view, config);
        } else {
            view = convertView;
            holder = (DoutuCollectViewHolder) convertView.getTag();
        }
        ExpPictureData picture = pictures.get(position);
        // The "doutu_add" entry has its background cleared and shows the shop icon instead of
        // loading a URL.
        if ("doutu_add".equals(picture.mId)) {
            holder.image.setBackgroundDrawable(null);
            GridItemStyles.applyImageTint(holder.image, DrawableResources2.goto_doutu_shop_icon, config);
        } else {
            ImageLoader.getWrapper().load(context, picture.mPreUrl, holder.image, false);
        }
        holder.position = position;
        return view;
    }
}
