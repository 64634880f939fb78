/*
 * Flattens a sectioned ListModel into one sequence of rows: each section adds one leading header
 * or spacer row, followed by its items, which come from the model's flat source. locatePosition
 * turns a flat row position into a SectionPosition, and getItem, isItem, getItemViewType and
 * getView all go through it. Header rows are built here in the style chosen by setViewType. Item
 * rows are handed to the BaseItemAdapter given to setAdapter, so that adapter must be set before
 * item rows are requested. When setShowIntegral is on, the integral entry row replaces the second
 * item of section 0.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * 分组listView的adapter的一个基本实现 <br>
 * 
 * 
 */
public class SectionListAdapter {

    /**
     * Supplies the section count, each section's title and, through getSource, the flat item list;
     * locatePosition treats getItemType(i) as the number of rows in section i.
     */
    private ListModel model;
    /**
     * Builds ordinary item rows; it receives source indexes, never flat row positions.
     */
    private BaseItemAdapter adapter;

    private Context context;
    /**
     * getHeaderOrSpacerView reads this: 2 gives titled headers, and any other value gives plain
     * spacers.
     */
    private int viewType;
    /**
     * When true, a third view type exists, and the row at section 0, source index 1 shows the
     * integral entry in place of the adapter's row.
     */
    private boolean showIntegral = false;
    /**
     * Shown between brackets in the integral title for logged-in users; getView stores "0" here
     * when it finds the value empty or null.
     */
    private String integralValue;

    /**
     * 构造函数
     * 
     * @param context
     *            <code> Context </code>
     * @param model
     *            <code> ListModel </code>
     */
    public SectionListAdapter(final Context context, final ListModel model) {
        this.context = context;
        this.model = model;
    }

    /**
     * 设置是否显示积分条目
     * 
     * @param show
     *            <code> boolean </code>
     */
    public void setShowIntegral(final boolean show) {
        showIntegral = show;
    }

    /**
     * 设置所需显示的积分数
     * 
     * @param integral
     *            <code> String </code>
     */
    public void setIntegralValue(final String integral) {
        integralValue = integral;
    }

    /**
     * 设置viewType，区分listcommonview 设置存根
     * 
     * @param viewType
     *            <code> int </code>
     */
    public void setViewType(final int viewType) {
        this.viewType = viewType;
    }

    /**
     * 设置用于显示非header或spacer的Adapter
     * 
     * @param adapter
     *            <code> BaseItemAdapter </code>
     */
    public void setAdapter(final BaseItemAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 
     * @return count <code> int </code>
     */
    public int getCount() {
        // display header
        return this.model.getCount() + this.model.getSource().getCount();
    }

    /**
     * 判断是否是非header或不是存根
     * 
     * @param position
     *            <code> int </code>
     * @return boolean
     */
    public boolean isItem(final int position) {
        // Header and spacer rows are the ones locatePosition marks with section -1.
        return this.locatePosition(position).section != -1;
    }

    /**
     * get the item objects
     * 
     * @param position
     *            <code> int </code>
     * @return item object <code> Object </code>
     */
    public Object getItem(final int position) {
        final SectionPosition pos = this.locatePosition(position);
        // For header rows pos.position holds the section index, not a source index, so there is no
        // item to return.
        if (pos.section == -1) {
            return null;
        }
        // Subtracting the headers before this row turns pos.position into a direct index into the
        // flat source.
        return this.model.getSource().getItem(pos.position);
    }

    /**
     * get current convertview
     * 
     * @param position
     *            <code> int </code>
     * @param convertView
     *            <code> View </code>
     * @param parent
     *            <code> ViewGroup </code>
     * @return view <code> View </code>
     */
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = null;
        if(Logging.isDebugLogging()){
	        if (convertView != null) {
	        	if(Logging.isDebugLogging()){
	        		Logging.d("SectionListItem", "getView" + position + convertView.toString());
	        	}
	        } 
	        else {
	        	if(Logging.isDebugLogging()){
	        		Logging.d("SectionListItem", "getView" + position + "null");
	        	}
	        }
        }

        final SectionPosition pos = this.locatePosition(position);

        if(Logging.isDebugLogging()){
        	Logging.d("SectionListItem", "getViewtransformPosition from position:" + position + "to  pos index: "
        			+ pos.position + "and section: " + pos.section);
        }

        if (pos.section == -1) {
            // The section index arrives as pos.position and selects the header title.
            view = this.getHeaderOrSpacerView(pos.position, convertView, parent);
        } else {
            // getItemViewType is asked with the flat position; it returns 2 only for section 0,
            // source index 1, which is flat row 2 when section 0 has at least two items.
            if (this.showIntegral && this.getItemViewType(position) == 2) {
                // The integral row is inflated anew on every call, and convertView is not reused
                // for it.
                view = LayoutInflater.from(this.context).inflate(LayoutRes4.setting_integral_entrance_item, null);
                final TextView title = (TextView) view.findViewById(IdRes.title);
                final TextView slogan = (TextView) view.findViewById(IdRes.slogan);
                if (RunConfig.isUserLogin()) {
                    // The "0" is stored back into the field, so later calls show 0 too.
                    if (TextUtils.isEmpty(this.integralValue)) {
                        this.integralValue = "0";
                    }
                    final String spaceBraketStart = this.context.getResources().getString(
                            StringRes4.integral_braket_half1);
                    final String spaceBraketEnd = this.context.getResources().getString(
                            StringRes4.integral_braket_half2);
                    // The title is the integral_center label, then the opening bracket string, the
                    // value and the closing bracket string.
                    title.setText(this.context.getResources().getString(StringRes4.integral_center) + spaceBraketStart
                            + this.integralValue + spaceBraketEnd);
                    slogan.setText(this.context.getResources().getString(StringRes4.integral_slogan_login));
                } else {
                    title.setText(this.context.getResources().getString(StringRes4.integral_center));
                    slogan.setText(this.context.getResources().getString(StringRes4.integral_slogan_notlogin));
                }
                // The inflated view has no parent, so it gets list layout params here: full width
                // and the common title height.
                final AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) this.context.getResources().getDimension(DimenResIds.setting_common_title_height));
                view.setLayoutParams(lp);
            } else {
                // The item adapter gets the source index, so it never sees header rows.
                view = this.adapter.getView(pos.position, convertView, parent);
            }
        }
        return view;
    }
    
    /**
     * 获取ViewType数量
     * 
     * @return int
     */
    public int getViewTypeCount() {
        // Type 0 is a header or spacer, 1 an ordinary item and 2 the integral entry, so the count
        // is 3 only while that entry can appear.
        return this.showIntegral ? 3 : 2;
    }

    /**
     * 获取ViewType
     * 
     * @param position
     *            <code> int </code>
     * @return int
     */
    public int getItemViewType(final int position) {
        int itemViewType = 0;
        final SectionPosition pos = this.locatePosition(position);
        if (pos.section == -1) {
            itemViewType = 0;
        } else {
            // In section 0 the source index is the flat position minus 1, so this matches flat row
            // 2.
            if (this.showIntegral && pos.section == 0 && pos.position == 1) {
                // 积分入口条目使用viewType 2
                itemViewType = 2;
            } else {
                itemViewType = 1;
            }
        }
        return itemViewType;
    }

    private View getHeaderOrSpacerView(final int position, final View convertView, final ViewGroup parent) {
        // Only viewType 2 gives titled headers; 1 and every other value, including the default 0,
        // give a spacer.
        switch (this.viewType) {
        case 1:
            return this.createSpacerView();
        case 2:
            return this.createHeaderView(position, convertView, parent);
        default:
            return this.createSpacerView();
        }
    }

    /**
     * Spacers are rebuilt on each call and ignore convertView. Each one is a DIP_15 tall vertical
     * strip whose weighted blank view fills the space above a 1 px separator line at the bottom.
     */
    private View createSpacerView() {
        final LinearLayout ll = new LinearLayout(this.context);

        final int height = (int) this.context.getResources().getDimension(DimenResIds.DIP_15);
        final AbsListView.LayoutParams mLLLp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        ll.setLayoutParams(mLLLp);
        ll.setOrientation(LinearLayout.VERTICAL);

        final View blankSpace = new View(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        blankSpace.setLayoutParams(layoutParams);

        final ImageView imageView = new ImageView(this.context);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        imageView.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceIds3.setting_list_separate));
        imageView.setLayoutParams(layoutParams);
        ll.addView(blankSpace);
        ll.addView(imageView);

        return ll;
    }

    /**
     * Builds a titled header with a 1 px separator below it, reusing convertView when one is
     * given. A reused view's tag is cast to SectionTitleHolder, which holds for views built here.
     */
    private View createHeaderView(final int position, final View ConvertView, final ViewGroup parent) {
        View convertView = ConvertView;

        SectionTitleHolder holder = null;
        if (convertView == null) {
            final LinearLayout ll = new LinearLayout(this.context);
            convertView = ll;

            final AbsListView.LayoutParams mLLLp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(mLLLp);
            ll.setOrientation(LinearLayout.VERTICAL);

            final TextView titleView = new TextView(this.context);
            final int height = (int) this.context.getResources().getDimension(
                    DimenResIds.setting_common_list_title_height);
            final AbsListView.LayoutParams mTitleViewLp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height);
            titleView.setLayoutParams(mTitleViewLp);
            final int marginLeft = (int) this.context.getResources().getDimension(
                    DimenResIds.setting_common_list_title_margin_left);
            titleView.setPadding(marginLeft, 0, marginLeft, 0);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(
                    DimenResIds.setting_common_list_title_text_size));
            titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            titleView.setTextColor(this.context.getResources().getColor(
                    ColorRes3.setting_common_list_title_text_color));

            final ImageView line = new ImageView(this.context);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            line.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceIds3.setting_list_separate));
            line.setLayoutParams(layoutParams);
            ll.addView(titleView);
            ll.addView(line);

            holder = new SectionTitleHolder(this);
            holder.titleView = titleView;
            convertView.setTag(holder);

        } else {
            holder = (SectionTitleHolder) convertView.getTag();
        }

        // position is the section index from locatePosition, so this shows that section's title.
        holder.titleView.setText(this.model.getTitle(position));
        return convertView;
    }

    /**
     * Generate SectionPosition from a two level tree
     * 
     * @param position
     *            the position
     * @return SectionPosition containing sectionIndex and actual position
     */
    private SectionPosition locatePosition(final int position) {
        // lastPosition tracks the flat index of the previous section's last row, starting at -1,
        // so newPosition is each section's header row. Example with section sizes 2 and 3: the
        // rows are header 0, items 1-2, header 3 and items 4-6. For position 5, section 0 is
        // skipped (0 + 2 < 5, so lastPosition becomes 2). In section 1 newPosition is 3 and 3 + 3
        // >= 5, giving section 1, position 5 - 1 - 1 = 3, the fourth source item.
        final int sectionCount = this.model.getCount();
        final SectionPosition sectionAP = new SectionPosition(this);

        final int start = -1;
        int lastPosition = start;
        for (int i = 0; i < sectionCount; i++) {
            final int newPosition = lastPosition + 1;
            // A header hit yields section -1, with the section index as position.
            if (newPosition == position) {
                sectionAP.section = -1;// header
                sectionAP.position = i;
                break;
            }
            if (newPosition + this.model.getItemType(i) >= position) {
                if (position > newPosition) {
                    sectionAP.section = i;
                    // Subtracting i + 1 removes the header rows of sections 0 through i.
                    sectionAP.position = position - i - 1;
                    break;
                }
            }
            if (newPosition + this.model.getItemType(i) < position) {
                lastPosition = newPosition + this.model.getItemType(i);
            }
        }
        // When no section matches, as for a position past the last row, neither field is set and
        // both keep their int default of 0.
        return sectionAP;
    }

}
