/*
 * Adapter that shows a string list as single-line keys, optionally swapping entries for custom
 * symbols. setList and setSymbols both call refresh, which rebuilds texts for display and hints
 * for commit in parallel from the source list, then notifies. getGrid shows texts[i] and puts
 * hints[i] into the click action, with its group looked up by the owner. With symbols enabled, a
 * second action carries the source, display and commit strings; padding grids come from the extend
 * methods.
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextScaleDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.ExtendBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ListDataSource extends ExtendBaseAdapter {

    private boolean symbolsEnabled = false;

    /**
     * Kept by reference; after refresh, texts, hints and sourceList line up index by index, which
     * getGrid relies on for action[0].
     */
    private List<String> sourceList;
    private List<String> texts = new ArrayList<String>();
    private List<String> hints = new ArrayList<String>();
    private HashMap<String, CustomSymbol> symbols;
    final CombinationListGrid owner;

    ListDataSource(CombinationListGrid combinationListGrid) {
        owner = combinationListGrid;
    }

    public void setList(List<String> list) {
        this.sourceList = list;
        refresh();

    }

    public void setSymbols(HashMap<String, CustomSymbol> symbols, boolean enable) {
        this.symbolsEnabled = enable;
        this.symbols = symbols;
        refresh();
    }

    private void refresh() {
        texts.clear();
        hints.clear();
        // A null list clears both lists, so the count becomes 0.
        if (sourceList == null) {
            notifyDataSetChanged();
            return;
        }

        texts.addAll(sourceList);
        hints.addAll(sourceList);
        // Example: list ["a", "b"] with a symbol for "b" that displays "B*" and commits "bb" gives
        // texts ["a", "B*"] and hints ["a", "bb"].
        if (symbolsEnabled && symbols != null && symbols.size() > 0) {
            CustomSymbol symbol = null;
            for (int i = 0, size = texts.size(); i < size; i++) {
                symbol = symbols.get(texts.get(i));
                if (symbol != null) {
                    texts.set(i, symbol.getDisplayText());
                    hints.set(i, symbol.getCommitText());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount(){
        // texts is never null here, so the count is its size.
        return texts == null ? 0 : texts.size();
    }

    @Override
    public Grid getGrid(int index, Grid view, GridGroup parent) {
        KeyView key = null;
        if (view != null) {
            key = (KeyView) view;
        } else {
            key = new KeyView(owner.getContext());
            key.setPressFeedback(false);
            key.setBackground(owner.mKeyBackground);
            key.setType(13);
            key.setVibrateLevel(owner.mVibrateLevel);

            TextScaleDrawable text = new TextScaleDrawable();
            text.setTextLine(1);
            text.setTextMinSize(1);
            MultiColorTextDrawable foreground = new MultiColorTextDrawable(text);
            foreground.merge(owner.mKeyForeground, true);
            key.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), foreground));

            key.setAction(0, new KeyTouchData());
        }

        TextDrawable textDrawable = (TextDrawable) key.getForegroundAt(0).second;
        if (textDrawable != null) {
            // Spaces are ignored here, unlike CombinationDataSource.
            textDrawable.setIgnoreSpace(true);
            if (owner.mKeyForeground != null) {
                textDrawable.setTextSize(owner.mKeyForeground.getScaleTextSize());
                textDrawable.setText(texts.get(index));
            }
        }
        key.setDimmed(false);
        // The key becomes its own listener, replacing one such as CombinationTouchListener on a
        // reused key.
        if (key.getOnGridTouchEventListener() != key) {
            key.setOnGridTouchEventListener(key);
        }

        // click action
        KeyTouchData info = key.getActionAt(0);
        info.setType(0);
        info.setText(hints.get(index));
        // The group comes from the owner's lookup of the commit text.
        info.setGroup(owner.getIndexPosition(info.getText()));

        if(symbolsEnabled){
            // second action carries the source, displayed and committed text
            info = key.getActionAt(1);
            String[] action = null;
            // Action 1 is created once per key and its String array is reused on later binds; its
            // tag is expected to be the array made here.
            if (info == null) {
                info = new KeyTouchData();
                key.setAction(1, info);
                info.setType(3);
                info.setCode(-1335);
                action = new String[3];
                info.setTag(action);
            } else {
                action = (String[]) info.getTag();
            }

            action[0] = sourceList.get(index);//来源词库
            action[1] = texts.get(index);//展示词库
            action[2] = hints.get(index);//输出词库
        }else{
            // With symbols disabled, any earlier second action is removed.
            key.removeAction(1);
        }
        return key;
    }

    @Override
    public void layoutChild(int column, Grid view, int left, int top, int right, int bottom) {
        KeyView key = (KeyView) view;
        key.setBounds(left, top, right, bottom);
        Pair<Rect, AbsDrawable> foreground = key.getForegroundAt(0);
        // Only left and right padding are applied; the text keeps the key's full height.
        foreground.first.set(left + owner.mChildPadding.left, top, right - owner.mChildPadding.right, bottom);
    }

    @Override
    public Grid getExtend(Grid view) {
        Grid grid = view;
        // Padding grids are built once with the key background and no touch listener.
        if (grid == null) {  //padding区域
            grid = new Grid(owner.mContext);
            grid.setBackground(owner.mKeyBackground);
            grid.setOnGridTouchEventListener(null);
        }
        return grid;
    }

    @Override
    public void layoutExtend(Grid view, int left, int top, int right, int bottom) {
        view.setBounds(left, top, right, bottom);
    }

    @Override
    public void measureExtend(Grid view, int widthMeasureSpec, int heightMeasureSpec) {
        // The padding grid is measured 0 by 0; its area is set only through layoutExtend.
        view.setMeasuredDimens(0, 0);
    }
}
