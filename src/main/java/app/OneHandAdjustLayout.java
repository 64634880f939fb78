/*
 * Builds and drives the overlay for resizing and moving the one-hand keyboard. A transparent
 * full-size root holds two bottom-anchored layers: adjustLayer, with the draggable position image,
 * four border strips and the reset and complete buttons, and resizeLayer, which carries four edge
 * handles and is kept one handle size larger and centred on adjustLayer so the handles straddle
 * its edges. offsetX (left margin) and offsetY (bottom margin) are shared with DragTouchListener2,
 * which moves the layer, and with onTouch here, which resizes it; both end in updateLayout, which
 * re-applies every size and margin.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * Registered as the touch listener of the four resize handles; the position image uses
 * dragListener instead.
 */
class OneHandAdjustLayout implements View.OnTouchListener {

    /**
     * An AdjustHandler created in the constructor; DragTouchListener2 posts the animation messages
     * to it.
     */
    Handler handler;
    Context context;

    FrameLayout rootLayout;
    /**
     * Package-private because DragTouchListener2 reads its window location and size, and the
     * root's size, to clamp moves.
     */
    RelativeLayout adjustLayer;
    private RelativeLayout resizeLayer;

    /**
     * Size limits in pixels given by the creator; resizing clamps to them and updateLayout colours
     * the borders when they are reached.
     */
    private int maxHeight;
    private int minHeight;
    private int maxWidth;
    private int minWidth;
    private float density;

    /**
     * Handle edge length, round(56 × density); resizeLayer is this much larger than adjustLayer on
     * each axis.
     */
    private int horHandleSize;
    private int verHandleSize;

    /**
     * Receives applyKeyboardBounds after a resize; the click and drag listeners also call it to
     * dismiss, reset and report moves.
     */
    OneHandModeController callback;
    /**
     * Inset from the screen side used as a resize limit: on the left edge when isCurvedMode is
     * true, on the right edge otherwise.
     */
    private int sideMargin;

    OneHandAdjustImageView positionImage;
    private TextView resetButton;
    private TextView completeButton;
    private LinearLayout buttonBar;

    /**
     * Left margin of adjustLayer within the root, in pixels; written by updateLayout, by resizing
     * here and by DragTouchListener2.
     */
    float offsetX;
    /**
     * Bottom margin of adjustLayer within the root; a larger value places the layer higher.
     */
    float offsetY;

    /**
     * True while one handle owns the gesture; a press on another handle is not claimed until it
     * ends.
     */
    private boolean dragging;
    /**
     * Last raw touch point of the active handle; each move is measured from it, and it is advanced
     * after every move even when the result was clamped.
     */
    private float touchX;
    private float touchY;
    /**
     * Edge of the handle that started the drag; moves and releases from other handles are ignored.
     */
    private ResizeEdge dragEdge;
    private final View.OnTouchListener dragListener = new DragTouchListener2(this);
    private View topBorder;
    private View bottomBorder;
    private View leftBorder;
    private View rightBorder;

    /**
     * Builds the whole view tree at once, so updateLayout and getView can be used as soon as
     * construction returns.
     */
    OneHandAdjustLayout(Context context, OneHandModeController callback, int minWidth, int minHeight, int maxWidth, int maxHeight, int sideOffset, float density) {
        this.context = context;
        this.callback = callback;
        this.handler = new AdjustHandler(this);
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.sideMargin = sideOffset;
        this.density = density;
        rootLayout = buildLayout();
    }

    public View getView(){
        return rootLayout;
    }

    /**
     * Creates every view with fixed starting parameters; both layers start at 0 × 0 and only get
     * real sizes and margins from updateLayout.
     */
    private FrameLayout buildLayout() {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams rootLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rootLayoutParam);
        layout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout adjustLayer = new RelativeLayout(context);
        FrameLayout.LayoutParams adjustLayerParam = new FrameLayout.LayoutParams(0, 0);
        // Bottom gravity makes the bottomMargin set in updateLayout measure from the root's bottom
        // edge.
        adjustLayerParam.gravity = Gravity.BOTTOM;
        adjustLayer.setLayoutParams(adjustLayerParam);
        adjustLayer.setBackgroundColor(resolveColor(ColorRes2.one_hand_adjust_bg_layout_bg_color));
        layout.addView(adjustLayer);
        this.adjustLayer = adjustLayer;

        RelativeLayout resizeLayer = new RelativeLayout(context);
        FrameLayout.LayoutParams resizeLayerParam = new FrameLayout.LayoutParams(0, 0);
        resizeLayerParam.gravity = Gravity.BOTTOM;
        resizeLayer.setLayoutParams(resizeLayerParam);
        layout.addView(resizeLayer);
        this.resizeLayer = resizeLayer;

        OneHandAdjustImageView positionImage = new OneHandAdjustImageView(context);
        RelativeLayout.LayoutParams imparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        positionImage.setLayoutParams(imparams);
        positionImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        positionImage.setImageResource(DrawableResources2.one_hand_position_adjust);
        Drawable drawable = context.getResources().getDrawable(DrawableResources2.one_hand_adjust_meta_arrow);
        positionImage.setAnimationMetaDrawable(drawable);
        // Gap between the animation arrows; the product is truncated, e.g. density 2.75 gives 8
        // px.
        int gap = (int) (density * 3);
        positionImage.setMetaGap(gap);
        positionImage.setMetaCount(3);
        positionImage.setOnTouchListener(dragListener);
        adjustLayer.addView(positionImage);
        this.positionImage = positionImage;

        int borderWidth = 3;

        View leftBorder = new View(context);
        leftBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
        // The cast applies to density before multiplying, so the strip width moves in whole steps
        // of 3 px: density 2.75 gives 2 × 3 = 6 px.
        RelativeLayout.LayoutParams lefparams = new RelativeLayout.LayoutParams((int) density * borderWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        lefparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftBorder.setLayoutParams(lefparams);
        adjustLayer.addView(leftBorder);
        this.leftBorder = leftBorder;

        View rightBorder = new View(context);
        rightBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
        RelativeLayout.LayoutParams adparams = new RelativeLayout.LayoutParams((int) density * borderWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        adparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightBorder.setLayoutParams(adparams);
        adjustLayer.addView(rightBorder);
        this.rightBorder = rightBorder;

        View topBorder = new View(context);
        topBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
        RelativeLayout.LayoutParams tparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) density * borderWidth);
        tparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topBorder.setLayoutParams(tparams);
        adjustLayer.addView(topBorder);
        this.topBorder = topBorder;

        View bottomBorder = new View(context);
        bottomBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
        RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) density * borderWidth);
        bparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBorder.setLayoutParams(bparams);
        adjustLayer.addView(bottomBorder);
        this.bottomBorder = bottomBorder;

        Drawable resizeHor = context.getResources().getDrawable(DrawableResources2.one_hand_resize_hor);
        resizeHor = OplusGlobalColorUtil.tintDrawable(context, resizeHor);
        // E.g. density 3 gives 168 px; the same value is kept in horHandleSize so updateLayout can
        // centre the handles on the layer edges.
        int size = Math.round(56 * density);
        this.horHandleSize = size;

        ImageView leftResize = new ImageView(context);
        leftResize.setScaleType(ImageView.ScaleType.FIT_XY);
        leftResize.setImageDrawable(resizeHor);
        // The tag tells onTouch which edge this handle resizes.
        leftResize.setTag(ResizeEdge.LEFT);
        leftResize.setOnTouchListener(this);
        RelativeLayout.LayoutParams mlparams = new RelativeLayout.LayoutParams(size, size);
        mlparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mlparams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftResize.setLayoutParams(mlparams);
        resizeLayer.addView(leftResize);

        ImageView rightResize = new ImageView(context);
        rightResize.setScaleType(ImageView.ScaleType.FIT_XY);
        rightResize.setImageDrawable(resizeHor);
        rightResize.setTag(ResizeEdge.RIGHT);
        rightResize.setOnTouchListener(this);
        RelativeLayout.LayoutParams rrparams = new RelativeLayout.LayoutParams(size, size);
        rrparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rrparams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightResize.setLayoutParams(rrparams);
        resizeLayer.addView(rightResize);

        Drawable resizeVer = context.getResources().getDrawable(DrawableResources2.one_hand_resize_ver);
        resizeVer = OplusGlobalColorUtil.tintDrawable(context, resizeVer);
        int vSize = Math.round(56 * density);
        this.verHandleSize = vSize;

        ImageView topResize = new ImageView(context);
        topResize.setScaleType(ImageView.ScaleType.FIT_XY);
        topResize.setImageDrawable(resizeVer);
        topResize.setTag(ResizeEdge.TOP);
        topResize.setOnTouchListener(this);
        RelativeLayout.LayoutParams rtparams = new RelativeLayout.LayoutParams(vSize, vSize);
        rtparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rtparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rtparams.topMargin = ConvertUtils.convertDipOrPx(context, 1);
        topResize.setLayoutParams(rtparams);
        resizeLayer.addView(topResize);

        ImageView bottomResize = new ImageView(context);
        bottomResize.setScaleType(ImageView.ScaleType.FIT_XY);
        bottomResize.setImageDrawable(resizeVer);
        bottomResize.setTag(ResizeEdge.BOTTOM);
        bottomResize.setOnTouchListener(this);
        RelativeLayout.LayoutParams bbparams = new RelativeLayout.LayoutParams(vSize, vSize);
        bbparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bbparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bbparams.bottomMargin = ConvertUtils.convertDipOrPx(context, 1);
        bottomResize.setLayoutParams(bbparams);
        resizeLayer.addView(bottomResize);

        // Starting button metrics in pixels; updateLayout replaces width, height and spacing with
        // values scaled to the layer size.
        int btnWidth = 320;
        int btnHeight = 120;
        int btnGap = 90;
        float textSize = 15;

        LinearLayout buttonBar = new LinearLayout(context);
        // Locale direction lets the order of the reset and complete buttons follow right-to-left
        // languages.
        buttonBar.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams bbrparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bbrparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bbrparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bbrparams.bottomMargin = 180;
        buttonBar.setLayoutParams(bbrparams);
        this.buttonBar = buttonBar;

        TextView resetButton = new TextView(context);
        LinearLayout.LayoutParams resetparams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
        resetparams.setMarginEnd(btnGap);
        resetButton.setLayoutParams(resetparams);
        resetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        Drawable btnBg = context.getResources().getDrawable(DrawableResources2.one_hand_button_bg);
        btnBg = OplusGlobalColorUtil.tintDrawable(context, btnBg);
        resetButton.setBackground(btnBg);
        resetButton.setGravity(Gravity.CENTER);
        resetButton.setText(StringRes3.one_hand_reset);
        resetButton.setTextColor(context.getResources().getColor(ColorRes2.one_hand_button_text_color));
        resetButton.setOnClickListener(new ResetClickListener(this));
        buttonBar.addView(resetButton);
        this.resetButton = resetButton;

        TextView completeButton = new TextView(context);
        LinearLayout.LayoutParams completeparams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
        completeButton.setLayoutParams(completeparams);
        completeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        completeButton.setBackground(btnBg);
        completeButton.setGravity(Gravity.CENTER);
        completeButton.setText(StringRes3.game_keyboard_adjust_complete);
        completeButton.setTextColor(context.getResources().getColor(ColorRes2.one_hand_button_text_color));
        completeButton.setOnClickListener(new CompleteClickListener(this));
        buttonBar.addView(completeButton);
        this.completeButton = completeButton;
        // Added last, so the bar draws above the image and border strips in adjustLayer.
        adjustLayer.addView(buttonBar);
        return layout;
    }


    /**
     * Applies a position and size to both layers: adjustLayer gets exactly width × height at
     * margins (offsetX, offsetY), while resizeLayer grows by one handle size and shifts left and
     * down by half of it. E.g. offsetX 100, width 800 and handle 168 give resizeLayer width 968 at
     * left margin 16, so the handle centres land on x = 100 and 900.
     */
    void updateLayout(float offsetX, float offsetY, float width, float height) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        FrameLayout.LayoutParams resizeLayerParam = (FrameLayout.LayoutParams) resizeLayer.getLayoutParams();
        resizeLayerParam.width = Math.round(horHandleSize + width);
        resizeLayerParam.height = Math.round(verHandleSize + height);
        resizeLayerParam.leftMargin = Math.round(this.offsetX - horHandleSize / 2f);
        resizeLayerParam.bottomMargin = Math.round(this.offsetY - verHandleSize / 2f);
        resizeLayer.setLayoutParams(resizeLayerParam);

        FrameLayout.LayoutParams adjustLayerParam = (FrameLayout.LayoutParams) adjustLayer.getLayoutParams();
        adjustLayerParam.width = Math.round(width);
        adjustLayerParam.height = Math.round(height);
        adjustLayerParam.leftMargin = Math.round(this.offsetX);
        adjustLayerParam.bottomMargin = Math.round(this.offsetY);
        adjustLayer.setLayoutParams(adjustLayerParam);

        // Button scale relative to a 537 × 517 layer, limited by the tighter axis: width 1074 and
        // height 1500 give min(2, 2.90) = 2, so text 60 px, buttons 280 × 128, gap 160 px and a
        // bar bottom margin of 152 px.
        float extraRatio = Math.min(width / 537, height / 517);
        resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * extraRatio);
        LinearLayout.LayoutParams resetparams = (LinearLayout.LayoutParams) resetButton.getLayoutParams();
        resetparams.width = Math.round(140 * extraRatio);
        resetparams.height = Math.round(64 * extraRatio);
        resetparams.rightMargin = Math.round(80f * extraRatio);
        completeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * extraRatio);
        LinearLayout.LayoutParams completeparams = (LinearLayout.LayoutParams) completeButton.getLayoutParams();
        completeparams.width = Math.round(140 * extraRatio);
        completeparams.height = Math.round(64 * extraRatio);
        RelativeLayout.LayoutParams bbarparams = (RelativeLayout.LayoutParams) buttonBar.getLayoutParams();
        bbarparams.bottomMargin = Math.round(76f * extraRatio);

        // Top and bottom strips take the limit colour when the height is at least maxHeight − 1 or
        // at most minHeight, and the normal colour otherwise.
        if (height >= maxHeight - 1 || height <= minHeight) {
            topBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_min_max_border_color));
            bottomBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_min_max_border_color));
        } else {
            topBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
            bottomBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
        }

        // Left and right strips take the limit colour when the width is at least maxWidth − 1 or
        // at most minWidth.
        if (width >= maxWidth - 1 || width <= minWidth) {
            this.leftBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_min_max_border_color));
            this.rightBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_min_max_border_color));
        } else {
            int top[] = new int[2];
            adjustLayer.getLocationInWindow(top);
            if (isCurvedMode()) {
                if(top[0] <= sideMargin){
                    leftBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_min_max_border_color));
                }else{
                    leftBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
                }
            }else{
                if(top[0] + adjustLayer.getWidth() + sideMargin >= rootLayout.getWidth()){
                    rightBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_min_max_border_color));
                }else{
                    rightBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
                }
            }

            leftBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
            rightBorder.setBackgroundColor(resolveColor(ColorRes2.game_keyboard_normal_border_color));
        }
    }

    /**
     * Returns OneHandKeyboardUtils.isLeftHand(); onTouch uses the result to pick which side uses
     * sideMargin as its limit.
     */
    private boolean isCurvedMode() {
        return OneHandKeyboardUtils.isLeftHand();
    }

    private int resolveColor(int color) {
        return context.getResources().getColor(color);
    }

    /**
     * Resizes adjustLayer from one of the four handles. A press claims the gesture for that edge
     * and returns true so the handle keeps receiving events; each move recomputes size and margins
     * from the finger's raw movement, clamped to the screen and to the min and max sizes, then
     * calls updateLayout; release reports the final bounds. Returns false for views without a
     * ResizeEdge tag and for events the handle does not own.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if (v.getTag() instanceof ResizeEdge) {
            ResizeEdge edge = (ResizeEdge) v.getTag();
            int[] location = new int[2];
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press on another handle while a drag is active is left unclaimed.
                    if (!dragging) {
                        dragging = true;
                        dragEdge = edge;
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        result = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // Only the owning edge ends the drag and reports the bounds, with offsets
                // truncated to int and the size taken from adjustLayer's layout params.
                case MotionEvent.ACTION_OUTSIDE:
                    if (edge == dragEdge) {
                        dragging = false;
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adjustLayer.getLayoutParams();
                        callback.applyKeyboardBounds((int) offsetX, (int) offsetY, params.width, params.height);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (edge == dragEdge) {
                        // Each step starts from adjustLayer's laid-out window position and size.
                        adjustLayer.getLocationInWindow(location);
                        float height = adjustLayer.getHeight();
                        float width = adjustLayer.getWidth();

                        final float x = event.getRawX();
                        final float y = event.getRawY();

                        // On a curved screen the inset from DisplayUtils limits how far the layer
                        // may reach; it is 0 otherwise.
                        int offset = 0;
                        if (DisplayUtils.isCurvedScreen()) {
                            offset = DisplayUtils.getCurvedOffset(context);
                        }

                        if (edge == ResizeEdge.LEFT) {
                            int value = offset;
                            if (isCurvedMode()) {
                                value = sideMargin;
                            }

                            // The new left edge would reach the limit: pin it there and widen by
                            // the distance it moved, e.g. offsetX 40, limit 0 and width 800 give
                            // width 840 at offsetX 0.
                            if (location[0] - (touchX - x) <= (value)) {
                                width += offsetX - (value);
                                offsetX = (value);
                            } else if (width - (x - touchX) <= minWidth) {
                                offsetX += width - minWidth;
                                width = minWidth;
                            } else if (width - (x - touchX) >= maxWidth) {
                                offsetX -= maxWidth - width;
                                width = maxWidth;
                            } else {
                                offsetX += x - touchX;
                                width -= x - touchX;
                            }
                            touchX = x;
                        } else if (edge == ResizeEdge.RIGHT) {
                            // The right limit is root width minus the curved-screen inset when
                            // isCurvedMode is true, and minus sideMargin otherwise; offsetX is not
                            // changed here, so the left edge stays.
                            int value = 0;
                            if (isCurvedMode()) {
                                value = rootLayout.getWidth() - offset;
                            } else {
                                value = rootLayout.getWidth() - sideMargin;
                            }
                            // Crossing the limit sets the width so the right edge lands exactly on
                            // it, e.g. limit 1000 and left at 300 give width 700.
                            if ((x - touchX) + width + location[0] > value) {
                                width = value - location[0];
                            } else if ((x - touchX) + width <= minWidth) {
                                width = minWidth;
                            } else if ((x - touchX) + width >= maxWidth) {
                                width = maxWidth;
                            } else {
                                width = (x - touchX) + width;
                            }
                            touchX = x;
                        } else if (edge == ResizeEdge.TOP) {
                            // The top edge would pass the window top: extend it exactly to 0, e.g.
                            // top at 300 and height 800 become height 1100.
                            if (location[1] - (touchY - y) < 0) {
                                height = location[1] + height;
                            } else if ((touchY - y) + height <= minHeight) {
                                height = minHeight;
                            } else if ((touchY - y) + height >= maxHeight) {
                                height = maxHeight;
                            } else {
                                height -= (y - touchY);
                            }
                            touchY = y;
                        } else if (edge == ResizeEdge.BOTTOM) {
                            // The bottom would reach the root's bottom: offsetY becomes 0 and the
                            // height fills the space below the current top.
                            if ((y - touchY) + height + location[1] >= rootLayout.getHeight()) {
                                offsetY = 0;
                                height = rootLayout.getHeight() - location[1];
                            } else if ((y - touchY) + height <= minHeight) {
                                offsetY += height - minHeight;
                                height = minHeight;
                            } else if ((y - touchY) + height >= maxHeight) {
                                offsetY -= maxHeight - height;
                                height = maxHeight;
                            } else {
                                offsetY -= (y - touchY);
                                height = (y - touchY) + height;
                            }
                            touchY = y;
                        }
                        updateLayout(offsetX, offsetY, width, height);
                        result = true;
                    }
                    break;
                // Cancel frees the drag without calling applyKeyboardBounds, so the size shown at
                // that moment is not reported.
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    break;
                default:
                    break;
            }
        }
        return result;
    }


}
