/*
 * Binds the network package rows in ExpressionRecommendView.items to list rows, reusing inflated
 * views through a tag-held ExpressionItemHolder. Each row shows a thumbnail, name and description
 * plus one action control. App rows (mType 1) get a download button; expression packages (mType 0)
 * get a state icon chosen from owner.getItemState. The click listeners are created once per
 * inflated view and read holder.item when clicked, so a recycled view acts on whatever item it
 * currently shows.
 */
package app;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

class ExpressionListAdapter extends BaseAdapter {
    final ExpressionRecommendView owner;

    /**
     * Zero rows until the owner has network items.
     */
    @Override
    public int getCount() {
        return (owner.items == null ? 0 : owner.items.size());
    }

    @Override
    public Object getItem(int i) {
        return (owner.items == null || i <= 0 || i >= owner.items.size() ? null : owner.items.get(i));
    }

    /**
     * The id is the row index itself; ListItemClickListener2 uses it to index items, so a banner
     * header in the list does not shift it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        //Item根据info附加相应数据
        final NetExpressionInfoItem info = owner.items.get(i);
        ExpressionItemHolder holder = null;
        View itemView = null;
        // A fresh view gets its holder, tinted button background and both listeners once; a
        // recycled view only receives the per-item data set below.
        if (convertView == null) {
            //处理Item显示
            itemView = LayoutInflater.from(owner.context).inflate(LayoutRes4.expression_list_item, null);
            holder = new ExpressionItemHolder(this);
            holder.thumbnail = (ImageView) itemView.findViewById(IdRes.expression_list_item_thumbnail);
            holder.nameView = (TextView) itemView.findViewById(IdRes.expression_list_item_title);
            holder.descView = (TextView) itemView.findViewById(IdRes.expression_list_item_description);
            holder.button = (Button) itemView.findViewById(IdRes.expression_list_app_download);
            holder.imageButton = (ImageButton) itemView.findViewById(IdRes.expression_list_item_state);
            //下面初始化
            Drawable drawable = owner.context.getResources().getDrawable(
                    ResourceIds3.setting_app_fpage_download_btn);
            drawable = OplusGlobalColorUtil.tintDrawable(owner.context, drawable);
            holder.button.setBackground(drawable);
            holder.button.setOnClickListener(
                new AppDownloadClickListener(this, holder));
            holder.imageButton.setOnClickListener(
                new ExpressionItemClickListener2(this, holder));
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ExpressionItemHolder) itemView.getTag();
        }
        // Rebinding holder.item on every call is what makes the listeners created above act on the
        // current row.
        holder.item = info;
        // The thumbnail background is reset to transparent on every bind, before the image is
        // loaded with the face resource as placeholder.
        holder.thumbnail.setBackgroundColor(Color.TRANSPARENT);
        boolean debug = Logging.isDebugLogging();
        if(debug){
            Logging.d("ExpRecommendView", "info.getPreUrl() = " + holder.item.mPreUrl);
        }
        ImageLoader.getWrapper().load(owner.context, holder.item.mPreUrl, ResourceIds3.face,
                holder.thumbnail);
        holder.nameView.setText(info.mName);
        holder.descView.setText(info.mDesc);
        // App rows record a statistics event through owner.downloadApp on each bind, and the
        // button takes its look from the item's download state.
        if (info.mType == 1) {
            owner.downloadApp(info);
            AppDownloadStateUtil.applyButtonState(info, holder.button);
            holder.button.setVisibility(View.VISIBLE);
            holder.imageButton.setVisibility(View.GONE);
        } else if(info.mType == 0){
            holder.imageButton.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);

            // State 1 shows the tinted selected icon and 2 the update icon; 3 and any other value
            // show the download icon.
            switch (owner.getItemState(info)) {
                case 1://apply
                    Drawable myDrawable = owner.context.getResources().getDrawable(ResourceIds3.ic_slected);
                    myDrawable = OplusGlobalColorUtil.tintDrawable(owner.context, myDrawable);
                    holder.imageButton.setImageDrawable(myDrawable);
                    break;
                case 2://update
                    holder.imageButton.setImageDrawable(owner.context.getResources().
                        getDrawable(ResourceIds3.setting_update_normal));
                    break;
                case 3://download
                    holder.imageButton.setImageDrawable(owner.context.getResources().
                        getDrawable(ResourceIds3.setting_download_normal));
                    break;
                default://download
                    holder.imageButton.setImageDrawable(owner.context.getResources().
                    getDrawable(ResourceIds3.setting_download_normal));
                    break;
            }
        }
        return itemView;
    }

    ExpressionListAdapter(ExpressionRecommendView view) {
        super();
        this.owner = view;
    }
}
