/*
 * Lays out a bottom tool bar whose children share the width left after removing an edge padding on
 * both sides, each measured at an exact width and at the height given through setItemHeight.
 * Before measuring each child, onMeasure picks that child's alignment from the child count and its
 * index. With two or three items the first hugs the start, the last hugs the end and a middle one
 * is centred; with one, four or five items all are centred. Portrait mode changes the icon's
 * layout rules and the label padding, while landscape mode sets gravity on a content container.
 * Right-to-left layout swaps the physical left and right sides throughout.
 */
package com.garberex.appcompat.widget.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ToolNavigationDimenIds;
import app.ToolNavigationViewIds;

import com.garberex.appcompat.util.COUIOrientationUtil;

public class COUIToolNavigationMenuView extends COUINavigationMenuView {

    /**
     * Position codes passed to setIconAlignment and setTextAlignment.
     */
    private static final int START = 1;
    private static final int END = 2;
    private static final int CENTER = 0;

    private int mItemMinWidth;
    /**
     * Added on the outer edge of the first and last items and subtracted twice from the width
     * available to share.
     */
    private int mDefaultPadding;
    private int mIconMarginHorizontal;
    private int mIconTopMargin;
    /**
     * Base slot width per child, recomputed on every measure; it has room for five children.
     */
    private int[] mTempChildWidths;
    /**
     * Stays zero until setItemHeight is called, so children are measured with zero height before
     * that.
     */
    private int mItemHeight;

    public COUIToolNavigationMenuView(Context context) {
        this(context, null);
    }

    public COUIToolNavigationMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        mDefaultPadding = res.getDimensionPixelSize(
            ToolNavigationDimenIds.coui_tool_navigation_edge_item_padding);
        mTempChildWidths = new int[5];
        mItemMinWidth = res.getDimensionPixelSize(
            ToolNavigationDimenIds.coui_tool_navigation_item_min_width);
        mIconMarginHorizontal = res.getDimensionPixelSize(
            ToolNavigationDimenIds.coui_tool_navigation_item_icon_margin_horizontal);
        mIconTopMargin = res.getDimensionPixelSize(
            ToolNavigationDimenIds.coui_tool_navigation_icon_margin_top);
    }

    /**
     * Loads the same four dimensions as the two-argument constructor, so the two must be kept in
     * step.
     */
    public COUIToolNavigationMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = getResources();
        mDefaultPadding = res.getDimensionPixelSize(
            ToolNavigationDimenIds.coui_tool_navigation_edge_item_padding);
        mTempChildWidths = new int[5];
        mItemMinWidth = res.getDimensionPixelSize(
            ToolNavigationDimenIds.coui_tool_navigation_item_min_width);
        mIconMarginHorizontal = res.getDimensionPixelSize(
            ToolNavigationDimenIds.coui_tool_navigation_item_icon_margin_horizontal);
        mIconTopMargin = res.getDimensionPixelSize(
            ToolNavigationDimenIds.coui_tool_navigation_icon_margin_top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int maxAvailableWidth = MeasureSpec.getSize(widthMeasureSpec) - 2 * mDefaultPadding;
        final int count = getChildCount();
        final int heightSpec = MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY);
        // Dividing by one when there are no children avoids a division by zero; both loops then do
        // nothing and the measured width is zero.
        int childWidth = maxAvailableWidth / (count == 0 ? 1 : count);
        // Spread the remainder of the division over the first children.
        int extra = maxAvailableWidth - childWidth * count;
        // For a width spec of 1002 with padding 20 and three children, 962 is available, the base
        // is 320 and the extra is 2, giving slots 321, 321 and 320.
        for (int i = 0; i < count; i++) {
            mTempChildWidths[i] = childWidth;
            if (extra > 0) {
                mTempChildWidths[i]++;
                extra--;
            }
        }
        int totalWidth = 0;
        // Portrait adjusts the icon and label inside each item; the landscape branch only sets
        // gravity on a content container.
        if (COUIOrientationUtil.isPortrait(getContext())) {
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                TextView labelView = view.findViewById(ToolNavigationViewIds.normalLable);
                RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) view.
                    findViewById(ToolNavigationViewIds.icon).getLayoutParams();
                // Set on every pass, so a layout resource value for this margin is overridden.
                iconParams.topMargin = mIconTopMargin;
                // The label and icon are looked up before the visibility check, so every child,
                // GONE ones included, must contain views with these ids.
                int itemMeasureWidth = (int) labelView.getPaint().measureText(labelView.
                                                                                  getText().toString());
                // Skipped children add no width, but they still count toward count and keep their
                // slot, so the visible ones do not grow to fill the gap.
                if (view.getVisibility() == GONE) {
                    continue;
                }
                switch (count) {
                    case 1:
                        setIconAlignment(iconParams, CENTER);
                        setTextAlignment(itemMeasureWidth, labelView, CENTER);
                        setPaddingAndMeasure(view, i, mDefaultPadding, mDefaultPadding, heightSpec);
                        break;
                    // Edge items are pushed toward the outer sides of the bar, and only their
                    // outer edge gets mDefaultPadding.
                    case 2:
                    case 3:
                        if (i == 0) {
                            setIconAlignment(iconParams, START);
                            setTextAlignment(itemMeasureWidth, labelView, START);
                            setPaddingAndMeasure(view, i, mDefaultPadding, 0, heightSpec);
                        } else if (i == count - 1) {
                            setIconAlignment(iconParams, END);
                            setTextAlignment(itemMeasureWidth, labelView, END);
                            setPaddingAndMeasure(view, i, 0, mDefaultPadding, heightSpec);
                        } else {
                            setIconAlignment(iconParams, CENTER);
                            setTextAlignment(itemMeasureWidth, labelView, CENTER);
                            setPaddingAndMeasure(view, i, 0, 0, heightSpec);
                        }
                        break;
                    // All items are centred here; only the padding differs, so the bar's outer
                    // edges keep their spacing.
                    case 4:
                    case 5:
                        if (i == 0) {
                            setIconAlignment(iconParams, CENTER);
                            setTextAlignment(itemMeasureWidth, labelView, CENTER);
                            setPaddingAndMeasure(view, i, mDefaultPadding, 0, heightSpec);
                        } else if (i == count - 1) {
                            setIconAlignment(iconParams, CENTER);
                            setTextAlignment(itemMeasureWidth, labelView, CENTER);
                            setPaddingAndMeasure(view, i, 0, mDefaultPadding, heightSpec);
                        } else {
                            setIconAlignment(iconParams, CENTER);
                            setTextAlignment(itemMeasureWidth, labelView, CENTER);
                            setPaddingAndMeasure(view, i, 0, 0, heightSpec);
                        }
                        break;
                    default:
                        break;
                }
                // Writing the measured width into the layout params fixes each item at that width
                // for later layout; with the example above the widths are 341, 321 and 340.
                view.getLayoutParams().width = view.getMeasuredWidth();
                totalWidth += view.getMeasuredWidth();
            }
        } else {
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                // Every child must contain this container, since it is used before the visibility
                // check.
                RelativeLayout combinationContentView = view.findViewById(
                    ToolNavigationViewIds.rl_content);
                if (view.getVisibility() == GONE) {
                    continue;
                }
                switch (count) {
                    case 1:
                        combinationContentView.setGravity(Gravity.CENTER_HORIZONTAL);
                        setPaddingAndMeasure(view, i, mDefaultPadding, mDefaultPadding, heightSpec);
                        break;
                    case 2:
                    case 3:
                        if (i == 0) {
                            combinationContentView.setGravity(Gravity.START);
                            setPaddingAndMeasure(view, i, mDefaultPadding, 0, heightSpec);
                        } else if (i == count - 1) {
                            combinationContentView.setGravity(Gravity.END);
                            setPaddingAndMeasure(view, i, 0, mDefaultPadding, heightSpec);
                        } else {
                            combinationContentView.setGravity(Gravity.CENTER_HORIZONTAL);
                            setPaddingAndMeasure(view, i, 0, 0, heightSpec);
                        }
                        break;
                    case 4:
                    case 5:
                        combinationContentView.setGravity(Gravity.CENTER_HORIZONTAL);
                        if (i == 0) {
                            setPaddingAndMeasure(view, i, mDefaultPadding, 0, heightSpec);
                        } else if (i == count - 1) {
                            setPaddingAndMeasure(view, i, 0, mDefaultPadding, heightSpec);
                        } else {
                            setPaddingAndMeasure(view, i, 0, 0, heightSpec);
                        }
                        break;
                    default:
                        break;
                }
                view.getLayoutParams().width = view.getMeasuredWidth();
                totalWidth += view.getMeasuredWidth();
            }
        }
        // The width spec is built from totalWidth itself, so the parent's width limit does not cap
        // the result; the height resolves to mItemHeight.
        setMeasuredDimension(
            View.resolveSizeAndState(totalWidth, MeasureSpec.makeMeasureSpec(totalWidth,
                    MeasureSpec.EXACTLY), 0),
            View.resolveSizeAndState(mItemHeight, heightSpec, 0));
    }

    @Override
    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
    }

    private boolean isRtlMode() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Aligns the icon to start, end or centre, and puts mIconMarginHorizontal on the aligned side
     * only, mapped to left or right by layout direction; centre clears both margins.
     */
    private void setIconAlignment(RelativeLayout.LayoutParams iconParams,
                                  int pos) {
        int gravity = pos == START ? RelativeLayout.ALIGN_PARENT_START :
            pos == END ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.CENTER_HORIZONTAL;
        iconParams.addRule(gravity, RelativeLayout.TRUE);
        if (!isRtlMode()) {
            iconParams.leftMargin = pos == START ? mIconMarginHorizontal : 0;
            iconParams.rightMargin = pos == END ? mIconMarginHorizontal : 0;
        } else {
            iconParams.rightMargin = pos == START ? mIconMarginHorizontal : 0;
            iconParams.leftMargin = pos == END ? mIconMarginHorizontal : 0;
        }
    }

    /**
     * leftPadding and rightPadding are start and end values, swapped in right-to-left layout. The
     * exact width is the slot plus both paddings, so the padding widens the item instead of taking
     * space from its content.
     */
    private void setPaddingAndMeasure(View child, int childAt, int leftPadding,
                                      int rightPadding, int heightMeasureSpec) {
        child.setPadding(isRtlMode() ? rightPadding : leftPadding, 0,
            isRtlMode() ? leftPadding : rightPadding, 0);
        child.measure(
            View.MeasureSpec.makeMeasureSpec(
                mTempChildWidths[childAt] + leftPadding + rightPadding,
                MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * Caps the label width at mItemMinWidth and pads the aligned side by half the gap, so a short
     * label centres within a min-width area at the edge. With a min width of 100 and a 60-pixel
     * label the padding is 20; a 120-pixel label is capped to 100 and gets none.
     */
    private void setTextAlignment(int measureWidth, TextView view, int align) {
        measureWidth = measureWidth >= mItemMinWidth ? mItemMinWidth : measureWidth;
        switch (align) {
            case START:
                view.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
                view.setPadding(isRtlMode() ? 0 : (mItemMinWidth - measureWidth) / 2, 0,
                    isRtlMode() ? (mItemMinWidth - measureWidth) / 2 : 0, 0);
                break;
            case END:
                view.setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
                view.setPadding(isRtlMode() ? (mItemMinWidth - measureWidth) / 2 : 0, 0,
                    isRtlMode() ? 0 : (mItemMinWidth - measureWidth) / 2, 0);
                break;
            case CENTER:
                view.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                // Centred labels drop any padding left from an earlier start or end alignment.
                view.setPadding(0, 0, 0, 0);
                break;
            default:
                break;
        }
    }
}
