/*
 * Supplies the rows of an expandable choice dialog from a list of GroupListDialogBean entries. A
 * group with no child list is drawn as a radio row, and a group with children is drawn as a header
 * showing its child count, an up or down arrow and a superscript image. The id given at
 * construction sets which group or child radio is checked by matching each bean's value. When that
 * id equals LANGUAGE_AITALK, the adapter switches to an offline mode that forces the checks and
 * text colours. Header rows also read and update counts in RunConfig, which decides whether the
 * superscript shows.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ColorRes;
import app.DrawableIds;
import app.ExpandListItemHoverListener;
import app.LayoutRes2;
import app.RadioIconItemViewHolder;
import app.RadioItemViewHolder;
import app.ResourceIds2;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.ArrayList;

public class CustomDialogExpandListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList<GroupListDialogBean> mListDatas;
    /**
     * Compared with each bean's getValue() in both group and child rows; it is fixed for the
     * adapter's lifetime.
     */
    private int mSelectId;
    private boolean mIsOffLine;
    public ExpandListHoverListener mExpandListHoverListener;

    private static final int LANGUAGE_AITALK = 10000;

    public CustomDialogExpandListAdapter(Context cx, ArrayList<GroupListDialogBean> listDadas, int selectId, ExpandListHoverListener hoverListener) {
        this.mContext = cx;
        this.mListDatas = listDadas;
        this.mSelectId = selectId;
        // Derived once, so a selected id of 10000 puts every later row bind into offline mode.
        this.mIsOffLine = (selectId == LANGUAGE_AITALK);
        this.mExpandListHoverListener = hoverListener;
    }

    // 返回列表项
    @Override
    public int getGroupCount() {
        return mListDatas.size();
    }

    // 返回子列表的项数
    @Override
    public int getChildrenCount(int groupPsition) {
        // A null child list counts as zero children, which is also the test getGroupView uses to
        // draw a group as a plain radio row.
        return ((mListDatas.get(groupPsition).getChildList() == null) ? 0 : mListDatas.get(groupPsition).getChildList().size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPositon, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions, and hasStableIds reports false to match, since the same id can
        // belong to different rows after the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        RadioIconItemViewHolder holder;
        // Holder pattern: the child views are looked up once per inflated row and kept in the tag,
        // so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(LayoutRes2.custom_dialog_expand_list_item, null);
            holder = new RadioIconItemViewHolder();
            holder.background = (RelativeLayout) convertView.findViewById(ResourceIds2.custom_dialog_list_background);
            holder.text = (TextView) convertView.findViewById(ResourceIds2.custom_dialog_expandlist_text);
            holder.radio = (RadioButton) convertView.findViewById(ResourceIds2.custom_dialog_expandlist_radio);
            holder.arrow = (ImageView) convertView.findViewById(ResourceIds2.custom_dialog_expandlist_arrow);
            holder.number = (TextView) convertView.findViewById(ResourceIds2.custom_dialog_expandlist_number);
            holder.superscript = (ImageView) convertView.findViewById(ResourceIds2.custom_dialog_expandlist_superscript);
            convertView.setTag(holder);
        } else {
            holder = (RadioIconItemViewHolder) convertView.getTag();
        }

        GroupListDialogBean groupListDialogBean = mListDatas.get(groupPosition);
        if (groupListDialogBean != null) {
            holder.text.setText(groupListDialogBean.getName());
            convertView.setContentDescription(groupListDialogBean.getName());
            // A fresh hover listener is attached on every bind, so a recycled row always reports
            // the bean it now shows.
            convertView.setOnHoverListener(new ExpandListItemHoverListener(this, groupListDialogBean));
            // A leaf group shows only the radio and hides the count, arrow and superscript a
            // recycled header row may still have visible.
            if (groupListDialogBean.getChildList() == null) {
                holder.radio.setVisibility(View.VISIBLE);
                holder.superscript.setVisibility(View.GONE);
                holder.number.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
                if (mSelectId == groupListDialogBean.getValue()) {
                    holder.radio.setChecked(true);
                } else {
                    holder.radio.setChecked(false);
                }
                // Offline mode overrides the value match above: with a selected id of 10000,
                // position 0 is checked and in the normal colour whatever its value, and every
                // other leaf row is unchecked and greyed.
                if (mIsOffLine) {
                    if (groupPosition == 0) {
                        holder.radio.setChecked(true);
                        holder.text.setTextColor(mContext.getResources().getColor(ColorRes.custom_dialog_content_color));
                    } else {
                        holder.radio.setChecked(false);
                        holder.text.setTextColor(mContext.getResources().getColor(ColorRes.custom_dialog_content_disable_color));
                    }
                }
            } else {
                holder.number.setVisibility(View.VISIBLE);
                holder.radio.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.number.setText(String.valueOf(groupListDialogBean.getChildList().size()));
                holder.arrow.setImageResource(isExpanded ? DrawableIds.custom_dialog_expandlist_arrow_up
                        : DrawableIds.custom_dialog_expandlist_arrow_down);

                // The last group is treated as the dialect group and compared against the dialects
                // count, and every other group against the translate count.
                boolean isDialect = (groupPosition == (mListDatas.size() - 1));
                int last_dialect_count;
                if (isDialect) {
                    last_dialect_count = RunConfig.getLastSpeechLanguageDialectsCount(false);
                } else {
                    last_dialect_count = RunConfig.getLastSpeechLanguageTranslateCount(false);
                }
                // Example: 12 children against a stored count of 10 shows the superscript while
                // collapsed; binding it expanded stores 12, so on the next bind 12 > 12 fails and
                // the superscript stays hidden.
                if (groupListDialogBean.getChildList().size() > last_dialect_count) {
                    if (isExpanded) {
                        if (isDialect) {
                            RunConfig.setLastSpeechLanguageDialectsCount(groupListDialogBean.getChildList().size(), false);
                        } else {
                            RunConfig.setLastSpeechLanguageTranslateCount(groupListDialogBean.getChildList().size(), false);
                        }
                        holder.superscript.setVisibility(View.GONE);
                    } else {
                        holder.superscript.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.superscript.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        RadioItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(LayoutRes2.custom_dialog_expand_list_child_item, null);
            holder = new RadioItemViewHolder();
            holder.background = (RelativeLayout) convertView.findViewById(ResourceIds2.custom_dialog_list_background);
            holder.text = (TextView) convertView.findViewById(ResourceIds2.custom_dialog_expandlist_text);
            holder.radio = (RadioButton) convertView.findViewById(ResourceIds2.custom_dialog_expandlist_radio);
            convertView.setTag(holder);
        } else {
            holder = (RadioItemViewHolder) convertView.getTag();
        }
        // A group without a child list binds no text or check, leaving a recycled row's old
        // content.
        if (mListDatas.get(groupPosition).getChildList() != null) {
            GroupListDialogBean groupListDialogBean = mListDatas.get(groupPosition).getChildList().get(childPosition);
            if (groupListDialogBean != null) {
                holder.text.setText(groupListDialogBean.getName());
                if (mSelectId == groupListDialogBean.getValue()) {
                    holder.radio.setChecked(true);
                } else {
                    holder.radio.setChecked(false);
                }
            }
        }

        // In offline mode every child row is greyed, whatever its check state.
        if (mIsOffLine) {
            holder.text.setTextColor(mContext.getResources().getColor(ColorRes.custom_dialog_content_disable_color));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
