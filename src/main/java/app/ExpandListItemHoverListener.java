/*
 * Reports hovering over one list item by passing that item's name to the adapter's expand-list
 * hover listener, read at each hover so a listener set later still applies; returning false leaves
 * the hover event unconsumed.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.common.view.dialog.CustomDialogExpandListAdapter;
import com.iflytek.inputmethod.common.view.dialog.GroupListDialogBean;

public class ExpandListItemHoverListener implements View.OnHoverListener {
    final CustomDialogExpandListAdapter adapter;
    final GroupListDialogBean bean;

    public ExpandListItemHoverListener(CustomDialogExpandListAdapter adapter, GroupListDialogBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public boolean onHover(View view, MotionEvent motionEvent) {
        if (null != adapter.mExpandListHoverListener) {
            adapter.mExpandListHoverListener.onExpandListHover(bean.getName());
        }
        return false;
    }
}
