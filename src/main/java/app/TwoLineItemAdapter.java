/*
 * Builds and fills two-line settings rows from a TwoLineModel: a title above a summary in a
 * vertical column, an optional action view at the right and an optional bottom divider. getView
 * reuses a recycled row unless it lacks an action view that this position needs. Otherwise it
 * builds a new row through initView, and in every case it finishes with bindView. The row's child
 * views live in a TwoLineViewHolder stored as the row's tag. The divider switch and the listener
 * are read only while a row is being built, so changes to them reach only rows built afterwards.
 */
package app;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;

public class TwoLineItemAdapter extends BaseItemAdapter
{
    /**
     * Read only in initView, so rows that already exist keep or lack their divider as they were
     * created.
     */
    private boolean showDivider = true;// 后面是否需要一条线
    
    /**
     * Given to each action view the factory creates; it stays null until setListener is called.
     */
    private OnItemChangedListener listener;
    
    public TwoLineItemAdapter(Context context, TwoLineModel model)
    {
        super(context, model);
    }
    
    public void setListener(OnItemChangedListener listener)
    {
        this.listener = listener;
    }
    
    public void setShowDivider(boolean showDivider)
    {
        this.showDivider = showDivider;
    }
    
    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        // A fresh row is built and tagged with its holder; recycled rows reuse the holder from
        // their tag, unless they lack the action view this position needs.
        if (convertView == null
                || (((TwoLineViewHolder)convertView.getTag()).action == null
                        && ((TwoLineModel)model).getAction(pos) != null))
        {
            TwoLineViewHolder holder = new TwoLineViewHolder(this);
            convertView = initView(pos, holder);
            convertView.setTag(holder);
        }
        // Logs the returned row only for positions 0, 2 and 4, and only when debug logging is on;
        // other positions skip logging.
        if (pos == 0 || pos == 2 || pos == 4)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d("TwoLineItem",
                        "getView: position" + pos + convertView.toString());
            }
        }
        // The holder is read back from the tag, so reused rows and new rows are bound the same
        // way.
        bindView(pos, (TwoLineViewHolder)convertView.getTag());
        return convertView;
    }
    
    /**
     * Builds one row. Whether it gets an action view depends on the model's ActionInfo for pos at
     * build time, and bindView never adds or removes children afterwards.
     */
    private View initView(int pos, TwoLineViewHolder holder)
    {
        // 设置为相对布局
        RelativeLayout layout = new RelativeLayout(context);
        // AbsListView.LayoutParams suit an item view returned from getView; the row height is the
        // two-line height dimension cut to whole pixels.
        layout.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int)context.getResources().getDimension(
                        DimenResIds.setting_common_item_two_height)));
        layout.setBackgroundResource(ResourceIds3.setting_listview_item);
        
        // The vertical column holds the title and the summary and sits at the row's left edge,
        // centred vertically.
        LinearLayout textColumn = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.LEFT_OF, 3);
        layoutParams.leftMargin = (int)context.getResources().getDimension(
                DimenResIds.setting_common_item_margin_left);
        // The column is laid out left to right whatever the system layout direction is.
        textColumn.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        textColumn.setLayoutParams(layoutParams);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        
        // 仿listview，上面的标题
        holder.title = new TextView(context);
        holder.title.setSingleLine(true);
        holder.title.setTextColor(context.getResources().getColor(
                ColorRes3.setting_common_item_title_text_color));
        holder.title.setIncludeFontPadding(false);
        // The title size is given in pixels because getDimension already returns pixels; bindView
        // sets the same size again on every bind.
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
                DimenResIds.setting_common_item_two_title_text_size));
        holder.title.setEllipsize(TruncateAt.END);
        holder.title.setText(((TwoLineModel)model).getTitle(pos));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        holder.title.setLayoutParams(titleParams);
        textColumn.addView(holder.title);
        
        // 仿listview，，下面的summary
        holder.summary = new TextView(context);
        holder.summary.setSingleLine(true);
        holder.summary.setIncludeFontPadding(false);
        holder.summary.setTextColor(context.getResources().getColor(
                ColorRes3.setting_common_item_summary_text_color));
        holder.summary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        holder.summary.setEllipsize(TruncateAt.END);
        // The summary starts out with the title text, but bindView always replaces it with
        // getSummary or hides it before the row is returned.
        holder.summary.setText(((TwoLineModel)model).getTitle(pos));
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top margin makes the gap between the title and the summary, and the right margin
        // keeps the summary text away from the row's right side.
        summaryParams.topMargin = (int)context.getResources().getDimension(
                DimenResIds.setting_common_list_text_space);
        summaryParams.rightMargin = (int)context.getResources().getDimension(
                DimenResIds.setting_common_item_margin_right_short);
        holder.summary.setLayoutParams(summaryParams);
        textColumn.addView(holder.summary);
        layout.addView(textColumn);
        ActionInfo actionInfo = ((TwoLineModel)model).getAction(pos);
        if (Logging.isDebugLogging())
        {
            Logging.d("TwoLineItem", "getView: initView has action " + pos);
        }
        if (actionInfo != null)
        {
            holder.action = ActionViewFactory.create(context, actionInfo.getType(),
                    listener);
            holder.action.setIndex(pos);
            int width;
            int height;
            // Type 2 gets a square box with both sides taken from DIP_24. Every other type gets a
            // box that is DIP_45 wide and as tall as the row.
            if (actionInfo.getType() == 2)
            {
                width = context.getResources().getDimensionPixelOffset(
                        DimenResIds.DIP_24);
                height = context.getResources().getDimensionPixelOffset(
                        DimenResIds.DIP_24);
            }
            else
            {
                width = context.getResources().getDimensionPixelOffset(
                        DimenResIds.DIP_45);
                height = LayoutParams.MATCH_PARENT;
            }
            LayoutParams actionParams = new LayoutParams(width, height);
            // The right margin depends on the action type and comes from ActionViewSizes instead
            // of a fixed dimension.
            actionParams.rightMargin = ActionViewSizes.getRightMargin(context,
                    actionInfo.getType());
            actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            actionParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.action.setLayoutParams(actionParams);
            layout.addView(holder.action.getView());
        }
        
        // 分隔线
        if (showDivider)
        {
            // The divider spans the full width at the divider-height dimension and is pinned to
            // the row's bottom edge.
            ImageView divider = new ImageView(context);
            divider.setBackgroundDrawable(context.getResources().getDrawable(
                    ResourceIds3.setting_list_separate));
            LayoutParams dividerParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    (int)context.getResources().getDimension(
                            DimenResIds.setting_common_list_divider_height));
            dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            divider.setLayoutParams(dividerParams);
            layout.addView(divider);
        }
        return layout;
    }
    
    /**
     * Refreshes the text, colours, summary visibility and action state for pos, because a reused
     * holder still shows the previous position's data.
     */
    private void bindView(int pos, TwoLineViewHolder holder)
    {
        // Disabled positions switch the title, and the summary when shown, to the disable colours;
        // enabled ones switch back, which matters for reused rows.
        boolean isEnable = ((TwoLineModel)model).isEnabled(pos);
        holder.title.setText(((TwoLineModel)model).getTitle(pos));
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
        
        // A null summary hides the summary view with GONE, so the column shrinks to the title
        // alone and stays vertically centred. A non-null summary makes the view visible again,
        // because a reused row may have hidden it.
        if (((TwoLineModel)model).getSummary(pos) != null)
        {
            // Both branches set the same title size, so the title size does not depend on whether
            // a summary is present.
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
                    DimenResIds.setting_common_item_two_title_text_size));
            holder.summary.setVisibility(View.VISIBLE);
            holder.summary.setText(((TwoLineModel)model).getSummary(pos));
            if (isEnable)
            {
                holder.summary.setTextColor(context.getResources().getColor(
                        ColorRes3.setting_common_item_summary_text_color));
            }
            else
            {
                holder.summary.setTextColor(context.getResources().getColor(
                        ColorRes3.setting_common_list_item_summary_text_disable_color));
            }
        }
        else
        {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
                    DimenResIds.setting_common_item_two_title_text_size));
            holder.summary.setVisibility(View.GONE);
        }
        ActionInfo actionInfo = ((TwoLineModel)model).getAction(pos);
        if (actionInfo != null)
        {
            // getView rebuilds rows without an action view, so holder.action is set here.
            holder.action.setState(actionInfo);
            holder.action.setIndex(pos);
        }
    }
}
