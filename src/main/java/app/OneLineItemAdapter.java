/*
 * Builds and fills one-line settings rows for a list from a OneLineModel. getView either reuses a
 * recycled row or builds a new one with initView, then always runs bindView to push the current
 * position's data into it. Each row is a RelativeLayout holding an optional icon at the left, a
 * single-line title, an optional action view at the right and a bottom divider. The child views
 * are kept in a OneLineViewHolder stored as the row's tag. Which optional children a row gets is
 * fixed when it is built, so getView compares the recycled holder with the model before reusing
 * it.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;

public class OneLineItemAdapter extends BaseItemAdapter
{
    /**
     * Passed to ActionViewFactory when a row's action view is created; it stays null until
     * setListener is called.
     */
    private OnItemChangedListener listener;
    
    public OneLineItemAdapter(Context context, OneLineModel model)
    {
        super(context, model);
    }
    
    /**
     * Only rows built after this call get the new listener, because initView reads the field when
     * it creates each action view and bindView never updates it.
     */
    public void setListener(OnItemChangedListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        // A recycled row's tag is taken as its holder, so a non-null convertView must be a row
        // this adapter built and tagged.
        OneLineViewHolder recycled = convertView == null ? null
                : (OneLineViewHolder)convertView.getTag();
        // The recycled row is dropped and a new one is built in two cases: it has no icon view but
        // this position has an icon drawable, or it has an action view but this position has no
        // action. For example, a row built for a position with an action is rebuilt when it is
        // reused for a position whose getAction is null.
        if (recycled == null
                || (recycled.icon == null
                        && ((OneLineModel)model).getImageInfo(pos).getIcon() != null)
                || (recycled.action != null && ((OneLineModel)model).getAction(pos) == null))
        {
            OneLineViewHolder holder = new OneLineViewHolder(this);
            convertView = initView(pos, holder);
            // Tagging the new row with its holder lets later getView calls get its child views
            // back without searching the view tree.
            convertView.setTag(holder);
        }
        // bindView reads the holder back from the tag, so reused rows and freshly built rows are
        // bound the same way.
        bindView(pos, (OneLineViewHolder)convertView.getTag());
        return convertView;
    }
    
    /**
     * 初始化
     */
    private View initView(int pos, OneLineViewHolder holder)
    {
        // Builds the view tree for one row. The icon and action children exist only if the model
        // supplies them for pos at build time, and later bindView calls fill in content but never
        // add or remove children.
        RelativeLayout layout = new RelativeLayout(context);
        // AbsListView.LayoutParams suit a view that getView returns as a list item; the row height
        // comes from a dimension resource cut to whole pixels.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int)context.getResources().getDimension(
                        DimenResIds.setting_common_item_one_height));
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundResource(ResourceIds3.setting_listview_item);
        Drawable preview = ((OneLineModel)model).getImageInfo(pos).getIcon();
        if (preview != null)
        {
            holder.icon = new ImageView(context);
            // 图片的id，标题以此定位
            holder.icon.setId(1);
            // The icon box size and margins come from dimension resources; getDimension returns
            // pixels as a float, so each cast drops the fraction.
            LayoutParams layoutParams1 = new LayoutParams(
                    (int)context.getResources().getDimension(
                            DimenResIds.setting_common_item_one_preview_width),
                    (int)context.getResources().getDimension(
                            DimenResIds.setting_common_item_one_preview_height));
            layoutParams1.leftMargin = (int)context.getResources()
                    .getDimension(DimenResIds.setting_common_item_margin_left);
            layoutParams1
                    .rightMargin = (int)context
                    .getResources()
                    .getDimension(
                            DimenResIds.setting_common_item_one_preview_margin_right_10dp);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.icon.setLayoutParams(layoutParams1);
            layout.addView(holder.icon);
        }
        
        holder.title = new TextView(context);
        holder.title.setSingleLine(true);
        holder.title.setTextColor(context.getResources().getColor(
                ColorRes3.setting_common_item_title_text_color));
        // The title size is fixed at 16 dip here; bindView changes the text and colour but never
        // the size.
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        holder.title.setIncludeFontPadding(false);
        holder.title.setEllipsize(TruncateAt.END);
        holder.title.setText(((OneLineModel)model).getTitle(pos));
        LayoutParams leftTitleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 有图片时放在图片右侧，无图片时放在最左侧
        if (preview != null)
        {
            // This rule points at the id 1 given to the icon above, so the icon id and this rule
            // must change together.
            leftTitleParams.addRule(RelativeLayout.RIGHT_OF, 1);
        }
        else
        {
            // Without an icon, the title takes the icon's own left and right margins, so its text
            // starts where an icon would otherwise begin.
            leftTitleParams.leftMargin = (int)context.getResources()
                    .getDimension(DimenResIds.setting_common_item_margin_left);
            leftTitleParams
                    .rightMargin = (int)context
                    .getResources()
                    .getDimension(
                            DimenResIds.setting_common_item_one_preview_margin_right_10dp);
            leftTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        leftTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.title.setLayoutParams(leftTitleParams);
        layout.addView(holder.title);
        
        // 右侧的入口
        ActionInfo actionInfo = ((OneLineModel)model).getAction(pos);
        if (actionInfo != null)
        {
            // The factory builds the action view for the ActionInfo type and wires it to the
            // listener current at this moment.
            holder.action = ActionViewFactory.create(context, actionInfo.getType(),
                    listener);
            LayoutParams arrowParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            arrowParams.rightMargin = (int)context.getResources()
                    .getDimension(DimenResIds.setting_common_item_margin_right_short);
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.action.setLayoutParams(arrowParams);
            layout.addView(holder.action.getView());
        }
        // 分隔线
        ImageView divider = new ImageView(context);
        // Every one-line row gets a divider; unlike the two-line adapters, this adapter has no
        // switch to leave it out.
        divider.setBackgroundDrawable(context.getResources().getDrawable(
                ResourceIds3.setting_list_separate));
        LayoutParams layoutParams2 = new LayoutParams(
                LayoutParams.MATCH_PARENT, (int)context.getResources()
                        .getDimension(
                                DimenResIds.setting_common_list_divider_height));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(layoutParams2);
        layout.addView(divider);
        return layout;
    }
    
    /**
     * 绑定数据和view
     */
    private void bindView(int pos, OneLineViewHolder holder)
    {
        // Rebinds every field that can differ between positions, because the holder may come from
        // a row last used for another position.
        ItemHolder itemHolder = ((OneLineModel)model).getImageInfo(pos);
        Drawable candidate = itemHolder.getIcon();
        // getView rebuilds a recycled row without an icon when this position has a drawable.
        if (candidate != null)
        {
            holder.icon.setImageDrawable(candidate);
            // When a preview URL exists, the local drawable is shown first and is also handed to
            // the image loader, together with the URL and the same ImageView.
            if (itemHolder.getPreUrl() != null)
            {
                ImageLoader.getWrapper().load(context, itemHolder.getPreUrl(),
                        candidate, holder.icon);
            }
            if (Logging.isDebugLogging())
            {
                Logging.d("BaseListItem",
                        "info.getPreUrl() = " + itemHolder.getPreUrl());
            }
        }
        // The enabled flag only switches the title colour between the normal and the disable
        // colour; the text is set on every bind.
        boolean isEnable = ((OneLineModel)model).isEnabled(pos);
        holder.title.setText(((OneLineModel)model).getTitle(pos));
        if (isEnable)
        {
            holder.title.setTextColor(context.getResources().getColor(
                    ColorRes3.setting_common_item_title_text_color));
        }
        else
        {
            holder.title.setTextColor(context.getResources().getColor(
                    ColorRes3.setting_common_list_item_title_text_disable_color));
        }
        
        // Checks the holder; getView rebuilds rows whose position has no action from the model.
        if (holder.action != null)
        {
            // State and index are refreshed on each bind, because a reused action view still
            // carries the values of the position it last showed.
            holder.action.setState(((OneLineModel)model).getAction(pos));
            holder.action.setIndex(pos);
        }
    }
}
