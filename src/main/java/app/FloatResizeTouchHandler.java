/*
 * Lets the user resize a floating keyboard by dragging the left, right or bottom handles inside
 * resizeView. The constructor tags each handle with its FloatResizeEdge and registers this object
 * as its touch listener. onTouch records the start geometry on ACTION_DOWN. On each ACTION_MOVE it
 * computes a new width or height from the total distance since the touch went down, clamps it to
 * the limits from updateScreenMetrics and to the screen or container, and hands the result to the
 * PopupCallback. Only one handle drags at a time, guarded by dragging and activeEdge.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.view.display.impl.InputContainerView;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

public class FloatResizeTouchHandler
        implements android.view.View.OnTouchListener {
	
    private Context context;
    private InputFloatableView floatableView;
    private PopupCallback resizeCallback;
    private View resizeView;
    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_OUTSIDE on the same handle, or
     * any ACTION_CANCEL; while true, a down on another handle is refused.
     */
    private boolean dragging;
    private FloatResizeEdge activeEdge;
    private float touchStartX;
    private float touchStartY;
    private float baseOffset;
    private int startHeight;
    private int startWidth;
    private int containerHeight;
    private int screenWidth;
    /**
     * Height of floatableView beyond resizeView, measured at touch down, so the bottom clamp
     * leaves room for it inside the container.
     */
    private int heightOffset;
    private int minWidth;
    private int minHeight;
    private int maxWidth;
    private int maxHeight;
    /**
     * Reused buffer for floatableView's window position: [0] bounds right drags and [1] bounds
     * bottom drags.
     */
    private int[] windowLocation;

    public FloatResizeTouchHandler(Context context, InputFloatableView floatableView, View resizeView, PopupCallback resizeCallback) {
        windowLocation = new int[2];
        this.context = context;
        this.floatableView = floatableView;
        // Read again at each touch down, so later changes to the container height are seen; the
        // parent must be an InputContainerView.
        containerHeight = ((InputContainerView) this.floatableView.getParent()).getHeight();
        this.resizeView = resizeView;
        this.resizeCallback = resizeCallback;
        int themeColor = OplusGlobalColorUtil.getThemeColorById(context, ColorRes.oplus_color, false);
        resizeView.findViewById(IdRes3.float_resize_border_left).setBackgroundColor(themeColor);
        resizeView.findViewById(IdRes3.float_resize_border_top).setBackgroundColor(themeColor);
        resizeView.findViewById(IdRes3.float_resize_border_right).setBackgroundColor(themeColor);
        resizeView.findViewById(IdRes3.float_resize_border_bottom).setBackgroundColor(themeColor);
        
        // onTouch reads this tag to learn which edge a touch belongs to; no handle is wired for
        // TOP.
        View leftBtn = resizeView.findViewById(IdRes3.float_resize_left_btn);
        leftBtn.setTag(FloatResizeEdge.LEFT);
        leftBtn.setOnTouchListener(this);
        ImageView leftImg = resizeView.findViewById(IdRes3.float_resize_left);
        leftImg.setImageResource(DrawableRes2.ic_resize_float_hor);
        leftImg.setBackground(OplusGlobalColorUtil.tintDrawable(this.context, DrawableRes2.ic_resize_float_left, false));
        
        View rightBtn = resizeView.findViewById(IdRes3.float_resize_right_btn);
        rightBtn.setTag(FloatResizeEdge.RIGHT);
        rightBtn.setOnTouchListener(this);
        ImageView rightImg = resizeView.findViewById(IdRes3.float_resize_right);
        rightImg.setImageResource(DrawableRes2.ic_resize_float_hor);
        rightImg.setBackground(OplusGlobalColorUtil.tintDrawable(this.context, DrawableRes2.ic_resize_float_right, false));
        
        View bottomBtn = resizeView.findViewById(IdRes3.float_resize_bottom_btn);
        bottomBtn.setTag(FloatResizeEdge.BOTTOM);
        bottomBtn.setOnTouchListener(this);
        ImageView bottomImg = resizeView.findViewById(IdRes3.float_resize_bottom);
        bottomImg.setImageResource(DrawableRes2.ic_resize_float_ver);
        bottomImg.setBackground(OplusGlobalColorUtil.tintDrawable(this.context, DrawableRes2.ic_resize_float_below, false));
        
        // Fills the min and max limits before any touch can arrive.
        updateScreenMetrics();
    }

    /**
     * Recomputes the size limits as fractions of the current screen. They change only when this is
     * called, so a rotation needs a new call. Portrait on a 1080 by 2400 screen gives width 810 to
     * 1080 and height 672 to 1104.
     */
    public void updateScreenMetrics() {
        screenWidth = DisplayUtils.getScreenWidth(context);
        int screenHeight = PhoneInfoUtils.getScreenHeight(context);
        if(PhoneInfoUtils.isLandscape(context))
        {
            minWidth = (int)((double)screenWidth * 0.33000000000000002D);
            minHeight = (int)((double)screenHeight * 0.5D);
            maxWidth = (int)((double)screenWidth * 1.0D);
            maxHeight = (int)((double)screenHeight * 0.69999999999999996D);
        } else
        {
            minWidth = (int)((double)screenWidth * 0.75D);
            minHeight = (int)((double)screenHeight * 0.28000000000000003D);
            maxWidth = (int)((double)screenWidth * 1.0D);
            maxHeight = (int)((double)screenHeight * 0.46000000000000002D);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
    	boolean flag = false;
    	
        if(!(view.getTag() instanceof FloatResizeEdge))
        {
            flag = false;
        } else
        {
            FloatResizeEdge resizeEdge = (FloatResizeEdge)view.getTag();
            switch(motionEvent.getAction())
            {
            case 0: // ACTION_DOWN
                // A down on a second handle while one is dragging returns false, leaving the first
                // drag in charge.
                if(!dragging)
                {
                    dragging = true;
                    activeEdge = resizeEdge;
                    touchStartX = motionEvent.getRawX();
                    touchStartY = motionEvent.getRawY();
                    startHeight = resizeView.getHeight();
                    heightOffset = floatableView.getHeight() - startHeight;
                    startWidth = resizeView.getWidth();
                    // All start values are taken here because each move measures from the down
                    // position, not from the previous move.
                    floatableView.getLocationInWindow(windowLocation);
                    containerHeight = ((InputContainerView) floatableView.getParent()).getHeight();
                    // getKbdHeight returns the keyboard's float x position, the starting horizontal offset.
                    baseOffset = resizeCallback.getKbdHeight();
                    flag = true;
                } else
                {
                    flag = false;
                }
                break;

            case 2: // ACTION_MOVE
                // Moves from a handle other than the active one are ignored.
                if(resizeEdge == activeEdge)
                {
                    // The local named width holds the frame height and the local named height
                    // holds the width; both start at the down-time size, so an edge that is not
                    // dragged keeps its size.
                    float width = startHeight;
                    float height = startWidth;
                    float offset = baseOffset;
                    float touchX = motionEvent.getRawX();
                    float touchY = motionEvent.getRawY();
                    if(resizeEdge == FloatResizeEdge.LEFT)
                    {
                        float deltaX = touchX - touchStartX;
                        height = startWidth - deltaX;
                        // Dragging right only shrinks the frame, so only the minimum applies.
                        if(deltaX > 0.0F)
                        {
                            if(height <= (float)minWidth)
                            {
                                height = minWidth;
                            }
                        } else
                        if(deltaX + baseOffset < 0.0F)
                        {
                            // Dragging left past x 0 stops the left edge at 0: with baseOffset 100
                            // and startWidth 800, a 150 px drag gives width 900.
                            height = startWidth + baseOffset;
                        } else
                        if(height > (float)maxWidth)
                        {
                            height = maxWidth;
                        }
                        // Recomputing the offset from the clamped width keeps the right edge at
                        // baseOffset plus startWidth; width 900 in that example gives offset 0.
                        offset = (baseOffset + (float)startWidth) - height;
                    } else
                    if(resizeEdge == FloatResizeEdge.RIGHT)
                    {
                        // The right edge moves while the offset stays at baseOffset.
                        float width1 = touchX - touchStartX;
                        height = startWidth + width1;
                        if(width1 < 0.0F)
                        {
                            if(height <= (float)minWidth)
                            {
                                height = minWidth;
                            }
                        } else
                        if(height + (float)windowLocation[0] > (float)screenWidth)
                        {
                            // Growing stops at the screen's right edge: at window x 200 on a 1080
                            // px screen, the width is capped at 880.
                            height = screenWidth - windowLocation[0];
                        } else
                        if(height > (float)maxWidth)
                        {
                            height = maxWidth;
                        }
                    } else
                    if(resizeEdge == FloatResizeEdge.BOTTOM)
                    {
                        float deltaY = touchY - touchStartY;
                        width = (float)startHeight + deltaY;
                        if(deltaY > 0.0F)
                        {
                            // Growing keeps the view's bottom, including heightOffset, inside the
                            // container: with y 1200, heightOffset 100 and container height 2000,
                            // the height stops at 700. The maxHeight check follows separately, so
                            // the smaller bound wins.
                            if((float)windowLocation[1] + width + (float)heightOffset > (float)containerHeight)
                            {
                                width = containerHeight - windowLocation[1] - heightOffset;
                            }
                            if(width > (float)maxHeight)
                            {
                                width = maxHeight;
                            }
                        } else
                        if(width < (float)minHeight)
                        {
                            width = minHeight;
                        }
                    }
                    // Reports on every move rather than on release, so the last move's values are
                    // the final size.
                    resizeCallback.onScaleChanged(offset, height, width, true);
                    flag = true;
                } else
                {
                    flag = false;
                }
                break;

            // Cancel ends any drag, whatever handle the event came from.
            case 3: // ACTION_CANCEL
                dragging = false;
                flag = false;
                break;

            case 4: // ACTION_OUTSIDE
                if(resizeEdge == activeEdge)
                    dragging = false;
                flag = false;
                break;

            // Up on the active handle ends the drag; nothing more is reported, because the moves
            // already sent the size.
            case 1: // ACTION_UP
                if(resizeEdge == activeEdge)
                    dragging = false;
                // fall through
            default:
                flag = false;
                break;
            }
        }
        return flag;
    }
}
