/*
 * Pager of menu grids that creates and installs its own page adapter. It keeps the row height,
 * scales and color set that the adapter copies into each new KeyboardGrid. scaleDrawable records
 * both scales after passing them to the base pager, so they reach only grids created afterwards.
 */
package app;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.iflytek.inputmethod.common.view.widget.GridPager;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;

public class MenuCellPager extends GridPager {
    
    /**
     * Caps each type-0 page's height in MenuCellPagerAdapter.layout.
     */
    int rowHeight;
    float iconScale;
    float drawableScale;
    MultiColorDrawable colorDrawable;
    private MenuCellPagerAdapter pagerAdapter;
    private SparseBooleanArray selectedFlags = new SparseBooleanArray();
    
    public MenuCellPager(Context context) {
        super(context);
        pagerAdapter = new MenuCellPagerAdapter(this);
        this.setAdapter(pagerAdapter);
    }
    
    @Override
    public void scaleDrawable(float drawableScale, float iconScale) {
        super.scaleDrawable(drawableScale, iconScale);
        this.drawableScale = drawableScale;
        this.iconScale = iconScale;
    }
    
}
