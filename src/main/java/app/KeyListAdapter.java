/*
 * Provides one KeyView for each string in keys to its KeyListGrid. A new view gets the grid's key
 * background, a text foreground copied from the grid's foreground style, and a KeyTouchData action
 * in slot 0. A reused view keeps those and only gets a new text, text size and action text.
 * layoutChild places each child and then sets its first foreground rectangle inside the grid's
 * child padding.
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;

public class KeyListAdapter extends BaseAdapter {
    final KeyListGrid ownerGrid;
    private String[] keys;

    public KeyListAdapter(KeyListGrid grid, String[] keys) {
        ownerGrid = grid;
        this.keys = keys;
    }

    @Override
    public void layoutChild(int position, Grid child, int left, int top, int right, int bottom) {
        KeyView item = (KeyView) child;
        item.setBounds(left, top, right, bottom);
        // The foreground Rect is changed in place. For example, bounds (0,0,100,60) with padding 5
        // on each side give a text area of (5,5,95,55).
        Rect forgBounds = item.getForegroundAt(0).first;
        forgBounds.set(left + ownerGrid.mChildPadding.left, top + ownerGrid.mChildPadding.top,
                right - ownerGrid.mChildPadding.right, bottom - ownerGrid.mChildPadding.bottom);
    }

    @Override
    public int getCount() {
        // A null array gives zero children.
        return keys == null ? 0 : keys.length;
    }

    @Override
    public Grid getGrid(int position, Grid convertView, GridGroup gridGroup) {
        KeyView keyView = null;
        if (convertView != null) {
            keyView = (KeyView) convertView;
        } else {
            keyView = new KeyView(ownerGrid.mContext);
            keyView.setBackground(ownerGrid.mKeyBackground);

            MultiColorTextDrawable tDrawable = new MultiColorTextDrawable();
            tDrawable.merge(ownerGrid.mKeyForeground, true);
            Pair<Rect, AbsDrawable> pair = new Pair<Rect, AbsDrawable>(new Rect(), tDrawable);
            keyView.addForeground(pair);

            keyView.setAction(0, new KeyTouchData());
        }

        TextDrawable tdrawable = (TextDrawable) keyView.getForegroundAt(0).second;
        // The text size is set again on every bind, so reused views pick up the grid's current
        // scaled size.
        tdrawable.setTextSize(ownerGrid.mKeyForeground.getScaleTextSize());
        tdrawable.setText(keys[position]);

        KeyTouchData errorInfo = keyView.getActionAt(0);
        if (errorInfo == null) {
            errorInfo = new KeyTouchData();
        }
        // The action in slot 0 is given type 0 and the key's string, so the touch sends the same
        // text that is shown.
        errorInfo.setType(0);
        errorInfo.setText(keys[position]);
        return keyView;
    }
}
