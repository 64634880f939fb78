/*
 * Handles toolbar menu clicks on the emoticon add screen: cancel_select dismisses the bottom sheet
 * and select_all triggers a save.
 */
package app;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.iflytek.inputmethod.input.view.display.expression.emoticon.entities.EmoticonAddActivity;

/**
 * 
 * 添加表情界面的菜单点击监听
 *
 */
public class MenuClickListener
    implements Toolbar.OnMenuItemClickListener
{

    /**
     * 
     * 添加表情界面的菜单点击事件
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        // A null item is reported as not handled; any other item, even one matching neither id, is
        // reported as handled.
        if(menuItem == null)
            return false;
        if(menuItem.getItemId() == ViewIds.cancel_select)
            EmoticonAddActivity.getBottomSheet(activity).dismiss();
        else
        if(menuItem.getItemId() == ViewIds.select_all)
            EmoticonAddActivity.triggerSave(activity);
        return true;
    }

    final EmoticonAddActivity activity;

    public MenuClickListener(EmoticonAddActivity emoticonAddActivity)
    {
        super();
        activity = emoticonAddActivity;
    }
}
