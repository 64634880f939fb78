/*
 * Builds a transparent overlay holding a resizable frame, with two-pixel border lines and drag
 * handles on its left, right and bottom edges, and resizes the frame as the handles are dragged.
 * createLayout runs once from the constructor, and getView returns its root. updateLayout sizes
 * and places the frame and handles, both when a caller invokes it and on each ACTION_MOVE in
 * onTouch. Moves are incremental, each measured from the previous event. The final left offset,
 * width and height go to the PopupChangeListener when the active handle's touch ends with
 * ACTION_UP or ACTION_OUTSIDE.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

public class PopupPanel
        implements android.view.View.OnTouchListener {
	
    private Context context;
    private PopupChangeListener controller;
    private FrameLayout rootView;
    /**
     * Frame with the background colour and the four border lines; its layout params hold the
     * current size that onTouch reads and reports.
     */
    private RelativeLayout borderLayout;
    /**
     * Sibling of borderLayout that holds the handles; updateLayout makes it larger than the frame
     * so that each handle sits centred on a frame edge.
     */
    private RelativeLayout handleLayout;
    private View leftBorder;
    private View rightBorder;
    private View topBorder;
    private View bottomBorder;
    /**
     * Set by an accepted ACTION_DOWN and cleared by ACTION_CANCEL, or by ACTION_UP or
     * ACTION_OUTSIDE on the active handle; while set, downs on other handles are refused.
     */
    private boolean dragging;
    private FloatKeyboardEdge activeEdge;
    /**
     * When not null, updateLayout passes each new frame size to it.
     */
    private LayoutAdjuster sizeListener;
    private int minWidth;
    private int minHeight;
    private int maxWidth;
    private int maxHeight;
    /**
     * Raw screen position of the previous touch event on the active handle, moved forward after
     * every ACTION_MOVE.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Intrinsic width of the horizontal resize icon and intrinsic height of the vertical one;
     * updateLayout uses them to pad the handle container.
     */
    private int handleWidth;
    private int handleHeight;
    /**
     * The frame's left margin inside the root, kept between moves and reported on release; it is 0
     * until updateLayout sets it.
     */
    private float leftOffset;

    public PopupPanel(Context context, PopupChangeListener controller, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        this.context = context;
        this.controller = controller;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // The limits are stored before the layout is built and are never changed afterwards.
        rootView = createLayout();
    }

    @SuppressWarnings("deprecation")
	private FrameLayout createLayout()
    {
        FrameLayout rootLayout = new FrameLayout(context);
        // The root fills its parent and gives the bounds that right and bottom drags are clamped
        // to.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout borderContainer = new RelativeLayout(context);
        // The frame and the handle container start at size 0, so nothing shows until updateLayout
        // gives them a size.
        android.widget.FrameLayout.LayoutParams borderParams = new android.widget.FrameLayout.LayoutParams(0, 0);
        // Top gravity, so topMargin and leftMargin position the frame from the top left.
        borderParams.gravity = Gravity.TOP;
        borderContainer.setLayoutParams(borderParams);
        borderContainer.setBackgroundColor(getColor2(ColorRes.game_keyboard_adjust_bg_layout_bg_color));
        rootLayout.addView(borderContainer);
        borderLayout = borderContainer;
        RelativeLayout handleContainer = new RelativeLayout(context);
        android.widget.FrameLayout.LayoutParams handleParams = new android.widget.FrameLayout.LayoutParams(0, 0);
        handleParams.gravity = Gravity.TOP;
        handleContainer.setLayoutParams(handleParams);
        rootLayout.addView(handleContainer);
        handleLayout = handleContainer;
        View leftBorderView = new View(context);
        leftBorderView.setBackgroundColor(getColor2(ColorRes.game_keyboard_normal_border_color));
        // 2 px wide and MATCH_PARENT tall, on the left edge; the right, top and bottom lines take
        // the other edges.
        android.widget.RelativeLayout.LayoutParams leftBorderParams = new android.widget.RelativeLayout.LayoutParams(2, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftBorderParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftBorderView.setLayoutParams(leftBorderParams);
        borderContainer.addView(leftBorderView);
        leftBorder = leftBorderView;
        View rightBorderView = new View(context);
        rightBorderView.setBackgroundColor(getColor2(ColorRes.game_keyboard_normal_border_color));
        android.widget.RelativeLayout.LayoutParams rightBorderParams = new android.widget.RelativeLayout.LayoutParams(2, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightBorderParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightBorderView.setLayoutParams(rightBorderParams);
        borderContainer.addView(rightBorderView);
        rightBorder = rightBorderView;
        View topBorderView = new View(context);
        topBorderView.setBackgroundColor(getColor2(ColorRes.game_keyboard_normal_border_color));
        android.widget.RelativeLayout.LayoutParams topBorderParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
        topBorderParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topBorderView.setLayoutParams(topBorderParams);
        borderContainer.addView(topBorderView);
        topBorder = topBorderView;
        View bottomBorderView = new View(context);
        bottomBorderView.setBackgroundColor(getColor2(ColorRes.game_keyboard_normal_border_color));
        android.widget.RelativeLayout.LayoutParams bottomBorderParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
        bottomBorderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBorderView.setLayoutParams(bottomBorderParams);
        borderContainer.addView(bottomBorderView);
        bottomBorder = bottomBorderView;
        // Both side handles share this tinted icon; its intrinsic size sets their layout size and
        // handleWidth.
        Drawable horizontalIcon = OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(DrawableRes2.float_keyboard_resize_hor));
        int iconWidth = horizontalIcon.getIntrinsicWidth();
        handleWidth = iconWidth;
        ImageView leftHandle = new ImageView(context);
        leftHandle.setImageDrawable(horizontalIcon);
        leftHandle.setBackground(context.getDrawable(DrawableRes2.float_keyboard_move_bg));
        // The edge tag tells onTouch which handle a touch came from.
        leftHandle.setTag(FloatKeyboardEdge.LEFT);
        leftHandle.setOnTouchListener(this);
        android.widget.RelativeLayout.LayoutParams leftIconParams = new android.widget.RelativeLayout.LayoutParams(iconWidth, horizontalIcon.getIntrinsicHeight());
        leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The side handles are centred vertically, the bottom handle horizontally.
        leftIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftHandle.setLayoutParams(leftIconParams);
        handleContainer.addView(leftHandle);
        ImageView rightHandle = new ImageView(context);
        rightHandle.setImageDrawable(horizontalIcon);
        rightHandle.setBackground(context.getDrawable(DrawableRes2.float_keyboard_move_bg));
        rightHandle.setTag(FloatKeyboardEdge.RIGHT);
        rightHandle.setOnTouchListener(this);
        android.widget.RelativeLayout.LayoutParams rightIconParams = new android.widget.RelativeLayout.LayoutParams(iconWidth, horizontalIcon.getIntrinsicHeight());
        rightIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightHandle.setLayoutParams(rightIconParams);
        handleContainer.addView(rightHandle);
        ImageView bottomHandle = new ImageView(context);
        Drawable verticalIcon = OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(DrawableRes2.float_keyboard_resize_ver));
        // handleHeight comes from the vertical icon, which is also the bottom handle's height.
        handleHeight = verticalIcon.getIntrinsicHeight();
        bottomHandle.setImageDrawable(verticalIcon);
        bottomHandle.setBackground(context.getDrawable(DrawableRes2.float_keyboard_move_bg));
        bottomHandle.setTag(FloatKeyboardEdge.BOTTOM);
        bottomHandle.setOnTouchListener(this);
        android.widget.RelativeLayout.LayoutParams bottomIconParams = new android.widget.RelativeLayout.LayoutParams(verticalIcon.getIntrinsicWidth(), verticalIcon.getIntrinsicHeight());
        bottomIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomHandle.setLayoutParams(bottomIconParams);
        handleContainer.addView(bottomHandle);
        return rootLayout;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
    	boolean handled = false;
    	
        if(!(view.getTag() instanceof FloatKeyboardEdge))
        {
            handled = false;
        } else
        {
            FloatKeyboardEdge activeEdge = (FloatKeyboardEdge)view.getTag();
            // location receives borderLayout's window position on each move; [0] bounds left and
            // right drags and [1] bounds bottom drags.
            int location[] = new int[2];
            switch(motionEvent.getAction())
            {
            case MotionEvent.ACTION_DOWN:
                // A down on another handle during a drag returns false, so only one edge is
                // resized at a time.
                if(!dragging)
                {
                    dragging = true;
                    this.activeEdge = activeEdge;
                    touchStartX = motionEvent.getRawX();
                    touchStartY = motionEvent.getRawY();
                    handled = true;
                } else
                {
                    handled = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if(activeEdge == this.activeEdge)
                {
                    // width and height start from the frame's current size, so each move adjusts
                    // what the previous move left.
                    borderLayout.getLocationInWindow(location);
                    float height = borderLayout.getHeight();
                    float width = borderLayout.getWidth();
                    float rawX = motionEvent.getRawX();
                    float rawY = motionEvent.getRawY();
                    if(activeEdge == FloatKeyboardEdge.LEFT)
                    {
                        // Moving the left edge changes both the width and the left offset
                        if((float)location[0] - (touchStartX - rawX) <= 0.0F)
                        {
                            width += leftOffset;
                            leftOffset = 0.0F;
                        } else
                        if(width - (rawX - touchStartX) <= (float)minWidth)
                        {
                            leftOffset += width - (float)minWidth;
                            width = minWidth;
                        } else
                        if(width - (rawX - touchStartX) >= (float)maxWidth)
                        {
                            // Growing to maxWidth moves the offset left by the width actually
                            // added, again keeping the right edge fixed.
                            leftOffset -= (float)maxWidth - width;
                            width = maxWidth;
                        } else
                        {
                            leftOffset += rawX - touchStartX;
                            width -= rawX - touchStartX;
                        }
                        // Storing the new position makes the next move measure only the distance
                        // since this one.
                        touchStartX = rawX;
                    } else
                    if(activeEdge == FloatKeyboardEdge.RIGHT)
                    {
                        // The right edge is kept inside the root: at window x 300 in a 1080 px
                        // root, width 700 and a 100 px drag give 780.
                        if(rawX - touchStartX + width + (float)location[0] > (float)rootView.getWidth())
                        {
                            width = rootView.getWidth() - location[0];
                        } else
                        if(rawX - touchStartX + width <= (float)minWidth)
                        {
                            width = minWidth;
                        } else
                        if(rawX - touchStartX + width >= (float)maxWidth)
                        {
                            width = maxWidth;
                        } else
                        {
                            width = rawX - touchStartX + width;
                        }
                        touchStartX = rawX;
                    } else
                    if(activeEdge == FloatKeyboardEdge.BOTTOM)
                    {
                        if(rawY - touchStartY + height + (float)location[1] >= (float)rootView.getHeight())
                        {
                            // This sets height to the space below the frame's top, capped at the
                            // maximum height.
                            height = Math.min(rootView.getHeight() - location[1], maxHeight);
                        } else
                        if(rawY - touchStartY + height <= (float)minHeight)
                        {
                            height = minHeight;
                        } else
                        if(rawY - touchStartY + height >= (float)maxHeight)
                        {
                            height = maxHeight;
                        } else
                        {
                            height = rawY - touchStartY + height;
                        }
                        touchStartY = rawY;
                    }
                    // The top offset is always 0 here, so bottom drags change only the height;
                    // updateLayout also stores leftOffset again.
                    updateLayout(leftOffset, 0.0F, width, height);
                    handled = true;
                } else
                {
                    handled = false;
                }
                break;

            // ACTION_OUTSIDE on the active handle finishes the drag the same way as ACTION_UP,
            // reporting the frame's current layout size.
            case MotionEvent.ACTION_OUTSIDE:
                if(activeEdge == this.activeEdge)
                {
                    dragging = false;
                    LayoutParams frameLayoutParams;
                    frameLayoutParams = (LayoutParams)borderLayout.getLayoutParams();
                    // The sizes come from the rounded layout params set by updateLayout, and the
                    // offset is truncated to int.
                    controller.onPopupChange((int)leftOffset, frameLayoutParams.width, frameLayoutParams.height, true);
                }
                handled = false;
                break;

            // Cancel ends the drag without reporting, so no size reaches the controller for this
            // drag.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                handled = false;
                break;

            case MotionEvent.ACTION_UP:
                if(activeEdge == this.activeEdge)
                {
                    dragging = false;
                    LayoutParams frameLayoutParams1 = (LayoutParams)borderLayout.getLayoutParams();
                    controller.onPopupChange((int)leftOffset, frameLayoutParams1.width, frameLayoutParams1.height, true);
                }
                // fall through

            default:
                handled = false;
                break;
            }
        }
        return handled;
    }

    /**
     * Places the frame at (leftOffset, topOffset) with size w by h. The handle container is
     * widened by handleWidth, shifted left by half of it and made taller by half of handleHeight,
     * so the side handles straddle the left and right edges and the bottom handle straddles the
     * bottom edge. With handleWidth 40, offset 100 and w 600, the container gets margin 80 and
     * width 640.
     */
    public void updateLayout(float leftOffset, float topOffset, float w, float h) {
        this.leftOffset = leftOffset;
        LayoutParams layoutParams = (LayoutParams)handleLayout.getLayoutParams();
        layoutParams.width = Math.round((float)handleWidth + w);
        layoutParams.height = Math.round((float)handleHeight / 2.0F + h);
        layoutParams.leftMargin = Math.round(leftOffset - (float)handleWidth / 2.0F);
        layoutParams.topMargin = Math.round(topOffset);
        handleLayout.setLayoutParams(layoutParams);
        LayoutParams layoutParams1 = (LayoutParams)borderLayout.getLayoutParams();
        layoutParams1.width = Math.round(w);
        layoutParams1.height = Math.round(h);
        layoutParams1.leftMargin = Math.round(leftOffset);
        layoutParams1.topMargin = Math.round(topOffset);
        borderLayout.setLayoutParams(layoutParams1);
        if(sizeListener != null)
            sizeListener.adjustLayout(w, h);
        // The borders switch to the limit colour at either bound; the upper test allows 1 px of
        // slack, so with maxHeight 800 any h of 799 or more counts.
        if(h >= (float)(maxHeight - 1) || h <= (float)minHeight)
        {
            topBorder.setBackgroundColor(getColor2(ColorRes.game_keyboard_min_max_border_color));
            bottomBorder.setBackgroundColor(getColor2(ColorRes.game_keyboard_min_max_border_color));
        } else
        {
            topBorder.setBackgroundColor(getColor2(ColorRes.game_keyboard_normal_border_color));
            bottomBorder.setBackgroundColor(getColor2(ColorRes.game_keyboard_normal_border_color));
        }
        if(w >= (float)(maxWidth - 1) || w <= (float)minWidth)
        {
            leftBorder.setBackgroundColor(getColor2(ColorRes.game_keyboard_min_max_border_color));
            rightBorder.setBackgroundColor(getColor2(ColorRes.game_keyboard_min_max_border_color));
        } else
        {
            leftBorder.setBackgroundColor(getColor2(ColorRes.game_keyboard_normal_border_color));
            rightBorder.setBackgroundColor(getColor2(ColorRes.game_keyboard_normal_border_color));
        }
    }

    /**
     * Reads a colour resource with Resources.getColor(int), which takes no theme.
     */
    private int getColor2(int color)
    {
        return context.getResources().getColor(color);
    }

    /**
     * Returns the same root on every call; it is built once in the constructor.
     */
    public View getView()
    {
        return rootView;
    }
}
