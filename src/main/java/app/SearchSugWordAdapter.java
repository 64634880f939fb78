/*
 * Supplies the suggestion grid with one key per suggested word. New keys are built from the owning
 * grid's background, foreground and text color, and recycled keys are reused. Each key's text size
 * is scaled by the keyboard's candidate text size ratio. Its action stores the word's position as
 * its group, so a tap maps back to its word.
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

import java.util.ArrayList;

public class SearchSugWordAdapter extends BaseAdapter {

    private ArrayList<ISearchSmartSugWord> words;

    final SearchSugWordGrid owner;

    protected SearchSugWordAdapter(SearchSugWordGrid host) {
        this.owner = host;
    }

    public void setWords(ArrayList<ISearchSmartSugWord> data1) {
        // A null or empty list is ignored and the previous words stay shown.
        if (data1 == null || data1.size() == 0) {
            return;
        }
        this.words = data1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (words == null ? 0 : words.size());
    }

    @Override
    public Grid getGrid(int position, Grid recycleGrid, GridGroup recycleParent) {
        KeyView kv = null;
        if (recycleGrid != null) {
            // Text color and background are set only when a key is created; a recycled key keeps
            // the ones it was built with and gets only new text and size.
            kv = (KeyView) recycleGrid;
        } else {
            kv = new KeyView(owner.mContext);
            kv.setBackground(owner.mKeyBackground);
            MultiColorTextDrawable keyFgDrawable = new MultiColorTextDrawable();
            keyFgDrawable.merge(owner.mKeyForeground, true);
            keyFgDrawable.addColor(KeyState.NORMAL_SET, owner.textColor);
            kv.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), keyFgDrawable));
            // Word keys carry action codes 3 and -9995.
            kv.setAction(0, new KeyTouchData(3, -9995));
        }
        SettingMainConcrete kc = ((InputEnvironment2) owner.getAttachInterface()).getInputData()
                .getKeyboard();
        TextDrawable keyFgDrawable = (TextDrawable) kv.getFirstForeground().second;
        float keyTextSize = owner.mKeyForeground.getScaleTextSize();
        // the candidate text size ratio is a percentage
        keyFgDrawable.setTextSize(kc.getCandidateTextSizeRatio() * keyTextSize / 100.0F);
        keyFgDrawable.setText(words.get(position).getWord());
        // The word's position is stored as the action group on each call, so recycled keys map to
        // their new word.
        kv.getActionAt(0).setGroup(position);
        return kv;
    }

    @Override
    public void measureChild(int position, Grid child, int parentWidthMeasureSpec,
            int parentHeightMeasureSpec) {
        KeyView kv = ((KeyView) child);
        AbsDrawable keyFgDrawable = kv.getFirstForeground().second;
        // Example: a 100 by 40 text with 12 px side padding measures 124 by 40, since the group
        // sets no top or bottom padding.
        kv.setMeasuredDimens(
                keyFgDrawable.getIntrinsicWidth() + owner.mChildPadding.left
                        + owner.mChildPadding.right, keyFgDrawable.getIntrinsicHeight()
                        + owner.mChildPadding.top + owner.mChildPadding.bottom);
    }

    @Override
    public void layoutChild(int position, Grid child, int x, int y, int width, int height) {
        KeyView kv = ((KeyView) child);
        kv.setBounds(x, y, width, height);
        kv.getFirstForeground().first.set(x, y, width, height);
    }
}
