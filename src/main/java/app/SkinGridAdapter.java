/*
 * Adapter for the skin shop grid that binds each SkinClassInfo to a row. It loads the preview
 * image from its URL, sets the class name, sizes the row through layoutItem and shows a label when
 * the class is updated. Binding the last position calls the inherited listener's onLoadMore, so
 * scrolling to the end of the list drives paging.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.List;

/**
 * 皮肤商店 Grid Adapter
 */
public class SkinGridAdapter extends SkinItemAdapter
{
    private List<SkinClassInfo> items;
    
    public SkinGridAdapter(Context c, List<SkinClassInfo> infos, GridView gridView)
    {

        super(c);
        items = infos;
    }
    
    @Override
    public int getCount()
    {
        return null != items ? items.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Out-of-range positions return null here, unlike getView, which indexes the list
        // directly.
        if (null != items
                && items.size() > position)
        {
            return items.get(position);
        }
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    protected void layoutItem(SkinItemHolder holder, int position)
    {
        // Example: with a 9 px margin, a 1080 px screen and a scaleRatio of 0.5, the row is (1080
        // - 36) * 0.5 = 522 px tall and the image 513 px.
        int marginParam = (int) context.getResources().getDimension(
                DimenResIds.DIP_3);
        columnWidth = DisplayUtils.getAbsScreenWidth(context);
        itemHeight = (int) ((columnWidth - marginParam * 4) * scaleRatio);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                columnWidth, itemHeight - marginParam);
        frameParams.gravity = Gravity.CENTER_HORIZONTAL;
        holder.image.setLayoutParams(frameParams);
        holder.frame.setPadding(0, marginParam, 0, marginParam);
        // 设置背景颜色
        holder.frame.setBackgroundColor(Color.WHITE);
        // The frame's parent must be a LinearLayout or this cast throws; the params object is then
        // changed in place.
        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) holder.frame
                .getLayoutParams();
        itemParams.width = columnWidth;
        itemParams.height = itemHeight;
        itemParams.topMargin = marginParam;
        itemParams.bottomMargin = marginParam;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        SkinGridViewHolder holder = null;
        // A row is inflated only when no view is being recycled; the holder keeps the child views
        // it looked up in the tag.
        if (null == vi)
        {
            vi = (LinearLayout) inflater.inflate(
                    LayoutRes4.setting_themeshop_tab_update_item, null);
            holder = new SkinGridViewHolder(this);
            holder.frame = (FrameLayout) vi
                    .findViewById(IdRes.setting_themeshop_tab_layout_image_frame);
            holder.image = (ImageView) vi
                    .findViewById(IdRes.setting_skin_themeshop_layout_image_frame_preview);
            holder.label = (TextView) vi
                    .findViewById(IdRes.setting_skin_themeshop_layout_label);
            holder.labelOn = (TextView) vi
                    .findViewById(IdRes.setting_skin_themeshop_layout_image_frame_on);
            vi.setTag(holder);
        }
        else
        {
            holder = (SkinGridViewHolder) vi.getTag();
        }
        SkinClassInfo classInfo = items.get(position);
        holder.previewUrl = classInfo.getPreUrl();
        ImageView imgView = holder.image;
        ImageLoader.getWrapper().load(context, classInfo.getPreUrl(),
                ResourceIds3.op_operation, imgView);
        // The guard skips building the log string when debug logging is off.
        if(Logging.isDebugLogging()){
            Logging.d("SkinGridAdapter", "info.mPreUrl = " + classInfo.getPreUrl());
        }
        
        holder.label.setText(classInfo.getClassName());
        // Runs on every bind, so recycled rows are resized too.
        layoutItem(holder, position);
        // 有更新时显示中间图层上的标签
        if (classInfo.isUpdated())
        {
            // Both branches set visibility so a recycled row drops a label left over from another
            // item.
            holder.labelOn.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.labelOn.setVisibility(View.GONE);
        }

        if (null != listener)
        {
            // Fires every time the last position is bound, including a rebind after scrolling
            // back, so the listener may be called more than once for one page.
            if(position == (getCount() - 1)){
                listener.onLoadMore();
            }
        }
        return vi;
    }
}
