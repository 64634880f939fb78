/*
 * Binds a slice of menu items to reusable KeyView cells in a keyboard grid, lays each cell out,
 * and coordinates icon, badge and GIF loading. setItems chooses the slice from start to
 * start+count and triggers a rebind. getGrid creates or reuses a cell, tags it with the item id
 * and starts drawable loads whose callbacks re-enter applyTheme, positionIcon and positionBadge.
 * Each cell has two foreground slots: slot 0 for the main icon and slot 1 for a text drawable. GIF
 * progress is shared with the grid through gifStateCache, and frame handlers are tracked per cell
 * so clearAnimations can cancel them all.
 */
package app;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MenuCellAdapter extends BaseAdapter implements GifBitmapDrawable.AnimListener {
    
    /**
     * Only entries from startIndex to startIndex+count-1 are bound to cells.
     */
    List<MenuContentItem> items;
    int startIndex;
    /**
     * Owning grid, which supplies the context, scales, logo size, key drawables, color set and GIF
     * state cache.
     */
    final KeyboardGrid grid;
    /**
     * Placed in a cell's slot 0 at bind time until the item's own drawable arrives.
     */
    private AbsDrawable selectedDrawable;
    private int count;
    
    protected MenuCellAdapter(KeyboardGrid grid){
        super();
        this.grid = grid;
    }
    
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }
    
    
    public void setSelectedDrawable(AbsDrawable d) {
        this.selectedDrawable = d;
    }
    
    /**
     * Validates the slice before rebinding. count must be non-negative; when it is positive, items
     * must be non-null and hold at least start+count entries. For example, size 10, start 8 and
     * count 3 throws. A zero count skips the list checks, so null items pass.
     */
    public void setItems(List<MenuContentItem> items, int start, int count) {
        this.items = items;
        this.startIndex = start;
        this.count = count;
        // Caching is off only when the config value is 1; when caching is on, getGrid skips
        // loading superscript badges.
        grid.useCache = BlcConfig.getConfigValue("110087") != 1;
        if(this.count < 0) {
            throw new IllegalArgumentException("count can't be less than zero. count = " + count);
        }else if(this.count == 0) {
        }else {
            if(this.items == null) {
                throw new IllegalArgumentException("items cannot be null.");
            }else if(this.items.size() < start + count) {
                throw new IllegalArgumentException("error : mItems.size() < start  + count, size = " + this.items.size() 
                        + ", start = " + start + ", count = " + count);
            }
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return count;
    }

    
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    /**
     * Reuses the cell passed in, or builds one whose tag callbacks stay bound to that view.
     * position is relative to startIndex.
     */
    @Override
    public Grid getGrid(int position, Grid grid, GridGroup parent) {
        KeyView view;
        CellTag tag;
        if(grid != null) {
            view = (KeyView) grid;
            tag = (CellTag) view.getTag();
        }else {
            view = new KeyView(this.grid.mContext);
            view.setBackground(this.grid.mKeyBackground);
            view.setAccessibilityMode(true);
            
            // Slot 0 is the icon and slot 1 the text drawable; layoutChild and positionIcon fill
            // their rects.
            view.addForeground(new Pair<Rect, AbsDrawable>(new Rect()));
            view.addForeground(new Pair<Rect, AbsDrawable>(new Rect()));
            KeyTouchData info = new KeyTouchData();
            info.setType(3);
            view.setAction(0, info);
            
            
            tag = new CellTag();
            tag.iconCallback = new DrawableLoadCallback(this, tag, view);
            tag.drawableCallback = new GifCellCallback(this, tag, view, position);
            view.setTag(tag);
        }
        MenuContentItem item = items.get(startIndex + position);
        view.setID(item.getId());
        view.getForegroundAt(0).second = selectedDrawable;
        
        // The id is updated before any load starts, so callbacks from the previous binding fail
        // their id check.
        tag.cellId = String.valueOf(item.getId());
        ImageGetterDirect imageGetter = item.getTextDrawableGetter();
        
        if(imageGetter != null) {
            view.getForegroundAt(1).second = imageGetter.getDrawable(tag.cellId, 
                    this.grid.mKeyForeground);
        }
        
        view.setDimmed(item.isSelected());
        // Without a superscript the badge is cleared so a reused cell drops the previous item's
        // badge; with one and caching on, the current badge is left as is.
        if(item.isSuperscript() && item.getSuperscriptListener() != null){
            if(!this.grid.useCache){
                item.getSuperscriptListener().loadDrawable(tag.cellId, item.isHighLight(),
                        tag.iconCallback);
            }
        }else{
            view.setPreviewDrawable(null);
        }
        // The action built at creation is reused and rewritten on every bind with this item's
        // group, key code and extra.
        KeyTouchData info = view.getActionAt(0);
        info.setType(28);
        info.setGroup(view.getID());
        info.setCode(item.getKeyCode());
        info.setTag(item.getExtra());
        
        // The main load starts last; its callback replaces slot 0 once the result arrives.
        item.getContentListener().loadDrawable(tag.cellId, item.isHighLight(), tag.drawableCallback);
        return view;
    }
    
    /**
     * One frame handler per cell, reused across rebinds and emptied by clearAnimations.
     */
    HashMap<KeyView, GifFrameHandler> frameHandlers = new HashMap<KeyView, GifFrameHandler>();
    
    /**
     * Scales a drawable to fit the cell. Text uses scale. Bitmaps and GIFs use a fit ratio
     * against logoSize multiplied by itemScale.
     */
    void applyTheme(AbsDrawable drawable) {
        // Text is tinted from the grid's color set when there is one. Entries at keys 3 and 2
        // equal to 4178531 take the key-1 color, and the filter is applied only if the set is
        // non-empty. Without a color set, the text is drawn in 0xFF242424.
        if(drawable instanceof MultiColorTextDrawable) {
            if(grid.colorDrawable != null) {
                SparseIntArray colors =  grid.colorDrawable.getAllColors();
                
                if(colors.get(3) == 4178531) {
                    colors.put(3, colors.get(1));
                }
                if(colors.get(2) == 4178531) {
                    colors.put(2, colors.get(1));
                }
                if(colors.size() > 0) {
                    drawable.setColorFilter(colors);
                }
            }else {
                ((TextDrawable) drawable).setTextColor(0xFF242424);
            }
            drawable.scale(grid.scale);
        }else if(drawable instanceof MyBitmapDrawable) {
            float ratio = BitmapUtils.getSuitRatio(drawable.getIntrinsicWidth(), 
                    drawable.getIntrinsicHeight(), grid.logoSize, grid.logoSize, false);
            drawable.scale(ratio*grid.itemScale);
        }else if(drawable instanceof GifBitmapDrawable){
            float ratio = BitmapUtils.getSuitRatio(drawable.getIntrinsicWidth(), 
                    drawable.getIntrinsicHeight(), grid.logoSize, grid.logoSize, false);
            drawable.scale(ratio*grid.itemScale);
        }
        
        // In theme mode with accessibility or dark skin on, drawables that have a color-change
        // array get the theme highlight color.
        if(RunConfig.isThemeModeEnabled() && RunConfig.isAccessibilityOrDarkSkinEnabled() && drawable != null && drawable.getColorChangeArray() != null) {
            drawable.setHighLightColor(OplusGlobalColorUtil.getThemeColor(grid.mContext, 4178531));
        }
    }
    
    /**
     * Order matters: the bounds are set first, then the icon rect, then the slot-1 text rect. The
     * badge is placed last because it is positioned from the icon rect.
     */
    @Override
    public void layoutChild(int position, Grid grid, int l, int t, int r, int b) {
        KeyView keyView = (KeyView) grid;
        keyView.setBounds(l, t, r, b);
        positionIcon(keyView);
        if(PhoneInfoUtils.isLandscape(this.grid.mContext)){
            // Landscape: the text strip is the bottom 44.31% of the height, centered, and narrowed
            // to 60% in float mode. For example, width 200 in float mode gives 120, starting 40 in
            // from the left.
            int height = (int) (keyView.getHeight() * 0.4431f);
            int width = keyView.getRight() - keyView.getLeft();
            if (FloatKeyboardState.isFloatAvailable()) {
                width = (int) (width * 0.6f);
            }
            Pair<Rect, AbsDrawable> fg = keyView.getForegroundAt(1);
            int left = (keyView.getLeft() + keyView.getRight() - width) / 2;
            fg.first.set(left, keyView.getBottom() - height, left + width, keyView.getBottom());
        }else{
            // Portrait: the text starts at top + (height/3)*1.5 - 4 and runs to the bottom. For
            // example, height 90 gives 30*1.5 = 45, so the text starts at top + 41.
            int move = (int)((double)(keyView.getHeight() / 3) * 1.5) + keyView.getTop() - 4;
            keyView.getForegroundAt(1).first.set(keyView.getLeft(), move, keyView.getRight(), keyView.getBottom());
        }
        positionBadge(keyView);
    }
    

    /**
     * Builds a box for the icon and centers the slot-0 drawable in it at its own size. The result
     * is written into slot 0's rect through the shared Grid.mTmpInvalRect.
     */
    void positionIcon(KeyView view){
        int space;
        int left;
        int top;
        int right;
        int bottom;
        Pair fg;
        if(PhoneInfoUtils.isLandscape(this.grid.mContext)){
            // Landscape box: the middle third of the width and the top 90.2% of the height. For
            // example, width 150 and height 100 give a 50-wide box starting 50 in and 90 tall.
            space = (int)(view.getHeight() * 0.902f);
            right = view.getWidth() / 3;
            left = view.getLeft();
            left = (view.getWidth() - right) / 2 + left;
            top = view.getTop();
            bottom = space + top;
            fg = view.getForegroundAt(0);
            Grid.mTmpInvalRect.set(left, top, left + right, bottom);
            MeasureUtils.measurePosition(((Rect)fg.first), (Drawable)fg.second, ImageView.ScaleType.CENTER, Grid.mTmpInvalRect);
        }else{
            // Portrait box: the middle third of the width and the top two thirds of the height.
            // For example, width 150 and height 90 give x from left+50 to left+100 and a height of
            // 60.
            right = view.getWidth() / 3;
            space = view.getHeight() / 3;
            left = view.getLeft();
            left += right;
            top = view.getTop();
            bottom = space * 2 + view.getTop();
            fg = view.getForegroundAt(0);
            Grid.mTmpInvalRect.set(left, top, left + right, bottom);
            MeasureUtils.measurePosition(((Rect)fg.first), (Drawable)fg.second, ImageView.ScaleType.CENTER, Grid.mTmpInvalRect);
        }
    }
    
    
    /**
     * Centers the badge on the top-right corner of the icon rect at its intrinsic size, never
     * starting above the cell top. For example, icon right 100 and top 10 with a 20x20 badge give
     * x = 90 and y = max(0, cell top).
     */
    void positionBadge(KeyView view){
        Pair fg = view.getForegroundAt(0);
        AbsDrawable badge = view.getPreviewDrawable();
        if(badge != null) {
            int width = badge.getIntrinsicWidth();
            int height = badge.getIntrinsicHeight();
            int x = ((Rect)fg.first).right - width / 2;
            int y = Math.max(((Rect)fg.first).top - height / 2, view.getTop());
            view.setPreviewBounds(x, y, x + width, y + height);
        }
    }
        
    
    
    /**
     * The index is absolute in items, unlike the startIndex-relative position in getGrid; the
     * result is null before items are set.
     */
    public MenuContentItem getItemAt(int index) {
        return items == null ? null : items.get(index);
    }



    /**
     * GIF drawables registered through setAnimListener report here. The latest state per position
     * is kept on the grid for restoring and for the handler's end check.
     */
    @Override
    public void onAnimProgressing(int position, GifBitmapDrawable.GifState state) {
        grid.gifStateCache.put(position, state);
    }
    
    /**
     * Cancels each pending frame tick, then forgets the handlers so later binds create new ones.
     */
    public void clearAnimations() {
        if (frameHandlers != null) {
            Set<KeyView> keys = frameHandlers.keySet();
            if (keys != null) {
                for (KeyView k : keys) {
                    GifFrameHandler handler = frameHandlers.get(k);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
            
            frameHandlers.clear();
        }
    }
}
