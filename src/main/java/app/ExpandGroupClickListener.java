/*
 * Handles taps on groups of an expandable list inside a custom dialog. The builder supplies the
 * context and dialog, and the config holder supplies the groups, type and click listener. Only
 * groups without a child list are acted on. The method always returns false, so the list keeps its
 * own expand and collapse handling, and any exception, including an out-of-range position, is
 * dropped.
 */
package app;

import android.view.View;
import android.widget.ExpandableListView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;
import java.util.Map;

public class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CustomDialog$Builder builder;
    final ExpandListConfig holder;

    public ExpandGroupClickListener(CustomDialog$Builder builder, ExpandListConfig holder) {
        this.builder = builder;
        this.holder = holder;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            if (holder != null && holder.groups != null
                    && holder.groups.get(groupPosition).getChildList() == null
                    && holder.clickListener != null) {
                // For type 10000, a group whose value is non-zero shows a tip toast and never
                // reaches the click listener; value 0 passes through.
                if (holder.type == 10000 && holder.groups.get(groupPosition).getValue() != 0) {
                    ToastUtils.show(builder.mContext,
                            builder.mContext.getString(StringRes2.speech_aitalk_switch_tips_lib),
                            false);

                } else {
                    Map<String, String> optLog = new HashMap<>();
                    optLog.put("opcode", "FT25024");
                    // The logged position is one-based, so group 0 is logged as "1".
                    optLog.put("d_action", String.valueOf(groupPosition + 1));
                    LogAgent.collectOpLog(optLog);
                    holder.clickListener.onClick(builder.mDialog,
                            holder.groups.get(groupPosition).getValue());
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
