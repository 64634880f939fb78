/*
 * Lists apps that have permission-guide entries. The "record" permissions from PermissionGuide are
 * grouped by classifyPermissionList, and each group becomes one preference row titled with the app
 * name of its first entry. Tapping a row shows a toast if that app's package is not installed, and
 * otherwise starts PermissionGuideLauncher with the group's permissions. Rows are built in group
 * order, so a list position indexes permissionGroups directly. The back layout and onStop both
 * finish the activity.
 */
package com.iflytek.inputmethod.permission;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.DrawableResources2;
import app.LayoutRes3;
import app.StringRes3;
import app.ViewIds;
import app.PermissionGuideLauncher;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.view.preference.XListAdapter;
import com.iflytek.inputmethod.common.view.preference.XPreference;
import com.iflytek.inputmethod.common.view.preference.XPreferenceScreen;
import com.iflytek.libpermission.Permission;
import com.iflytek.libpermission.PermissionGuide;
import com.iflytek.libpermission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionListActivity extends FlytekActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private static final String TAG = PermissionListActivity.class.getSimpleName();
    private ListView listView;
    private RelativeLayout backLayout;
    private XListAdapter adapter;
    private List<List<Permission>> permissionGroups;
    private long lastClickTime = -1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // 隐藏title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before setContentView, which Android requires for window
        // features.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.permission_list);
        listView = (ListView) findViewById(ViewIds.permission_software_list);
        backLayout = (RelativeLayout) findViewById(ViewIds.setting_more_them_back_re);
        listView.setOnItemClickListener(this);
        backLayout.setOnClickListener(this);

        List<XPreference> xPreferences = new ArrayList<XPreference>();
        List<Permission> permissions = PermissionGuide.getInstance(this).getPermissions("record");
        permissionGroups = PermissionUtil.classifyPermissionList(permissions);//分类后的packagename的权限分组list

        // Row i is built from group i, so each group must hold at least one permission for get(0)
        // to succeed.
        for (int i = 0; i < permissionGroups.size(); i++)
        {
            XPreference xPreference = new XPreferenceScreen(this);
            Permission p = permissionGroups.get(i).get(0);
            xPreference.setTitle(p.mPermissionApp.appName);//组装title,分类后一个分级有多个packagename,显示出应用名字即可
            xPreference.setBackgroundResource(DrawableResources2.setting_tab_more_xpreference_bg);
            xPreferences.add(xPreference);
        }
        adapter = new XListAdapter(xPreferences);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        // Taps less than 500 ms apart are ignored, and an ignored tap still moves lastClickTime.
        // With the last tap at 1000, taps at 1300 and 1700 are both dropped because each is under
        // 500 ms after the one before. The initial -1 lets the first tap through.
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < 500)
        {
            lastClickTime = currentClickTime;
            if (Logging.isDebugLogging())
            {
                Logging.i(TAG, "you click to fast...");
            }
            return;
        }
        lastClickTime = currentClickTime;
        List<Permission> permissions = permissionGroups.get(position);
        // A null group does nothing.
        if (permissions != null)
        {
            // The first entry of the group supplies the package to check and the app name shown in
            // the toast.
            if (!PackageUtils.isPackageInstalled(this, permissions.get(0).mPermissionApp.packageName))
            {
                // The app name fills the placeholder in the uninstalled message.
                ToastUtils.show(this,
                        String.format(getString(StringRes3.permission_software_uninstall), permissions.get(0).mPermissionApp.appName),
                        true);
            }
            else
            {
                new PermissionGuideLauncher(this, permissions).launchGuide();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == ViewIds.setting_more_them_back_re)
        {
            finish();
        }
    }

    @Override
    protected void onStop()
    {
        // The activity closes whenever it stops, so it is rebuilt from the guide records on each
        // launch.
        super.onStop();
        finish();
    }
}
