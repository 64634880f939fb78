/*
 * Click handler on the permission tip screen. It reports an operation log entry with opcode
 * FT61005 and d_show 2, then closes the tip activity.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.permission.PermissionTipActivity;

import java.util.TreeMap;

public class PermissionTipClickListener implements View.OnClickListener
{
    final PermissionTipActivity activity;

    public PermissionTipClickListener(final PermissionTipActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A fresh map is built on each click, so each click logs its own record.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opcode", "FT61005");
        map.put("d_show", "2");
        LogAgent.collectOpLog(map, "oplog_rt_sec_impt");
        activity.finish();
    }
}
