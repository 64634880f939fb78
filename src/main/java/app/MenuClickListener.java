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
    public boolean onMenuItemClick(MenuItem menuitem)
    {
        // A null item is reported as not handled; every other item is consumed, even an unknown
        // id.
        if(menuitem == null)
            return false;
        // Cancel dismisses the sheet, which in turn finishes the activity through the dismiss
        // listener.
        if(menuitem.getItemId() == ViewIds.cancel_select)
            EmoticonAddActivity.getBottomSheet(activity).dismiss();
        else
        if(menuitem.getItemId() == ViewIds.select_all)
            EmoticonAddActivity.triggerSave(activity);
        return true;
    }

    final EmoticonAddActivity activity;

    public MenuClickListener(EmoticonAddActivity emoticonaddactivity)
    {
        super();
        activity = emoticonaddactivity;
    }
}
