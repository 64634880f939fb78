/*
 * Supplies one grid cell per combined-emoji item. Each cell is a fixed-size frame holding a
 * bordered, centered EmojiCombineView whose text and image sizes are shrunk to fit the cell.
 * setItems must run before getView, because it allocates the per-position cell cache. setWidth
 * should also run first, because width sets both the cell size and the horizontal fit. getView
 * sizes the item through measureItem and measureParts, builds each cell once and caches it, and
 * tags it with its item so onClick can pass the item to the click listener. createBackground makes
 * the cell backgrounds as a theme-dependent state list of BorderDrawable instances.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.ColorUtils;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.emojinotsticker.EmojiCombineItem;

public class EmojiItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, View.OnClickListener {
    public Context context;
    public View parentView;
    /**
     * Cell width in pixels, taken from setWidth; it is both the cell's layout width and the
     * horizontal bound of the fit scale in getView.
     */
    public int width;
    public int spanCount;
    /**
     * Fixed cell height of 100dp, set in the constructor; it is the layout height and the vertical
     * bound of the fit scale.
     */
    public int maxHeight;

    public String tag;
    public int gridWidth;
    public int gridHeight;
    public int minTextSize;
    public int maxTextSize;
    public int normalColor;

    /**
     * A TextView's paint, so measured text widths use the same default text settings a TextView
     * would; measureParts changes its text size on every text part.
     */
    public Paint measurePaint;
    public EmojiStyleConfig styleConfig;
    public KeyColorProvider keyStateSource;
    public ImeContext skin;
    public KeyboardLayout imageLoader;
    public EmojiCombineView.OnCombineItemClickListener clickListener;
    public KeyColorProvider fontProvider;

    /**
     * Parallel to itemLayouts: itemLayouts[i] caches the cell built for items[i], and setItems
     * replaces both together.
     */
    public EmojiCombineItem[] items;
    public RelativeLayout[] itemLayouts;

    public EmojiItemAdapter(Context context, View parentView, int gridWidth, int gridHeight, String tag, EmojiStyleConfig styleConfig, KeyColorProvider keyStateSource, ImeContext skin, KeyboardLayout imageLoader, EmojiCombineView.OnCombineItemClickListener clickListener, KeyColorProvider fontProvider) {
        this.context = context;
        this.parentView = parentView;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.tag = tag;
        this.styleConfig = styleConfig;
        this.keyStateSource = keyStateSource;
        this.skin = skin;
        this.imageLoader = imageLoader;
        // These sizes are used as the unscaled image size (16dp) and text size (20dp) in getView.
        this.minTextSize = ConvertUtils.convertDipOrPx(this.context, 16);
        this.maxTextSize = ConvertUtils.convertDipOrPx(this.context, 20);
        this.normalColor = keyStateSource.getColor(KeyState.NORMAL_SET);
        this.clickListener = clickListener;
        measurePaint = new TextView(context).getPaint();
        this.fontProvider = fontProvider;
        maxHeight = ConvertUtils.convertDipOrPx(this.context, 100);
    }

    /**
     * Swapping the items also drops every cached cell, since a fresh array of the same length is
     * allocated; items must be non-null here because its length is read.
     */
    public void setItems(EmojiCombineItem[] items) {
        this.items = items;
        itemLayouts = new RelativeLayout[items.length];
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Sums the width of one line: a part with an empty mSrc is text, measured at textSize, and any
     * other part counts as one partDrawableSize. Example: a text part measuring 22px plus one
     * image part at 16 gives 38.
     */
    public float measureParts(EmojiCombineItem.Part[] parts, float partDrawableSize, float textSize) {
        float width = 0;
        for (EmojiCombineItem.Part part : parts) {
            if (TextUtils.isEmpty(part.mSrc)) {
                measurePaint.setTextSize(textSize);
                width += measurePaint.measureText(part.mStr);
            } else {
                width += partDrawableSize;
            }
        }
        return width;
    }

    /**
     * Returns the widest of the item's getMultiLine() lines, each measured by measureParts, or 0
     * when the item has no lines.
     */
    public float measureItem(EmojiCombineItem item, float partDrawableSize, float textSize) {
        float width = 0;
        for (int i = 0; i < item.getMultiLine(); ++i) {
            float mesureWidth = measureParts(item.getParts(i), partDrawableSize, textSize);
            if (mesureWidth > width) {
                width = mesureWidth;
            }
        }
        return width;
    }

    @Override
    public int getCount() {
        // Zero until setItems has supplied an array.
        return items == null ? 0 : items.length;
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
        EmojiCombineItem item = items[position];
        // 5dp unit used for the inner layout margins and for the padding taken out of the fit
        // scale.
        int margin = ConvertUtils.convertDipOrPx(context, 5);
        float partDrawableSize = minTextSize;
        float textSize = maxTextSize;
        float maxItemWidth = measureItem(item, partDrawableSize, textSize);
        float maxItemHeight = item.getMultiLine() * textSize;
        // Shrink the sizes so that the item fits into its cell
        float scale = Math.min((width - margin * 6) / maxItemWidth, (maxHeight - margin * 4) / maxItemHeight);
        // Sizes are only ever reduced: a scale of 1 or more keeps the 16dp and 20dp defaults.
        // Example: width 300, margin 10, maxHeight 200, text 40, image 32, and a two-line item 400
        // wide give min((300-60)/400, (200-40)/80) = min(0.6, 2) = 0.6, so the text becomes 24 and
        // the image 19.2.
        if (scale < 1) {
            partDrawableSize *= scale;
            textSize *= scale;
        }
        // The cell is built only on the first request for a position and convertView is ignored;
        // later calls return the cached cell, so the sizes just computed only apply at first
        // build.
        if (itemLayouts[position] == null) {
            itemLayouts[position] = new RelativeLayout(context);
            // The outer frame takes the full cell size as AbsListView params, which is what the
            // list or grid parent reads.
            itemLayouts[position].setLayoutParams(new AbsListView.LayoutParams(width, maxHeight));
            RelativeLayout layout = new RelativeLayout(context);
            // The inner layout fills the frame minus the margins: one unit left and right, two on
            // top and none at the bottom.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = margin;
            layoutParams.topMargin = margin * 2;
            layoutParams.rightMargin = margin;
            layoutParams.bottomMargin = 0;
            layout.setLayoutParams(layoutParams);
            EmojiCombineView combineView = new EmojiCombineView(context, item);
            View itemView = combineView.getView();
            combineView.setTextSize((int) textSize);
            combineView.setImageSize(partDrawableSize);
            combineView.setTextColor(normalColor);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Centering the wrap-content combine view keeps the item in the middle of the bordered
            // area whatever its scaled size.
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            itemView.setLayoutParams(layoutParams1);
            layout.addView(itemView);
            // Each cell gets its own freshly built background, so the pressed state shown on one
            // cell does not show on the others.
            layout.setBackgroundDrawable(createBackground());
            itemLayouts[position].addView(layout);
            // The item is stored as the tag so onClick can recover it from the clicked frame,
            // which is the view carrying this adapter as its click listener.
            itemLayouts[position].setTag(item);
            itemLayouts[position].setOnClickListener(this);
        }
        return itemLayouts[position];

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when no listener was given or the view's tag is not an
        // EmojiCombineItem.
        if (clickListener != null && view.getTag() instanceof EmojiCombineItem) {
            clickListener.onCombineItemClick((EmojiCombineItem) view.getTag());
        }
    }

    /**
     * Rounded rectangle with a 2px outline in strokeColor and an inner fill in fillColor; the
     * corner radius is 5dp and shapes are drawn from the origin to the bounds' width and height.
     */
    public static final class BorderDrawable extends Drawable {
        public final int fillColor;
        public final int strokeColor;
        public final int cornerRadius;
        public final int strokeWidth;

        public BorderDrawable(Context context, int fillColor, int strokeColor) {
            this.fillColor = fillColor;
            this.strokeColor = strokeColor;
            this.cornerRadius = ConvertUtils.convertDipOrPx(context, 5);
            this.strokeWidth = 2;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The float-coordinate Canvas.drawRoundRect exists only from API 21; older platforms
            // fall back to drawRoundRectPath with the same coordinates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Paint paint = new Paint();
                paint.setColor(strokeColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                // The stroke is centered on a rectangle inset by half its width (2 / 2 = 1px), so
                // the whole line stays inside the bounds, and the fill is then inset by the full
                // 2px so it sits inside the outline.
                canvas.drawRoundRect(strokeWidth / 2, strokeWidth / 2, getBounds().width() - strokeWidth / 2, getBounds().height() - strokeWidth / 2, cornerRadius, cornerRadius, paint);
                paint = new Paint();
                paint.setColor(fillColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(strokeWidth, strokeWidth, getBounds().width() - strokeWidth, getBounds().height() - strokeWidth, cornerRadius, cornerRadius, paint);
            } else {
                drawRoundRectPath(strokeColor, strokeWidth / 2, strokeWidth / 2, getBounds().width() - strokeWidth / 2, getBounds().height() - strokeWidth / 2, cornerRadius, canvas, Paint.Style.STROKE);
                drawRoundRectPath(fillColor, strokeWidth, strokeWidth, getBounds().width() - strokeWidth, getBounds().height() - strokeWidth, cornerRadius, canvas, Paint.Style.FILL);
            }
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return 0;
        }

        // Rounded rectangle built from a path, for platforms without drawRoundRect(float...)
        public void drawRoundRectPath(int color, int left, int top, int right, int bottom, float radius, Canvas canvas, Paint.Style style) {
            Paint paint = new Paint();
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            // The path runs clockwise from the end of the top-left corner, and each corner is a
            // quadratic curve whose control point is the corner itself. Example: left 1, top 1,
            // radius 10 starts at (11, 1) and turns the top-right corner from (right-10, 1) to
            // (right, 11).
            Path path = new Path();
            path.moveTo(left + radius, top);
            path.lineTo(right - radius, top);
            path.quadTo(right, top, right, top + radius);
            path.lineTo(right, bottom - radius);
            path.quadTo(right, bottom, right - radius, bottom);
            path.lineTo(left + radius, bottom);
            path.quadTo(left, bottom, left, bottom - radius);
            path.lineTo(left, top + radius);
            path.quadTo(left, top, left + radius, top);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Picks colours by comparing the stored theme_id setting with one fixed id. A match uses an
     * opaque white fill and a translucent grey for both the outline and the pressed fill. Any
     * other value uses a translucent white fill and derives the pressed colours from normalColor.
     */
    public Drawable createBackground() {
        StateListDrawable drawable = new StateListDrawable();
        BorderDrawable normal;
        BorderDrawable press;
        final boolean isWhite = TextUtils.equals(Settings.getString("theme_id", null),"980106c0-d2d2-11e9-aaef-0800200c9a66");
        if (isWhite) {
            normal = new BorderDrawable(context, 0xFFFFFFFF, 0x26222222);
            press = new BorderDrawable(context, 0x26222222, 0x26222222);
        } else {
            normal = new BorderDrawable(context, 0x33FFFFFF, 0x26222222);
            // Both the fill and the outline of the pressed look are normalColor passed through
            // changeColorAlpha with 38.
            press = new BorderDrawable(context, ColorUtils.changeColorAlpha(normalColor, 38), ColorUtils.changeColorAlpha(normalColor, 38));
        }
        // StateListDrawable uses the first entry whose states match, so selected, pressed and
        // checked all show the press look. The normal look applies only when all three states are
        // absent.
        drawable.addState(new int[]{android.R.attr.state_selected}, press);
        drawable.addState(new int[]{android.R.attr.state_pressed}, press);
        drawable.addState(new int[]{android.R.attr.state_checked}, press);
        drawable.addState(new int[]{-android.R.attr.state_checked, -android.R.attr.state_selected, -android.R.attr.state_pressed}, normal);
        return drawable;
    }
}
