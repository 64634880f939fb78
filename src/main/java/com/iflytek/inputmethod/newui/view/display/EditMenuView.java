/*
 * A menu view whose content is a LinearLayout wrapping a grid of menu items. createContentView
 * builds the container and grid and sets the margin and spacing from dimension resources.
 * bindMenuData then sizes the handle, content and footer from the menu entity's bounds and the
 * host heights, works out each item's size and attaches the adapter. bindMenuData uses
 * contentParams, margin, verticalSpacing and gridAdapter, so createContentView must have run
 * first.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.MenuEntity;
import com.iflytek.inputmethod.newui.view.display.interfaces.AnimationFactory;
import com.iflytek.inputmethod.newui.view.display.interfaces.DisplayCallback;
import com.iflytek.inputmethod.newui.view.draw.impl.MenuGridAdapter;
import com.iflytek.inputmethod.newui.view.draw.impl.MenuItemsHolder;

/**
 * 编辑菜单view
 *
 */
public class EditMenuView extends MenuView {
    private MenuGridView gridView;
    private MenuGridAdapter gridAdapter;
    /**
     * Stored by setMenuListener; it has package access.
     */
    DisplayCallback menuListener;
    private int margin;
    private int verticalSpacing;

    public EditMenuView(Context context, AnimationFactory params) {
        super(context, null, params);
    }

    @Override
    protected final View createContentView() {
        contentView = new LinearLayout(context);
        contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Resources resources = getResources();
        margin = (int) resources.getDimension(2131296270);
        contentParams.leftMargin = margin;
        contentParams.rightMargin = margin;
        contentView.setLayoutParams(contentParams);

        gridView = new MenuGridView(context);
        
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.gravity = Gravity.CENTER;
        gridView.setLayoutParams(gridParams);

        verticalSpacing = (int) resources.getDimension(2131296258);
        gridView.setVerticalSpacing(verticalSpacing);
        gridView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL); 
        // The top padding is two margins; the other sides use one.
        gridView.setPadding(margin, margin + margin, margin, margin);
        // Child item views cannot take focus, and the transparent selector and cache hint below
        // stop the grid drawing a highlight or background tint.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setDrawingCacheEnabled(true);
        // The adapter is made here but only set on the grid in bindMenuData, once the item sizes
        // are known.
        gridAdapter = new MenuGridAdapter(context);
        
        ((LinearLayout) contentView).addView(gridView);

        return contentView;
    }

    public final void bindMenuData(MenuEntity record) {
        BoundsData regionParams = record.getBounds();
        // Screen and keyboard heights go into the bounds before getHeight and getWidth are read
        // from them.
        regionParams.setScreenHeight(inputEnv.getScreenHeight());
        regionParams.setKeyboardHeight(host.getKeyboardHeight());
        
        handleParams.height = host.getHandleHeight();
        handleImage.setLayoutParams(handleParams);
        
        contentHeight = (int) regionParams.getHeight();
        // The content width is the bounds width minus the left and right margins set in
        // createContentView.
        contentWidth = (int) regionParams.getWidth()- contentParams.leftMargin - contentParams.rightMargin;
        contentParams.width = contentWidth;
        contentParams.height = contentHeight;
        contentView.setLayoutParams(contentParams);
        contentView.setBackgroundResource(2130837545);
        
        // The height left after the top and bottom margins and one vertical spacing is split
        // across the rows; for example, (300 - 10 - 10 - 20) / 2 = 130. The row and column counts
        // must be nonzero.
        int itemHeight = (contentHeight-margin-margin-verticalSpacing)/gridAdapter.getRowCount(record);
        // Five margins come off the width before it is split across the columns; for example, (460
        // - 50) / 4 = 102 after integer division.
        int itemWidth = (contentWidth-margin*4-margin)/gridAdapter.getColumnCount(record);
        gridAdapter.setData(record, itemWidth, itemHeight);

        gridView.setNumColumns(gridAdapter.getColumnCount(record));
        gridView.setAdapter(gridAdapter);

        // The footer takes whatever menu height is left after the content and the handle.
        footerParams.height = host.getMenuHeight()-contentHeight-handleParams.height;
        footerImage.setLayoutParams(footerParams);
        
        // A new HandleTouchListener is attached on every bind.
        handleImage.setOnTouchListener(new HandleTouchListener(this));
    }
    
    public final void setMenuItems(MenuItemsHolder buttons) {
        gridAdapter.setMenuItems(buttons);
    }

    public final void setMenuListener(DisplayCallback menuListener) {
        this.menuListener = menuListener;
    }
}
