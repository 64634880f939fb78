/*
 * Holds a list-style menu: an ordered list of SubItem entries and its own style, with the menu
 * type set to LIST at construction. SubItem adds a second title, a subtitle, a count, a kind and a
 * serializable extra to the notification item it extends. The item list is created lazily by
 * getCount, addItem and getItems, so getItems never returns null.
 */
package com.iflytek.inputmethod.newui.entity.data;

import com.iflytek.business.operation.entity.NotifyItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListMenuData extends MenuData
{
    private ArrayList items;
    private StyleData style;

    public enum ListMenuDataType
    {
        UPDATE, HOTWORD, NOTIFY, IMAGE_NOTIFY, SKIN, PLUGIN_UPDATE, OFFLINE_SPEECH
    }

    public static class SubItem extends NotifyItem
    {
        private String title;
        private String subtitle;
        private int count;
        private ListMenuDataType type;
        private Serializable extra;

        /**
         * Stored in this class's own title field, separate from anything NotifyItem holds.
         */
        public final void setTitle2(String title)
        {
            this.title = title;
        }

        public final String getTitle2()
        {
            return title;
        }

        public final void setSubtitle(String subtitle)
        {
            this.subtitle = subtitle;
        }

        public final void setCount(int count)
        {
            this.count = count;
        }

        public final int getCount()
        {
            return count;
        }

        public final void setType(ListMenuDataType type)
        {
            this.type = type;
        }

        public final ListMenuDataType getType()
        {
            return type;
        }

        /**
         * A NOTIFY item has a picture only when the inherited mPicUrl is set; an IMAGE_NOTIFY item
         * always counts as having one; other kinds never do.
         */
        public final boolean hasPicture()
        {
            return (type == ListMenuDataType.NOTIFY && mPicUrl != null)
                    || (type == ListMenuDataType.IMAGE_NOTIFY);
        }

        public final Serializable getExtra()
        {
            return extra;
        }

        public final void setExtra(Serializable extra)
        {
            this.extra = extra;
        }
    }

    public ListMenuData()
    {
        menuType = MenuType.LIST;
        style = new StyleData();
    }

    @Override
    public Object clone()
    {
        return deepCopy();
    }

    @Override
    public MenuData deepCopy()
    {
        // items is copied into a new list, so the copy does not share its list with this menu;
        // style is duplicated as well.
        ListMenuData newData = (ListMenuData) super.deepCopy();
        if (newData == null)
        {
            return null;
        }
        // The new list holds the same SubItem objects, so editing one item is seen by both menus.
        if (items != null)
        {
            newData.items = new ArrayList(items);
        }
        if (style != null)
        {
            newData.style = style.copy();
        }
        return newData;
    }

    /**
     * Ignores the stored count and returns the live size of items, first creating an empty list so
     * the result is 0 rather than a failure.
     */
    @Override
    public int getCount()
    {
        if (items == null)
            items = new ArrayList();
        return items.size();
    }

    public void addItem(SubItem data)
    {
        if (items == null)
            items = new ArrayList();
        items.add(data);
    }

    /**
     * Returns the live list, so a caller's changes alter this menu.
     */
    public ArrayList getItems()
    {
        if (items == null)
        {
            items = new ArrayList();
        }
        return items;
    }

    /**
     * Keeps the caller's list; null is allowed and is replaced by an empty list on the next
     * access.
     */
    public void setItems(ArrayList items)
    {
        this.items = items;
    }

    /**
     * Empties the list in place, so any reference obtained from getItems sees it empty too.
     */
    public void clear()
    {
        if (items != null && items.size() > 0)
        {
            items.clear();
        }
    }
}
