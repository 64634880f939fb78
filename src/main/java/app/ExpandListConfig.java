/*
 * Plain holder for an expandable list dialog's setup: the group beans, the click and hover
 * listeners, and an int type that the child click handler compares with 10000.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.common.view.dialog.DialogContentListHoverListener;
import com.iflytek.inputmethod.common.view.dialog.GroupListDialogBean;

import java.util.ArrayList;

public class ExpandListConfig {
    public ArrayList<GroupListDialogBean> groups;
    public DialogInterface.OnClickListener clickListener;
    public DialogContentListHoverListener hoverListener;
    public int type;
}
