/*
 * Handles a child tap in a grouped dialog list. When the config's groups hold the tapped child and
 * a click listener is set, type 10000 shows a tip toast; any other type logs an operation and
 * passes the child's value to the listener with the builder's dialog.
 */
package app;

import android.view.View;
import android.widget.ExpandableListView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.common.view.dialog.CustomDialog;
import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;
import com.iflytek.inputmethod.common.view.dialog.GroupListDialogBean;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

public class ExpandListClickListener implements ExpandableListView.OnChildClickListener {
    final CustomDialog$Builder dialogBuilder;
    final ExpandListConfig config;
    public ExpandListClickListener(CustomDialog$Builder builder, ExpandListConfig expandListConfig) {
        dialogBuilder = builder;
        config = expandListConfig;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            // The checks run left to right, so a null config or groups stops before any indexing;
            // a position outside the lists throws, lands in the catch and ends with no action.
            if (null != config && null != config.groups && config.groups.get(groupPosition).getChildList().get(childPosition) != null) {
                if (null != config.clickListener) {
                    if(config.type == 10000){
                        //暂不支持切换
                        ToastUtils.show(dialogBuilder.mContext, dialogBuilder.mContext.getString(StringRes2.speech_aitalk_switch_tips_lib), false);
                    }else{
                        HashMap<String, String> logdata = new HashMap<>();
                        logdata.put("opcode", "FT25024");
                        // d_action is "6" only for the last group; with 3 groups, groupPosition 2
                        // gives "6" while 0 or 1 give "5".
                        logdata.put("d_action", groupPosition == config.groups.size() - 1 ? "6" : "5");
                        LogAgent.collectOpLog(logdata);
                        // The listener's which argument is the child bean's value, not
                        // childPosition.
                        config.clickListener.onClick(dialogBuilder.mDialog, ((GroupListDialogBean)config.groups.get(groupPosition).getChildList().get(childPosition)).getValue());
                    }
                }
            }
        } catch (Exception e) {}
        return false;
    }
};
