/*
 * Supplies the cells of TextCursorGrid, one per character slot, so there are rows times column
 * span cells. Each cell is a KeyView whose first foreground is a text drawable showing one
 * character or nothing. Cells are reused when the grid passes one back, and their style comes from
 * the grid's key foreground and textTemplate.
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

class TextCursorGridAdapter extends BaseAdapter {
    final TextCursorGrid grid;

    TextCursorGridAdapter(TextCursorGrid grid) {
        this.grid = grid;
    }

    @Override
    public void layoutChild(int position, Grid child, int left, int top, int right, int bottom) {
        KeyView keyView = (KeyView) child;
        keyView.setBounds(left, top, right, bottom);
        // The text foreground fills the whole cell bounds.
        keyView.getFirstForeground().first.set(left, top, right, bottom);
    }

    @Override
    public int getCount() {
        // Zero until setLines has run.
        return this.grid.lines != null ? this.grid.lines.size() * this.grid.getColumnSpan() : 0;
    }

    @Override
    public Grid getGrid(int position, Grid convertView, GridGroup parent) {
        KeyView keyView;
        if (convertView != null) {
            keyView = (KeyView) convertView;
        } else {
            keyView = new KeyView(this.grid.getContext());
            // New cells get no touch listener and a multi-colour text drawable as their only
            // foreground, which is later cast to TextDrawable.
            keyView.setOnGridTouchEventListener(null);
            MultiColorTextDrawable drawable = new MultiColorTextDrawable();
            keyView.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), drawable));
        }
        TextDrawable labelDrawable = (TextDrawable) keyView.getFirstForeground().second;
        // Merging on every call restyles reused cells as well as new ones.
        labelDrawable.merge(this.grid.mKeyForeground, true);
        if (grid.textTemplate != null) {
            if (grid.textTemplate.getTextDrawingProxy() != null) {
                labelDrawable.setTextDrawingProxy(grid.textTemplate.getTextDrawingProxy());
            }
            labelDrawable.setTextSize(grid.textTemplate.getTextSize());
        }
        int row = position / this.grid.getColumnSpan();
        // The column is shifted by the row offset: for "ab" in a 5-wide right-aligned row, cells 0
        // to 4 give columns -3 to 1, so cells 3 and 4 show 'a' and 'b' and the rest get "".
        int col = position % this.grid.getColumnSpan() - this.grid.getRowOffset(row);
        labelDrawable.setText(col >= 0 && col < this.grid.lines.get(row).length() ? String.valueOf(this.grid.lines.get(row).charAt(col)) : "");
        // Only the cursor cell is dimmed, matching what setSelection maintains.
        keyView.setDimmed(position == this.grid.getCursorIndex());
        return keyView;
    }
}
