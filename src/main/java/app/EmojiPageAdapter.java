/*
 * Packs combined-emoji items into rows of up to four and serves one EmojiCombineRowView per row.
 * setItems estimates each item's width and builds the rows, so it must run before getView.
 * Single-line items are measured and capped at 80% of gridWidth, while multi-line items take that
 * cap. Rows are filled greedily from the current start, trimming until the row's total fits the
 * cap and each item is within an equal share of it. getView returns the row view with the style,
 * image size, text size and colour applied.
 */
package app;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.input.emojinotsticker.EmojiCombineItem;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageAdapter extends BaseAdapter {
    private Context context;
    private View parentView;
    private int gridWidth;
    private int gridHeight;
    private int minTextSize;
    private int maxTextSize;

    private String tag;
    private Paint measurePaint;
    private EmojiStyleConfig styleConfig;
    private KeyColorProvider keyStateSource;
    private ImeContext skin;
    private KeyboardLayout imageLoader;
    private EmojiCombineView.OnCombineItemClickListener clickListener;
    private KeyColorProvider fontProvider;
    /**
     * Rows built by setItems, in item order; each array holds one row's items, and its size is the
     * adapter count.
     */
    private List<EmojiCombineItem[]> rows = new ArrayList<>();
    private EmojiCombineItem[] items;
    private SparseArray<EmojiCombineRowView> viewCache;

    private int normalColor;

    public EmojiPageAdapter(Context context, View parentView, int gridWidth, int gridHeight, String tag, EmojiStyleConfig styleConfig, KeyColorProvider keyStateSource, ImeContext skin, KeyboardLayout imageLoader, EmojiCombineView.OnCombineItemClickListener clickListener, KeyColorProvider fontProvider) {
        this.context = context;
        this.parentView = parentView;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.tag = tag;
        this.styleConfig = styleConfig;
        this.keyStateSource = keyStateSource;
        this.skin = skin;
        this.imageLoader = imageLoader;
        this.minTextSize = ConvertUtils.convertDipOrPx(this.context, 16);
        this.maxTextSize = ConvertUtils.convertDipOrPx(this.context, 20);
        this.normalColor = keyStateSource.getColor(KeyState.NORMAL_SET);
        this.clickListener = clickListener;
        measurePaint = new TextView(context).getPaint();
        this.fontProvider = fontProvider;
        // getView looks rows up here by position before building a new row view.
        viewCache = new SparseArray<>();
    }

    public void setItems(EmojiCombineItem[] items) {
        this.items = items;
        rows.clear();
        // Null or empty input leaves no rows, so getCount returns 0.
        if (items == null || items.length == 0) {
            return;
        }
        float minSizeMultiplied = 0.8f;
        int maxWidth = (int) (gridWidth * minSizeMultiplied);
        int itemMaxCount = 4;

        int[] itemWidths = new int[items.length];
        for (int i = 0; i < itemWidths.length; ++i) {
            if (items[i].getMultiLine() == 1) {
                itemWidths[i] = Math.min(maxWidth, measureParts(items[i].getParts(0)));
            } else {
                itemWidths[i] = maxWidth;
            }
        }
        // Each item's width is capped at maxWidth, so one item alone always fits its share; every
        // row therefore gets at least one item and the loop ends once startIndex reaches the end.
        int startIndex = 0;
        while (true) {
            int endIndex = startIndex + Math.min(itemWidths.length - startIndex, itemMaxCount);
            if (endIndex - startIndex == 0) {
                break;
            }

            // Drop items from the row until it fits and every item fits its equal share
            while (endIndex - startIndex > 0 && (sumRange(itemWidths, startIndex, endIndex) > maxWidth
                    || !checkElementAllSmallerThanStdValue(itemWidths, startIndex, endIndex, maxWidth / (endIndex - startIndex)))) {
                --endIndex;
            }
            // Example: gridWidth 500 gives maxWidth 400, and widths 90, 120, 80, 150, 60 are
            // packed as follows. The first four sum to 440 > 400, so the row trims to three: 290,
            // each at most 400/3 = 133. The rest, 150 and 60, sum to 210, each at most 400/2 =
            // 200, making a second row.
            int row = (endIndex - startIndex);
            ArrayList<EmojiCombineItem> rowItems = new ArrayList<>();
            for (int i = startIndex; i < startIndex + row; ++i) {
                rowItems.add(items[i]);
            }
            EmojiCombineItem[] rowArray = rowItems.toArray(new EmojiCombineItem[row]);
            rows.add(rowArray);
            startIndex = endIndex;
        }
    }

    private int sumRange(int[] arr, int start, int end) {
        int sum = 0;

        for (int i = start; i < end; i++) {
            sum += arr[i];
        }

        return sum;
    }

    /**
     * True when every element in [physicalStart, physicalEnd) is at most stdValue; the caller
     * passes maxWidth divided by the row's item count, using integer division.
     */
    private boolean checkElementAllSmallerThanStdValue(int[] logicalArr, int physicalStart, int physicalEnd, int stdValue) {
        for (int i = 0; i < physicalEnd - physicalStart; i++) {
            if (logicalArr[physicalStart + i] > stdValue) {
                return false;
            }
        }

        return true;
    }

    /**
     * Text parts are measured at the paint's current text size and image parts count maxTextSize.
     * Each sum is truncated to int, because the compound assignment narrows the float.
     */
    private int measureParts(EmojiCombineItem.Part[] parts) {
        int width = 0;
        for (EmojiCombineItem.Part part : parts) {
            if (TextUtils.isEmpty(part.mSrc)) {
                width += measurePaint.measureText(part.mStr);
            } else {
                width += maxTextSize;
            }
        }
        return width;
    }


    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On a cache miss a row view is built from this position's row; either way createView runs
        // again with the current style.
        EmojiCombineRowView view = viewCache.get(position);
        if (view == null) {
            view = new EmojiCombineRowView(context, parentView, gridWidth, rows.get(position), clickListener, fontProvider);
        }
        convertView = view.createView(keyStateSource.getStyle());
        // The 16dp size is used for images and the 20dp size for text, matching the unscaled sizes
        // of the per-item adapter.
        view.setImageSize(minTextSize);
        view.setTextSize(maxTextSize);
        view.setTextColor(normalColor);
        return convertView;
    }
}
