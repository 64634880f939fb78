/*
 * Turns a list of emoticon groups into KeyView cells for SuggestionGrid. The grid calls getGrid to
 * create or recycle a key, then measureChild and layoutChild to size it and to place its text
 * foreground inside the grid's child padding. Each key's label is chosen from the group's names by
 * the device locale. The key at the grid's selectedPosition is dimmed, and each key's touch data
 * carries its group's name and type. setItems replaces the list and notifies the grid so it
 * rebuilds its cells.
 */
package app;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextScaleDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.ArrayList;
import java.util.Locale;

public class SuggestionAdapter extends BaseAdapter {
    final SuggestionGrid grid;
    /**
     * Null until setItems is called; getCount treats null as an empty list.
     */
    private ArrayList<EmoticonGroup> items;

    protected SuggestionAdapter(SuggestionGrid grid) {
        super();
        this.grid = grid;
    }

    public void setItems(ArrayList<EmoticonGroup> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void measureChild(int position, Grid child, int parentWidth, int parentHeight) {
        // Measured width is 0; height is the intrinsic height of the first foreground, which
        // getGrid adds to each new key.
        KeyView key = (KeyView) child;
        key.setMeasuredDimens(0,
                key.getForegroundAt(0).second.getIntrinsicHeight());
    }

    @Override
    public void layoutChild(int position, Grid child, int l, int t, int r, int b) {
        KeyView key = (KeyView) child;
        key.setBounds(l, t, r, b);
        Pair<Rect, AbsDrawable> pair = key.getForegroundAt(0);
        Rect rect = pair.first;
        // The foreground rect is the key bounds inset by the grid's child padding; for example,
        // bounds 0,0,100,40 with padding 4 on every side give 4,4,96,36.
        rect.set(l + grid.mChildPadding.left, t + grid.mChildPadding.top,
                r - grid.mChildPadding.right, b - grid.mChildPadding.bottom);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Grid getGrid(int position, Grid convert, GridGroup parent) {
        KeyView key;
        // A recycled key already carries the background, foreground and touch data set up in the
        // branch below, so only its content is rebound.
        if (convert != null) {
            key = (KeyView) convert;
        } else {
            key = new KeyView(grid.mContext);
            key.setBackground(grid.mKeyBackground);
            final TextScaleDrawable single = new TextScaleDrawable();
            single.setTextLine(1);
            single.setTextMinSize(1f);
            // Single-line text with a minimum size of 1, wrapped in a multi-color drawable that
            // merges in the style of the grid's key foreground.
            final MultiColorTextDrawable muti = new MultiColorTextDrawable(single);
            muti.merge(grid.mKeyForeground, true);
            key.addForeground(new Pair<>(new Rect(), (AbsDrawable) muti));
            key.setAction(0, new KeyTouchData());
        }
        // The cast holds because the first foreground is the MultiColorTextDrawable added when the
        // key was built.
        TextDrawable text = (TextDrawable) key.getForegroundAt(0).second;
        text.setTextSize(grid.mKeyForeground.getScaleTextSize());
        bindText(text, items.get(position));
        // Dimming marks the group currently selected on the grid.
        if (position == grid.selectedPosition) {
            key.setDimmed(true);
        } else {
            key.setDimmed(false);
        }
        KeyTouchData code = key.getActionAt(0);
        if (code == null) {
            code = new KeyTouchData();
        }
        // The touch data takes the group's name as its text and the group's type as its group.
        code.setType(3);
        code.setCode(-1229);
        code.setText(items.get(position).getName());
        code.setGroup(items.get(position).getType());
        return key;
    }

    private void bindText(TextDrawable text, EmoticonGroup emoticonGroup) {
        // Uses the first configured locale on API 24 and later, and the single legacy locale
        // before that.
        Configuration config = grid.getContext().getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        String defValue = emoticonGroup.getName();
        String enValue = emoticonGroup.getEnName();
        String cnValue = emoticonGroup.getTraditionalName();
        String displayLanguage = locale.getLanguage() + "_" + locale.getCountry();
        String value;
        // English locales prefer the English name and traditional-Chinese locales the traditional
        // name, each falling back to the default name when empty; every other locale uses the
        // default name.
        if ("en".equalsIgnoreCase(locale.getLanguage())) {
            value = !TextUtils.isEmpty(enValue) ? enValue : defValue;
        } else if (DisplayUtils.isTraditionChinese(locale)) {
            value = !TextUtils.isEmpty(cnValue) ? cnValue : defValue;
        } else {
            value = defValue;
        }
        text.setText(value);
    }
}
