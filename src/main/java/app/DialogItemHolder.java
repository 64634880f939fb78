package app;

import android.content.DialogInterface;

/**
 * 列表对话框的条目数据与点击回调，交给条目点击监听使用
 */
public class DialogItemHolder {

    public String[] items;
    public int[] itemIds;
    /**
     * -1 means no item is checked.
     */
    public int checkedIndex = -1;
    /**
     * 条目附加的链接文字，供列表适配器显示
     */
    public CharSequence[] mode;
    public DialogInterface.OnClickListener itemClickListener;

    /**
     * The argument is ignored.
     */
    public DialogItemHolder(Object unused) {
    }
}
