/*
 * Base for menu descriptions: a title, a menu kind decoded from integer codes, a stored count and
 * a bounds object for metrics. Copies go through Object.clone, which copies fields as they are,
 * and then the metrics are replaced with their own copy so the clone's bounds are separate.
 * Subclasses extend deepCopy to copy their own state.
 */
package com.iflytek.inputmethod.newui.entity.data;

import com.iflytek.inputmethod.newui.entity.data.contract.MenuHost;

public abstract class MenuData implements MenuHost, Cloneable
{
    public enum MenuType
    {
        GRID, LIST, WEB, TEXT, KEYBOARD, LAYOUT;

        /**
         * Codes 0 to 5 map to GRID, LIST, WEB, TEXT, KEYBOARD and LAYOUT in order; any other code,
         * such as 6 or -1, gives TEXT.
         */
        public static MenuType fromValue(int type)
        {
            switch (type)
            {
            case 0:
                return GRID;
            case 1:
                return LIST;
            case 2:
                return WEB;
            case 3:
                return TEXT;
            case 4:
                return KEYBOARD;
            case 5:
                return LAYOUT;
            }
            return TEXT;
        }
    }

    private String title;
    /**
     * Starts as GRID, though unknown codes decode to TEXT.
     */
    protected MenuType menuType = MenuType.GRID;
    protected int count;

    private BoundsData metrics = new BoundsData();

    @Override
    public Object clone()
    {
        return deepCopy();
    }

    public MenuData deepCopy()
    {
        MenuData newData = null;
        try
        {
            // The class implements Cloneable, so Object.clone does not throw here and newData is a
            // field-by-field copy; the catch only satisfies the checked exception.
            newData = (MenuData) super.clone();
            if (menuType != null)
            {
                newData.menuType = menuType;
            }
            if (metrics != null)
            {
                // Metrics get their own copy; metrics set to null through setMetrics stay null in
                // the clone.
                newData.metrics = metrics.copy();
            }
        }
        catch (CloneNotSupportedException e)
        {
        }
        return newData;
    }

    @Override
    public final void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Same mapping as MenuType.fromValue, with TEXT for unknown codes.
     */
    public final void setMenuType(int type)
    {
        switch (type)
        {
        case 0:
            this.menuType = MenuType.GRID;
            break;
        case 1:
            this.menuType = MenuType.LIST;
            break;
        case 2:
            this.menuType = MenuType.WEB;
            break;
        case 3:
            this.menuType = MenuType.TEXT;
            break;
        case 4:
            this.menuType = MenuType.KEYBOARD;
            break;
        case 5:
            this.menuType = MenuType.LAYOUT;
            break;
        default:
            this.menuType = MenuType.TEXT;
            break;
        }
    }

    @Override
    public final MenuType getMenuType()
    {
        return menuType;
    }

    public final void setCount(int count)
    {
        this.count = count;
    }

    /**
     * Returns the stored count; subclasses may override it, as ListMenuData does with its item
     * list size.
     */
    public int getCount()
    {
        return count;
    }

    /**
     * Replaces the default bounds; null is accepted and deepCopy tolerates it.
     */
    public final void setMetrics(BoundsData metrics)
    {
        this.metrics = metrics;
    }

    public final BoundsData getMetrics()
    {
        return metrics;
    }
}
