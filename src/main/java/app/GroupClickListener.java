/*
 * Decides what a tap on a download row header does, keeping a single expanded row tracked in
 * page.expandedGroup. It returns true for every tap, so ExpandableListView never applies its own
 * expand or collapse.
 */
package app;

import android.view.View;
import android.widget.ExpandableListView;

import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final DownloadListPage page;

    GroupClickListener(DownloadListPage page)
    {
        this.page = page;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        // A tap whose view is the status button area is consumed without expanding or collapsing
        // anything.
        if (v.getId() != R.id.setting_downloading_btn_linearLayout)
        {
            DownloadObserverInfo info = null;
            boolean isChild = true;
            // A position beyond the list leaves info null, which counts as expandable.
            if (page.downloadInfos != null && page.downloadInfos.size() > groupPosition)
            {
                info = page.downloadInfos.get(groupPosition);
            }
            if (info != null)
            {
                switch (info.getType())
                {
                case ImeDownloadConstants.TYPE_ADAPTER_HK:
                case ImeDownloadConstants.TYPE_ADAPTER_SF:
                case ImeDownloadConstants.TYPE_STROKE_PACKAGE:
                case ImeDownloadConstants.TYPE_USER_DICTIONARY:
                // These types lose their child row once finished; every other type always expands.
                case ImeDownloadConstants.TYPE_USER_SETTINGS:
                    // 这几种下载完成后不显示子项
                    isChild = !DownloadStatus.isAlreadyFinished(info.getStatus());
                    break;
                default:
                    isChild = true;
                }
            }

            if (isChild)
            {
                refreshChild(groupPosition);
                return true;
            }
            else
            { //无子项则不展开
                page.listView.collapseGroup(groupPosition);
            }
        }
        return true;
    }

    /**
     * Example: with expandedGroup 2, a tap on row 5 collapses row 2, expands row 5 and stores 5,
     * and a second tap on row 5 collapses it. expandedGroup keeps the last tapped row even after
     * that row collapses. So the same-row branch checks the real state, which also lets a row
     * closed by collapseGroupAt reopen on the next tap.
     */
    private void refreshChild(int groupPosition)
    {
        if (page.expandedGroup == -1)
        {
            page.listView.expandGroup(groupPosition);
        }
        else if (page.expandedGroup != -1 && page.expandedGroup != groupPosition)
        { //当选中其他行时
            page.listView.collapseGroup(page.expandedGroup);
            page.listView.expandGroup(groupPosition);
        }
        else if (page.expandedGroup == groupPosition)
        {
            if (page.listView.isGroupExpanded(groupPosition))
            {
                page.listView.collapseGroup(groupPosition);
            }
            else
            {
                if (!page.listView.isGroupExpanded(groupPosition))
                {
                    page.listView.expandGroup(groupPosition);
                }
            }
        }
        page.expandedGroup = groupPosition;
    }
}
