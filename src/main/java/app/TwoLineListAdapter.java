/*
 * Builds list rows in code. Each row has an icon under an overlay frame, an optional tag badge,
 * three lines of text and, for positions whose model entry has an action, an action view on the
 * right. getView either builds a new row through buildItemView, storing its views in a
 * TwoLineViewHolder2 tag, or reuses a recycled row; bindItemView then fills the holder from the
 * SummaryTwoLineModel for that position. Whether a row has an action view is fixed when it is
 * built, and the listener from setListener is handed to each action view at creation.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;

/**
 * 二级列表Item <br>
 *
 * <ul>
 * <li> 左侧一个图片 </li>
 * <li> 第一个文字为主标题 </li>
 * <li> 第二个文字为概述（副标题） </li>
 * <li> 第三个文字为描述（附加信息） </li>
 * </ul>
 *
 *
 */
public class TwoLineListAdapter extends BaseItemAdapter {

    /**
     * Passed to ActionViewFactory in buildItemView, so it must be set before rows are built; rows
     * built earlier keep the listener they received.
     */
    private OnItemChangedListener listener;

    /**
     * 构造函数
     *
     * @param context <code>Context</code>
     * @param model   <code>SummaryTwoLineModel</code>
     */
    public TwoLineListAdapter(final Context context, final SummaryTwoLineModel model) {
        // The base class stores the model, and every read here casts it back to
        // SummaryTwoLineModel.
        super(context, model);
    }

    /**
     * 设置条目改变的监听
     *
     * @param listener <code>OnItemChangedListener</code>
     */
    public void setListener(final OnItemChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 获取item view
     *
     * @param position    <code>int</code>
     * @param convertView <code>View</code>
     * @param parent      <code>ViewGroup</code>
     * @return View <code>View</code>
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        TwoLineViewHolder2 holder = null;
        View view = null;
        // A recycled view's tag is cast to TwoLineViewHolder2, so convertView must be a row made
        // by this adapter.
        if (convertView == null || (((TwoLineViewHolder2) convertView.getTag()).actionView == null
                && ((SummaryTwoLineModel) this.model).getAction(position) != null)) {
            holder = new TwoLineViewHolder2(this);
            // Each row's structure, including whether it gets an action view, is fixed by the
            // position that first created it. A recycled row without an action view is rebuilt
            // when this position needs one.
            view = this.buildItemView(position, holder);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        // Debug logging covers only positions 0, 2 and 4.
        if (position == 0 || position == 2 || position == 4) {
            if (Logging.isDebugLogging()) {
                Logging.d("TwoLineItem", "getView: position" + position + view.toString());
            }
        }
        // Binding runs for new and recycled rows alike, so everything set there is refreshed for
        // each position.
        this.bindItemView(position, (TwoLineViewHolder2) view.getTag());
        return view;
    }

    private View buildItemView(final int position, final TwoLineViewHolder2 holder) {
        // The row is a fixed-height RelativeLayout whose children refer to each other by the local
        // ids 1 to 5 set below.
        final RelativeLayout rl = new RelativeLayout(this.context);
        final int height = (int) this.context.getResources().getDimension(
                DimenResIds.setting_common_item_three_height);
        final AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rl.setLayoutParams(lp);
        rl.setBackgroundResource(ResourceIds3.setting_listview_item);

        holder.iconView = new ImageView(this.context);
        // Id 1 anchors the overlay frame, the tag badge and the text column.
        holder.iconView.setId(1);
        holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) this.context.getResources().getDimension(DimenResIds.setting_common_item_three_preview_width),
                (int) this.context.getResources()
                        .getDimension(DimenResIds.setting_common_item_three_preview_height));
        layoutParams.leftMargin = (int) this.context.getResources().getDimension(
                DimenResIds.setting_common_item_margin_left);
        layoutParams.rightMargin = (int) this.context.getResources().getDimension(
                DimenResIds.setting_common_item_three_preview_margin_right);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.iconView.setLayoutParams(layoutParams);
        rl.addView(holder.iconView);

        final ImageView prevImg = new ImageView(this.context);
        prevImg.setBackgroundDrawable(this.context.getResources().getDrawable(
                ResourceIds3.setting_download_pre_image_bg));
        layoutParams = new RelativeLayout.LayoutParams(
                (int) this.context.getResources().getDimension(DimenResIds.setting_common_item_three_preview_width),
                (int) this.context.getResources()
                        .getDimension(DimenResIds.setting_common_item_three_preview_height));
        // The overlay has the icon's size and is aligned to all four of its edges; it is added
        // after the icon, so it draws on top.
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
        prevImg.setLayoutParams(layoutParams);
        rl.addView(prevImg);

        holder.tagView = new TextView(this.context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The badge sits at the icon's top-right corner, inset by DIP_2, and stays hidden until
        // bindItemView sees a hot or new state.
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, 1);
        layoutParams.rightMargin = (int) this.context.getResources().getDimension(DimenResIds.DIP_2);
        layoutParams.topMargin = (int) this.context.getResources().getDimension(DimenResIds.DIP_2);
        holder.tagView.setLayoutParams(layoutParams);
        // setTextSize(float) takes scaled pixels, unlike the pixel sizes given to the other text
        // views.
        holder.tagView.setTextSize(10.0f);
        holder.tagView.setBackgroundResource(ResourceIds3.setting_app_recommend_list_item_tag_red_bg);
        holder.tagView.setTextColor(this.context.getResources().getColor(
                ColorRes3.setting_tab_skin_gridview_item_tag_text_color));

        holder.tagView.setVisibility(View.GONE);
        rl.addView(holder.tagView);

        // 把Title下面的两行作为一个整体来进行垂直居中
        final LinearLayout textViews = new LinearLayout(this.context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The column is centered vertically as one block, right of the icon and left of the view
        // with id 5, so the three lines stay together.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 1);
        layoutParams.addRule(RelativeLayout.LEFT_OF, 5);
        textViews.setLayoutParams(layoutParams);
        textViews.setOrientation(LinearLayout.VERTICAL);

        holder.titleView = new TextView(this.context);
        holder.titleView.setSingleLine(true);
        holder.titleView.setId(2);
        holder.titleView.setIncludeFontPadding(false);
        holder.titleView.setTextColor(this.context.getResources().getColor(
                ColorRes3.setting_common_item_title_text_color));
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(
                DimenResIds.setting_common_item_three_title_text_size));
        holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        // All three lines start with the title text; bindItemView overwrites the title, and the
        // other two lines only when the model has values for them.
        holder.titleView.setText(((SummaryTwoLineModel) this.model).getTitle(position));
        LinearLayout.LayoutParams itemlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.titleView.setLayoutParams(itemlp);
        textViews.addView(holder.titleView);

        holder.subtitleView = new TextView(this.context);
        holder.subtitleView.setId(3);
        holder.subtitleView.setSingleLine(true);
        holder.subtitleView.setGravity(Gravity.CENTER);
        holder.subtitleView.setIncludeFontPadding(false);
        holder.subtitleView.setTextColor(this.context.getResources().getColor(
                ColorRes3.setting_common_item_middle_text_color));
        holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(
                DimenResIds.setting_common_item_three_middle_text_size));
        holder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        holder.subtitleView.setText(((SummaryTwoLineModel) this.model).getTitle(position));
        itemlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // The 6 dp margins above and below the middle line space the three lines apart.
        itemlp.topMargin = (int) this.context.getResources().getDimension(DimenResIds.DIP_6);
        itemlp.bottomMargin = (int) this.context.getResources().getDimension(DimenResIds.DIP_6);
        holder.subtitleView.setLayoutParams(itemlp);
        textViews.addView(holder.subtitleView);

        holder.summaryView = new TextView(this.context);
        holder.summaryView.setId(4);
        holder.summaryView.setSingleLine(true);
        holder.summaryView.setIncludeFontPadding(false);
        holder.summaryView.setTextColor(this.context.getResources().getColor(
                ColorRes3.setting_common_item_bottom_text_color));
        holder.summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(
                DimenResIds.setting_common_item_three_summary_text_size));
        holder.summaryView.setEllipsize(TextUtils.TruncateAt.END);
        holder.summaryView.setText(((SummaryTwoLineModel) this.model).getTitle(position));

        // The bottom line is capped at a resource width and ellipsized at the end beyond it.
        holder.summaryView.setMaxWidth((int) this.context.getResources().getDimension(
                DimenResIds.setting_common_item_three_summary_text_width_max));

        itemlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.summaryView.setLayoutParams(itemlp);
        textViews.addView(holder.summaryView);

        rl.addView(textViews);
        // add action if needed
        final ActionInfo action = ((SummaryTwoLineModel) this.model).getAction(position);

        if (Logging.isDebugLogging()) {
            Logging.d("TwoLineItem", "getView: initView has action " + position);
        }
        // Only entries with an action get an action view, sized and right-inset by action type;
        // sizes[0] is the width and sizes[1] the height.
        if (action != null) {
            final ActionView actionView = ActionViewFactory.create(this.context, action.getType(),
                    this.listener);
            actionView.setInnerSize(14);
            holder.actionView = actionView;
            final int[] sizes = ActionViewSizes.getSizes(this.context, action.getType());
            layoutParams = new RelativeLayout.LayoutParams(sizes[0], sizes[1]);
            layoutParams.rightMargin = ActionViewSizes.getRightMargin(this.context, action.getType());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.actionView.setLayoutParams(layoutParams);
            // Id 5 is the anchor of the text column's LEFT_OF rule.
            holder.actionView.getView().setId(5);
            rl.addView(holder.actionView.getView());

        }
        return rl;
    }

    private void bindItemView(final int position, final TwoLineViewHolder2 holder) {
        // getImageInfo must return an entry for every position, because its state is read without
        // a null check.
        final ItemHolder info = ((SummaryTwoLineModel) this.model).getImageInfo(position);
        // State 0 hides the badge, 1 shows the hot text and 2 the new text; any other state leaves
        // the badge as the reused row had it.
        switch (info.getState()) {
        case 0:
            holder.tagView.setVisibility(View.GONE);
            break;
        case 1:
            holder.tagView.setVisibility(View.VISIBLE);
            // Passing an int to setText resolves it as a string resource id.
            holder.tagView.setText(StringRes4.setting_app_recommend_tag_hot);
            break;
        case 2:
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(StringRes4.setting_app_recommend_tag_new);
            break;
        default:
            break;
        }

        // get image
        final Drawable drawable = info.getIcon();
        // The icon is hidden when there is no drawable and shown again on rebind when there is one.
        if (drawable != null) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageDrawable(drawable);
            // With a preview URL, the image loader gets the URL, this drawable and the icon view;
            // without one, only the drawable is shown.
            if (info.getPreUrl() != null) {
                ImageLoader.getWrapper().load(this.context, info.getPreUrl(), drawable, holder.iconView);
            }

            if (Logging.isDebugLogging()) {
                Logging.d("TwoLineItem", "info.getPreUrl() = " + info.getPreUrl());
            }
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

        // 主标题
        holder.titleView.setText(((SummaryTwoLineModel) this.model).getTitle(position));
        // getSummary fills subtitleView and getSubtitle fills summaryView. A null value leaves the
        // view's current text, which on a reused row is the text of the position it showed before.
        if (((SummaryTwoLineModel) this.model).getSummary(position) != null) {
            holder.subtitleView.setText(((SummaryTwoLineModel) this.model).getSummary(position));
        }
        // 副标题
        if (((SummaryTwoLineModel) this.model).getSubtitle(position) != null) {
            holder.summaryView.setText(((SummaryTwoLineModel) this.model).getSubtitle(position));
        }

        final ActionInfo action = ((SummaryTwoLineModel) this.model).getAction(position);

        // This needs the row to have been built with an action view; getView rebuilds a recycled
        // row that lacks one.
        if (action != null) {
            // An action here means the row has an action view, because getView rebuilds rows that
            // lack one; setIndex gives the action view this position.
            holder.actionView.getView().setVisibility(View.VISIBLE);
            holder.actionView.setState(action);
            holder.actionView.setIndex(position);
        } else if (holder.actionView != null) {
            // A row built for an action but reused for a position without one keeps its action
            // view, hidden.
            holder.actionView.getView().setVisibility(View.GONE);
        }

    }

}
