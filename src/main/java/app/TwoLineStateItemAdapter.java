/*
 * Builds and fills two-line settings rows from a TwoLineStateModel. The top line pairs a title
 * with a subtitle side by side, and a summary sits below them. getView reuses a recycled row only
 * when its having or lacking an action view matches whether the model gives this position an
 * action. Otherwise it builds a fresh row with initView, and in every case it ends with bindView.
 * Child views live in a TwoLineStateViewHolder kept as the row's tag, and the listener and the
 * divider flag are read only while a row is built.
 */
package app;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;

public class TwoLineStateItemAdapter extends BaseItemAdapter
{
    /**
     * Starts true and is read only by initView, so every row built here gets a divider.
     */
    private boolean showDivider = true;// 后面是否需要一条线
    
    /**
     * Given to every action view at creation; it stays null until setListener runs.
     */
    private OnItemChangedListener listener;
    
    public TwoLineStateItemAdapter(Context context, TwoLineStateModel model)
    {
        super(context, model);
    }
    
    /**
     * Rows built before this call keep the listener they were created with.
     */
    public void setListener(OnItemChangedListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        // Rebuilds when having an action view and needing one disagree. For example, a holder with
        // an action view reused for a position whose getAction is null compares false != true, so
        // a new row is built; when both sides match, the row is reused. A non-null convertView
        // must carry a TwoLineStateViewHolder tag, as the rows built here do.
        if (convertView == null
                || (((TwoLineStateModel)model).getAction(pos) != null)
                        != (((TwoLineStateViewHolder)convertView.getTag()).action != null))
        {
            TwoLineStateViewHolder holder = new TwoLineStateViewHolder(this);
            convertView = initView(pos, holder);
            convertView.setTag(holder);
        }
        // Logs the returned row only for positions 0, 2 and 4, and only when debug logging is on.
        if (pos == 0 || pos == 2 || pos == 4)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d("TwoLineStateListItem",
                        "getView: position" + pos + convertView.toString());
            }
        }
        // The holder is read back from the tag, so reused rows and new rows are bound the same
        // way.
        bindView(pos, (TwoLineStateViewHolder)convertView.getTag());
        return convertView;
    }
    
    /**
     * Builds one row. The action view exists only if the model has an ActionInfo for pos at this
     * moment, and later binds never add or remove it.
     */
    private View initView(int pos, TwoLineStateViewHolder holder)
    {
        // 设置为相对布局
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int)context.getResources().getDimension(
                        DimenResIds.setting_common_item_two_height)));
        layout.setBackgroundResource(ResourceIds3.setting_listview_item);
        
        // The column is anchored to the left and centred vertically; unlike TwoLineItemAdapter, no
        // layout direction is forced here.
        LinearLayout textColumn = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.LEFT_OF, 3);
        layoutParams.leftMargin = (int)context.getResources().getDimension(
                DimenResIds.setting_common_item_margin_left);
        textColumn.setLayoutParams(layoutParams);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        
        // The title row places the title and subtitle side by side with bottom gravity, so the 13
        // dip subtitle lines up with the bottom of the 16 dip title.
        LinearLayout titleRow = new LinearLayout(context);
        LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title row's bottom margin makes the gap above the summary, which is why the
        // summary's own params carry no top margin.
        titleRowParams.bottomMargin = (int)context.getResources()
                .getDimension(DimenResIds.setting_common_list_text_space);
        titleRow.setLayoutParams(titleRowParams);
        titleRow.setGravity(Gravity.BOTTOM);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        
        // 仿listview，上面的标题
        holder.title = new TextView(context);
        holder.title.setSingleLine(true);
        holder.title.setTextColor(context.getResources().getColor(
                ColorRes3.setting_common_item_title_text_color));
        holder.title.setIncludeFontPadding(false);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        holder.title.setEllipsize(TruncateAt.END);
        holder.title.setText(((TwoLineStateModel)model).getTitle(pos));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        holder.title.setLayoutParams(titleParams);
        titleRow.addView(holder.title);
        
        // The subtitle uses the title's colour at a smaller 13 dip size; bindView recolours it
        // together with the title.
        holder.subtitle = new TextView(context);
        holder.subtitle.setSingleLine(true);
        holder.subtitle.setTextColor(context.getResources().getColor(
                ColorRes3.setting_common_item_title_text_color));
        holder.subtitle.setIncludeFontPadding(false);
        holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        holder.subtitle.setEllipsize(TruncateAt.END);
        holder.subtitle.setText(((TwoLineStateModel)model).getSubtitle(pos));
        titleRow.addView(holder.subtitle);
        textColumn.addView(titleRow);
        
        // 仿listview，，下面的summary
        holder.summary = new TextView(context);
        holder.summary.setSingleLine(true);
        holder.summary.setIncludeFontPadding(false);
        holder.summary.setTextColor(context.getResources().getColor(
                ColorRes3.setting_common_item_summary_text_color));
        holder.summary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        holder.summary.setEllipsize(TruncateAt.END);
        // The summary starts out with the title text; bindView replaces it with getSummary or
        // hides it before the row is returned.
        holder.summary.setText(((TwoLineStateModel)model).getTitle(pos));
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        summaryParams.rightMargin = (int)context.getResources().getDimension(
                DimenResIds.setting_common_item_margin_right_short);
        holder.summary.setLayoutParams(summaryParams);
        textColumn.addView(holder.summary);
        layout.addView(textColumn);
        ActionInfo actionInfo = ((TwoLineStateModel)model).getAction(pos);
        if (Logging.isDebugLogging())
        {
            Logging.d("TwoLineStateListItem", "getView: initView has action "
                    + pos);
        }
        if (actionInfo != null)
        {
            holder.action = ActionViewFactory.create(context, actionInfo.getType(),
                    listener);
            holder.action.setIndex(pos);
            // Every action type gets the same DIP_45-wide, full-height box here; only the right
            // margin varies by type, through ActionViewSizes.
            int width = context.getResources().getDimensionPixelOffset(
                    DimenResIds.DIP_45);
            int height = LayoutParams.MATCH_PARENT;
            LayoutParams actionParams = new LayoutParams(width, height);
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
     * Refreshes everything that varies by position, because a reused holder still shows the texts,
     * colours and summary visibility of its last position.
     */
    private void bindView(int pos, TwoLineStateViewHolder holder)
    {
        // The enabled flag sets the colours of the title and subtitle together, and of the summary
        // when one is shown.
        boolean isEnable = ((TwoLineStateModel)model).isEnabled(pos);
        holder.title.setText(((TwoLineStateModel)model).getTitle(pos));
        holder.subtitle.setText(((TwoLineStateModel)model).getSubtitle(pos));
        if (isEnable)
        {
            holder.title.setTextColor(context.getResources().getColor(
                    ColorRes3.setting_common_item_title_text_color));
            holder.subtitle.setTextColor(context.getResources().getColor(
                    ColorRes3.setting_common_item_title_text_color));
        }
        else
        {
            holder.title.setTextColor(context.getResources().getColor(
                    ColorRes3.setting_common_list_item_title_text_disable_color));
            holder.subtitle.setTextColor(context.getResources().getColor(
                    ColorRes3.setting_common_list_item_title_text_disable_color));
        }
        
        // A null summary sets the summary view to GONE, so the column holds only the title row.
        // Otherwise the view is made visible again, because a reused row may have hidden it.
        if (((TwoLineStateModel)model).getSummary(pos) != null)
        {
            // The title size is 16 dip in both branches, the same size initView sets.
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            holder.summary.setVisibility(View.VISIBLE);
            holder.summary
                    .setText(((TwoLineStateModel)model).getSummary(pos));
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
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            holder.summary.setVisibility(View.GONE);
        }
        ActionInfo actionInfo = ((TwoLineStateModel)model).getAction(pos);
        if (actionInfo != null)
        {
            // getView only reuses a row whose action view presence matches this position.
            holder.action.setState(actionInfo);
            holder.action.setIndex(pos);
        }
    }
}
