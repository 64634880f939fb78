/*
 * Describes one area of the input layout: an optional content area, normal and focus styles, an
 * animation, child AreaItems, and the bounds used to place them. copyArea builds duplicates that
 * own their content, bounds, state and children but share the animation. During layout,
 * layoutContent sizes the area's own layout params from its bounds and the focus style's
 * background. layoutChild fits the content area inside the padded bounds when the base class
 * leaves the children unhandled.
 */
package com.iflytek.inputmethod.newui.entity.data;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.newui.entity.state.interfaces.InputState;
import com.iflytek.inputmethod.newui.entity.state.interfaces.StateCondition;

import java.util.ArrayList;
import java.util.Iterator;

/*
 * 区域属性配置项 名称：Area
 */
public class AreaData extends EntityData {
    private ContentArea contentArea;
    private AnimationData animation;
    private StyleData normalStyle;
    private StyleData focusStyle;
    private AreaData$LayoutType layoutType = AreaData$LayoutType.VERTICAL;
    private ArrayList extraItems;
    private ArrayList childItems;
    private StateCondition state;
    private BoundsData layoutParams;
    private AreaData$LayoutType layoutDirection = AreaData$LayoutType.VERTICAL;
    private int sortOrder;

    @Override
    public EntityData duplicate() {
        return (copyArea());
    }

    @Override
    public Object clone() {
        return (copyArea());
    }

    /**
     * Starts from EntityData.duplicate, then gives the copy its own content area, layout params,
     * state and child items so edits to the duplicate do not reach this area. Layout type and
     * direction are enums and are assigned directly. Normal and focus styles, extra items and sort
     * order are not touched here and keep whatever duplicate produced. A null from duplicate is
     * returned as is.
     */
    public AreaData copyArea() {
        AreaData des = (AreaData) super.duplicate();
        if (des != null) {
            if (layoutType != null) {
                des.layoutType = layoutType;
            }
            if (contentArea != null) {
                des.contentArea = contentArea.copy();
            }
            if (layoutParams != null) {
                des.layoutParams = layoutParams.copy();
            }
            if (layoutDirection != null) {
                des.layoutDirection = layoutDirection;
            }
            if (state != null) {
                des.state = state.copy();
            }
            if (animation != null) {
                // The animation is assigned by reference, so both areas share one AnimationData.
                des.animation = animation;
            }
            // Each child is copied into a new list in the same order; a null childItems stays as
            // duplicate left it.
            if (childItems != null) {
                ArrayList children = new ArrayList();
                Iterator itr = childItems.iterator();
                while (itr.hasNext()) {
                    AreaItem item = (AreaItem) itr.next();
                    children.add(item.copy());
                }
                des.childItems = children;
            }
        }
        return des;
    }

    /**
     * Starts with the area's default value in the inherited flags field.
     */
    public AreaData() {
        flags = 83886080;
    }

    public final AnimationData getAnimation() {
        return animation;
    }

    public final void setAnimation(AnimationData animation) {
        this.animation = animation;
    }

    public final ContentArea getContent() {
        return contentArea;
    }

    public final void setContent(ContentArea contentArea) {
        this.contentArea = contentArea;
    }

    public final StyleData getNormalStyle() {
        return normalStyle;
    }

    public final void setNormalStyle(StyleData normalStyle) {
        this.normalStyle = normalStyle;
    }

    public final StyleData getFocusStyle() {
        return focusStyle;
    }

    public final void setFocusStyle(StyleData focusStyle) {
        this.focusStyle = focusStyle;
    }

    @Override
    public final AreaData$LayoutType getLayoutType() {
        return layoutType;
    }

    /**
     * Indexes 0, 1 and 2 give VERTICAL, HORIZONTAL and ABSOLUTE. Any other value resets to
     * VERTICAL rather than keeping the old type.
     */
    public final void setLayoutType(int index) {
        switch (index) {
            case 0x00:
                this.layoutType = AreaData$LayoutType.VERTICAL;
                break;
            case 0x01:
                this.layoutType = AreaData$LayoutType.HORIZONTAL;
                break;
            case 0x02:
                this.layoutType = AreaData$LayoutType.ABSOLUTE;
                break;
            default:
                this.layoutType = AreaData$LayoutType.VERTICAL;
                break;
        }
    }

    /**
     * Returns null, not an empty list, when there are no child items. Otherwise it flattens each
     * item's children in order and expands a GroupData entry one level into its members: children
     * [A, Group(B, C), D] give [A, B, C, D].
     */
    public final ArrayList getFlatItems() {
        ArrayList children = null;
        ArrayList sources = childItems;
        if ((sources != null) && !sources.isEmpty()) {
            children = new ArrayList();
            Iterator itr = sources.iterator();
            while (itr.hasNext()) {
                AreaItem item = (AreaItem) itr.next();
                collectItems(children, item);
            }
        }
        return children;
    }

    /**
     * Appends to the caller's list; an item whose children are null or empty adds nothing.
     */
    private static void collectItems(ArrayList children, AreaItem item) {
        ArrayList array = item.getChildren();
        if (array != null && !array.isEmpty()) {
            Iterator itr = array.iterator();
            while (itr.hasNext()) {
                EntityData entity = (EntityData) itr.next();
                if (entity instanceof GroupData) {
                    Iterator subItr = ((GroupData) entity).getChildren().iterator();
                    while (subItr.hasNext()) {
                        ContentArea subContent = (ContentArea) subItr.next();
                        children.add(subContent);
                    }
                } else {
                    children.add((ContentArea) entity);
                }
            }

        }
    }

    public final ArrayList getChildItems() {
        return childItems;
    }

    public final void setChildItems(ArrayList childItems) {
        this.childItems = childItems;
    }

    /**
     * Null items are ignored, and the list is created on the first add.
     */
    public final void addChildItem(AreaItem item) {
        if (item != null) {
            if (childItems == null) {
                childItems = new ArrayList();
            }
            childItems.add(item);
        }
    }

    public final void setSortOrder(int index) {
        sortOrder = index;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    @Override
    public final StateCondition getState() {
        return state;
    }

    public final void setState(StateCondition state) {
        this.state = state;
    }

    public final ArrayList getExtraItems() {
        return extraItems;
    }

    public final void setExtraItems(ArrayList extraItems) {
        this.extraItems = extraItems;
    }

    @Override
    public void applyState(boolean skin) {
        if (focusStyle != null) {
            focusStyle.applySkin(skin);
        }
        if (normalStyle != null) {
            normalStyle.applySkin(skin);
        }
    }

    public final AreaData$LayoutType getLayoutDirection() {
        return layoutDirection;
    }

    /**
     * Only 0 and 1 are accepted, so ABSOLUTE can never be a direction; any other value resets to
     * VERTICAL.
     */
    public final void setLayoutDirection(int type) {
        switch (type) {
            case 0:
                this.layoutDirection = AreaData$LayoutType.VERTICAL;
                break;
            case 1:
                this.layoutDirection = AreaData$LayoutType.HORIZONTAL;
                break;
            default:
                this.layoutDirection = AreaData$LayoutType.VERTICAL;
                break;
        }
    }

    public final void setLayoutParams(BoundsData data) {
        this.layoutParams = data;
    }

    /**
     * Creates empty bounds on the first request, so callers such as layoutContent never see null.
     */
    public final BoundsData getLayoutParams() {
        if (layoutParams == null) {
            layoutParams = new BoundsData();
        }
        return layoutParams;
    }

    /**
     * Returns a new list on each call, empty when there are no children. The state argument is not
     * read, and changes to the returned list do not affect childItems.
     */
    @Override
    public final ArrayList listChildren(InputState context) {
        ArrayList array = new ArrayList();
        if (childItems != null) {
            array.addAll(childItems);
        }
        return array;
    }

    @Override
    public void layoutContent(boolean skin, InputState state, float screenWidth, float screenHeight) {
        super.layoutContent(skin, state, screenWidth, screenHeight);
        StyleData style = focusStyle;
        if (style != null) {
            BoundsData bounds = getBounds();
            float parentWidth = bounds.getWidth();
            float parentHeight = bounds.getHeight();
            BoundsData params = getLayoutParams();
            params.measure(parentWidth, parentHeight, screenWidth, screenHeight);
            if (!params.hasFixedWidth(parentWidth, screenWidth)) {
                switch (layoutDirection) {
                    case HORIZONTAL:
                        Drawable background = style.getBackground();
                        params.setWidth((background != null) ? background.getIntrinsicWidth() : 0);
                        break;
                    default:
                        params.setWidth(parentWidth);
                        break;
                }
            }
            // arrange runs only in this branch, after the height is set, so params with a fixed
            // height are measured but not arranged here.
            if (!params.hasFixedHeight(parentHeight, screenHeight)) {
                float height = 0;
                switch (layoutDirection) {
                    case HORIZONTAL:
                        height = parentHeight;
                        break;
                    default:
                        Drawable background = style.getBackground();
                        if (background != null) {
                            height = background.getIntrinsicHeight();
                        }
                        break;
                }

                params.setHeight(height);
                params.arrange(parentWidth, parentHeight, screenWidth, screenHeight);
            }
        }
    }

    @Override
    protected final boolean layoutChild(boolean skin, InputState state, float screenWidth, float screenHeight) {
        boolean handled = false;
        if (!super.layoutChild(skin, state, screenWidth, screenHeight)) {
            if (contentArea != null) {
                contentArea.applyState(skin);
                BoundsData parentBounds = getBounds();
                BoundsData contentBounds = contentArea.getBounds();
                float parentWidth = parentBounds.getWidth();
                float parentHeight = parentBounds.getHeight();
                Rect padding = parentBounds.getPadding();
                if (padding != null) {
                    parentWidth = parentWidth - padding.left - padding.right;
                    parentHeight = parentHeight - padding.top - padding.bottom;
                }
                contentBounds.measure(parentWidth, parentHeight, screenWidth, screenHeight);
                if (!contentBounds.hasFixedWidth(parentWidth, screenWidth)) {
                    contentBounds.setWidth(parentWidth);
                }
                if (!contentBounds.hasFixedHeight(parentHeight, screenHeight)) {
                    contentBounds.setHeight(parentHeight);
                }
                contentBounds.arrange(parentWidth, parentHeight, screenWidth, screenHeight);
                float x = parentBounds.getX();
                float y = parentBounds.getY();
                if (padding != null) {
                    x += (float) padding.left;
                    y += (float) padding.top;
                }
                contentBounds.setX(x);
                contentBounds.setY(y);
                contentArea.layoutContent(skin, null, screenWidth, screenHeight);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    protected final boolean isLayoutContainer() {
        return true;
    }
}
