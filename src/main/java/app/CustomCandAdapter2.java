/*
 * Backs the candidate list with a CustomCandData instance, turning each item into a row with a
 * checkbox, icon, title, summary and drag handle. Rows are recycled through a view holder kept as
 * the view's tag. Icons are either images loaded asynchronously by NetImageLoader or a text
 * drawable sized by the scale provider's multiplier. The firstDraw flag decides whether checkbox
 * changes animate: notifyDataSetChanged sets it, while setFirstDrawFlag(false) refreshes with
 * checkbox drawables snapped straight to their new state.
 */
package app;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.image.NetImageLoader;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData.CustomCandItem;

/**
 * <p>CustomCandAdapter2 class.</p>
 *
 */
public class CustomCandAdapter2 extends BaseAdapter
{

    private LayoutInflater inflater;

    private Context context;

    private CustomCandData data;

    /**
     * While true, getView lets checkbox changes animate; while false, it snaps them with
     * jumpDrawablesToCurrentState.
     */
    private boolean firstDraw = true;

    private NetImageLoader imageLoader;
    
    CustomCandScaleProvider scaleProvider;

    /**
     * <p>Constructor for CustomCandAdapter2.</p>
     *
     * @param context a {@link android.content.Context} object.
     */
    public CustomCandAdapter2(Context context, CustomCandScaleProvider scaleProvider)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.scaleProvider = scaleProvider;
        imageLoader = new NetImageLoader(context);
    }
    
    /**
     * <p>setData.</p>
     *
     * @param data a {@link com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData} object.
     */
    public void setData(CustomCandData data)
    {
        this.data = data;
    }

    /** {@inheritDoc} */
    @Override
    public int getCount()
    {
        // A null or empty data set yields zero rows, so the list asks for no rows at all.
        return (this.data == null || this.data.isEmpty()) ? 0 : this.data.size();
    }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    /**
     * <p>getItemAt.</p>
     *
     * @param position a int.
     * @return a {@link com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData.CustomCandItem} object.
     */
    public CustomCandItem getItemAt(int position)
    {
        // Returns null when no data has been set; otherwise the lookup is left to
        // CustomCandData.get.
        return this.data == null ? null : this.data.get(position);
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CustomCandViewHolder holder;
        // A fresh row is inflated and its child views are looked up once; recycled rows reuse the
        // holder stored as their tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(LayoutRes4.custom_cand_listview_item, null);
            holder = new CustomCandViewHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(IdRes.custom_cand_select);
            holder.iconView = (ImageView) convertView.findViewById(IdRes.custom_cand_icon);
            holder.titleView = (TextView) convertView.findViewById(IdRes.custom_cand_screen_title);
            holder.summaryView = (TextView) convertView
                    .findViewById(IdRes.custom_cand_screen_summary);
            holder.dividerView = (ImageView) convertView
                    .findViewById(IdRes.custom_cand_screen_divider);
            holder.dragHandle = (ImageView) convertView.findViewById(IdRes.drag_handle);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CustomCandViewHolder) convertView.getTag();
        }
        CustomCandItem item = data.get(position);
        if(scaleProvider != null)
        {
        	holder.cachedText = null;
        }
        // Items with keyCode -1376 show an image. The loader is keyed by the position as a string,
        // and the callback only applies a bitmap whose tag still matches that position.
        if (item.mKeyCode == -1376)
        {
            // 显示图片
            imageLoader.loadDrawable(String.valueOf(position), item.mImgPath,
                    new CustomCandImageListener(this, position, holder));
        }
        else
        {
            // 显示字体
            Paint paint = new Paint();
            // 设置抗锯齿
            paint.setAntiAlias(true);
            // 显示候选内字体
            if (item.mTTFPath != null)
            {
                // When the item names a TTF asset, the paint takes that typeface; otherwise it
                // keeps the default typeface.
                FontUtils.setAssetFont(context, item.mTTFPath, paint);
            }

            TextIconDrawable drawable = new TextIconDrawable();
            drawable.setPaint(paint);

            // Key codes -21, -34 and -9988 draw a fixed escaped glyph converted by ConvertUtils
            // instead of the item text.
            if (item.mKeyCode == -21)
            {
                drawable.setText(ConvertUtils.getUnicodeString("\\uEA08"));
            }
            else if (item.mKeyCode == -34)
            {
                drawable.setText(ConvertUtils.getUnicodeString("\\uEA0A"));
            }
            else if (item.mKeyCode == -9988)
            {
                drawable.setText(ConvertUtils.getUnicodeString("\\uEA0F"));
            }
            else
            {
                drawable.setText(item.mText);
            }
            drawable.setTextPosition(0);
            // Text size is multiplied by the scale provider's value; for example mTextSize 20 with
            // scale 1.5 gives 30. A scale of 0 yields zero-size text.
            drawable.setTextSize(item.mTextSize * scaleProvider.getScale());
            drawable.setTextColor(item.mTextColor);
            holder.iconView.setImageDrawable(drawable);
        }
        holder.titleView.setText(item.mName);
        holder.summaryView.setText(item.mDesc);
        holder.checkBox.setChecked(item.mSelect);
        // After setFirstDrawFlag(false), as used after a drag-and-drop move, the checkbox skips
        // its transition animation.
        if (!firstDraw)
        {
            holder.checkBox.jumpDrawablesToCurrentState();
        }
        holder.dragHandle.setEnabled(item.mIsValid);
        convertView.setBackgroundResource(ResourceIds3.setting_tab_plugin_xpreference_bg);
        holder.dividerView.setVisibility(View.GONE);
        return convertView;
    }

    /** {@inheritDoc} */
    @Override
    public void notifyDataSetChanged()
    {
        // Every ordinary refresh, such as a selection toggle, re-enables checkbox animation.
        firstDraw = true;
        super.notifyDataSetChanged();
    }

    /**
     * <p>Setter for the field <code>firstDrawFlag</code>.</p>
     *
     * @param flag a boolean.
     */
    public void setFirstDrawFlag(boolean flag)
    {
        // Refreshes the list like notifyDataSetChanged but keeps firstDraw as passed, where that
        // method would reset it to true.
        firstDraw = flag;
        super.notifyDataSetChanged();
    }
}
