/*
 * Holds one keyboard layout of an input area: a layout direction, a list of child entities, a
 * state condition, an optional style, and a keyboard kind and container kind. The layout direction
 * and keyboard kind are both chosen from integer codes. Children are either GroupData, whose own
 * children are AreaData, or AreaData directly. getAreaItems walks that two-level tree and gathers
 * each area's flat items into one list. deepCopy starts from the superclass copy and then gives
 * the copy its own bounds, state and children list.
 */
package com.iflytek.inputmethod.newui.entity.data;

import com.iflytek.inputmethod.newui.entity.data.AreaData.LayoutType;
import com.iflytek.inputmethod.newui.entity.state.core.InputState;
import com.iflytek.inputmethod.newui.entity.state.core.StateCondition;

import java.util.ArrayList;

/**
 * 表示输入区域的一种键盘布局
 */

public final class KeyboardData extends EntityData
{
    public enum KeyboardDataType
    {
        KEYBOARD, CAND, SPEECH, MENU
    }

    public enum ContainerType
    {// 子面板容器类型
        VIEWGROUP, VIEWFLIPPER
    }

    private LayoutType layoutType = LayoutType.VERTICAL; // 默认为垂直布局
    private ArrayList children;
    private StateCondition state;
    private StyleData style;
    private ContainerType containerType = ContainerType.VIEWGROUP; // 子键盘切换类型
    private KeyboardDataType keyboardDataType = KeyboardDataType.KEYBOARD;

    public KeyboardData()
    {
        flags = 50331648;
    }

    /**
     * Both clone and copy route to deepCopy, so every copy path builds the same structure.
     */
    @Override
    public Object clone()
    {
        return deepCopy();
    }

    @Override
    public EntityData copy()
    {
        return deepCopy();
    }

    public KeyboardData deepCopy()
    {
        // Starts from the copy made by EntityData.copy; a null result is returned as is.
        KeyboardData newData = (KeyboardData) super.copy();
        if (newData == null)
        {
            return null;
        }
        if (bounds != null)
        {
            newData.bounds = bounds.copy();
        }
        if (state != null)
        {
            newData.state = state.copy();
        }
        // Each child is replaced, in the same order, by the result of its own copy() in a fresh
        // list. Every element must be an EntityData or the cast fails.
        if (children != null)
        {
            ArrayList subItems = new ArrayList();
            int count = children.size();
            EntityData cmd;
            for (int i = 0; i < count; ++i)
            {
                cmd = (EntityData) children.get(i);
                subItems.add(cmd.copy());
            }
            newData.children = subItems;
        }
        return newData;
    }

    public StyleData getStyle()
    {
        return style;
    }

    /**
     * Get layout type
     */
    @Override
    public LayoutType getLayoutType()
    {
        return layoutType;
    }

    /**
     * Maps 0 to VERTICAL, 1 to HORIZONTAL and 2 to ABSOLUTE; any other code, such as -1 or 3,
     * falls back to VERTICAL, the field's default.
     */
    public void setLayoutType(int type)
    {
        switch (type)
        {
        case 0:
            this.layoutType = LayoutType.VERTICAL;
            break;
        case 1:
            this.layoutType = LayoutType.HORIZONTAL;
            break;
        case 2:
            this.layoutType = LayoutType.ABSOLUTE;
            break;
        default:
            this.layoutType = LayoutType.VERTICAL;
            break;
        }
    }

    /**
     * Returns null, not an empty list, when there are no children. For a GroupData child, each of
     * its children is cast to AreaData and its flat items are appended; any other child must
     * itself be an AreaData. Areas whose getFlatItems gives null add nothing. Example: [group(area
     * A with 2 items, area B with 1), area C with 3] yields 6 items: A's, then B's, then C's.
     */
    public ArrayList getAreaItems()
    {
        ArrayList items = null;
        if (children != null && !children.isEmpty())
        {
            items = new ArrayList();
            int count = children.size();
            GroupData group;
            for (int i = 0; i < count; i++)
            {
                Object obj = children.get(i);
                if (obj instanceof GroupData)
                {
                    group = (GroupData) obj;
                    ArrayList groups = group.getChildren();
                    int size = groups.size();
                    AreaData areaData;
                    for (int j = 0; j < size; j++)
                    {
                        areaData = (AreaData) groups.get(j);
                        ArrayList listSubItems = areaData.getFlatItems();
                        if (listSubItems != null)
                        {
                            items.addAll(listSubItems);
                        }
                    }
                }
                else
                {
                    AreaData areaData = (AreaData) children.get(i);
                    ArrayList listSubItems = areaData.getFlatItems();
                    if (listSubItems != null)
                    {
                        items.addAll(listSubItems);
                    }
                }
            }
        }
        return items;
    }

    public ArrayList getChildren()
    {
        return children;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show here and addChild appends to it.
     */
    public void setChildren(ArrayList items)
    {
        children = items;
    }

    /**
     * Null children are ignored; the list is created on the first non-null add.
     */
    public void addChild(EntityData child)
    {
        if (child != null)
        {
            if (children == null)
            {
                children = new ArrayList();
            }
            children.add(child);
        }
    }

    @Override
    public StateCondition getState()
    {
        return state;
    }

    public void setState(StateCondition states)
    {
        this.state = states;
    }

    /**
     * Only re-applies the skin of this keyboard's own style; nothing is pushed to the children
     * here.
     */
    @Override
    public void propagateVisibility(boolean updateScale)
    {
        if (style != null)
        {
            style.applySkin(updateScale);
        }
    }

    /**
     * Codes 0 to 3 map to KEYBOARD, CAND, SPEECH and MENU; any other code gives KEYBOARD.
     */
    public void setKeyboardDataType(int type)
    {
        switch (type)
        {
        case 0:
            this.keyboardDataType = KeyboardDataType.KEYBOARD;
            break;
        case 1:
            this.keyboardDataType = KeyboardDataType.CAND;
            break;
        case 2:
            this.keyboardDataType = KeyboardDataType.SPEECH;
            break;
        case 3:
            this.keyboardDataType = KeyboardDataType.MENU;
            break;
        default:
            this.keyboardDataType = KeyboardDataType.KEYBOARD;
            break;
        }
    }

    /**
     * Ignores the input state and returns the live children list, which may be null.
     */
    @Override
    public ArrayList getChildren(InputState state)
    {
        return children;
    }

    /**
     * @see com.iflytek.inputmethod.newui.entity.data.EntityData#isTopLevel()
     */
    @Override
    protected boolean isTopLevel()
    {
        return true;
    }

    public void setStyle(StyleData style)
    {
        this.style = style;
    }
}
