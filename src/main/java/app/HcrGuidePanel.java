/*
 * Builds a handwriting demo overlay in code. A root FrameLayout stacks four layers: a
 * half-transparent mask around a white box, a reminder text row, a row of two buttons, and a draw
 * area holding a HandwriteView under a hand image. The bitmap, brush and reminder text are read
 * only while buildLayout runs, so their setters must be called first. handleTouch moves the hand
 * to each touch point and passes the event to the handwriting view, and both buttons call
 * GuideCallback.clearHandwriting.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;

public class HcrGuidePanel extends LinearLayout {

    private FrameLayout rootLayout;
    private LinearLayout maskLayout;

    private HandwriteView handwriteView;

    private LinearLayout remindLayout;
    private LinearLayout buttonLayout;
    private FrameLayout drawArea;
    private LinearLayout previewLayout;
    private LinearLayout handLayout;

    private Button likeButton;
    private Button knownButton;

    private Bitmap innerPanel;

    private ImageView handImage;

    private ImageView frameImage;

    private TextView remindView;
    private int panelWidth;
    private int panelHeight;
    private int brushSize;
    private int brushColor;
    private int recognizeManner;
    private String remindText;
    private Context context;

    protected GuideCallback listener;

    public HcrGuidePanel(Context context, GuideCallback callback) {
        super(context);

        this.context = context;
        this.listener = callback;

        rootLayout = new FrameLayout(this.context);

        // The root fills the panel; every other view is added to it by buildLayout, so until then
        // the panel shows nothing.
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT, 1.0f);
        addView(rootLayout, params);
    }

    /**
     * Held only for buildLayout, which hands this same Bitmap to the HandwriteView as its
     * background.
     */
    public void setInnerPanel(Bitmap innerPanel) {
        this.innerPanel = innerPanel;
    }

    /**
     * The stored values reach the engine only through buildLayout, so calling this afterwards
     * leaves the built view unchanged.
     */
    public void setBrush(int size, int color, int manner) {
        this.brushSize = size;
        this.brushColor = color;
        this.recognizeManner = manner;
    }

    /**
     * Positions use integer math on width and height. For width 720 and height 300, the mask is
     * padded 30 left and 100 top, and the white frame is 660 by 480. The reminder row is padded
     * 417 down and the button row 495. The handwriting view is 540 by 225.
     */
    public void buildLayout(int width, int height, int layoutHeight) {
        panelWidth = width;
        panelHeight = height;

        maskLayout = new LinearLayout(context);
        LayoutParams maskLayoutParams = new LayoutParams(width, layoutHeight);
        maskLayout.setPadding(width * 1 / 24, height / 3, 0, 0);
        maskLayout.setLayoutParams(maskLayoutParams);
        // 0x88000000 is ARGB black at alpha 0x88, so whatever lies behind stays partly visible.
        maskLayout.setBackgroundColor(0x88000000);

        frameImage = new ImageView(context);
        LayoutParams fImgLayoutParams = new LayoutParams(width * 11 / 12,
                height * 8 / 5);
        frameImage.setLayoutParams(fImgLayoutParams);
        frameImage.setBackgroundColor(Color.WHITE);
        maskLayout.addView(frameImage);
        rootLayout.addView(maskLayout);

        remindLayout = new LinearLayout(context);
        LayoutParams remindLayoutParams = new LayoutParams(width, layoutHeight);
        remindLayout.setLayoutParams(remindLayoutParams);
        remindLayout.setPadding(0, height * 32 / 23, 0, 0);
        remindLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        remindView = new TextView(context);
        // remindText is read once here, so setRemindText after buildLayout does not update the
        // view.
        remindView.setText(remindText);
        remindView.setTextColor(context.getResources().getColor(
                ColorRes.hcrview_remind_text_color));
        remindView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                20);
        remindLayout.addView(remindView);

        rootLayout.addView(remindLayout);

        buttonLayout = new LinearLayout(context);
        LayoutParams buttonLayoutParams = new LayoutParams(width, layoutHeight);
        buttonLayout.setLayoutParams(buttonLayoutParams);
        buttonLayout.setPadding(0, height * 38 / 23, 0, 0);
        buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        likeButton = new Button(context);
        knownButton = new Button(context);
        likeButton.setText(context.getString(StringRes3.hcr_guide_demoview_button_like));
        knownButton.setText(context
                .getString(StringRes3.hcr_guide_demoview_button_known));
        likeButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 18);
        knownButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 18);
        likeButton.setBackgroundResource(DrawableRes2.hcr_view_like_btn);
        knownButton.setBackgroundResource(DrawableRes2.hcr_view_know_btn);

        likeButton.setTextColor(context.getResources().getColor(
                ColorRes.hcrview_button_like_text_color));

        knownButton.setTextColor(context.getResources().getColor(
                ColorRes.hcrview_button_known_text_color));

        // Each button is 280/720 of the panel width, which is 280 px at width 720 or 140 at width
        // 360. Margins from convertDipOrPx(5) on their facing sides keep the centered pair apart.
        LayoutParams likeParams = new LayoutParams(280 * width / 720,
                ConvertUtils.convertDipOrPx(context, 46));
        likeParams.setMargins(0, 0, ConvertUtils.convertDipOrPx(context, 5), 0);
        likeButton.setLayoutParams(likeParams);
        LayoutParams knownParams = new LayoutParams(280 * width / 720,
                ConvertUtils.convertDipOrPx(context, 46));
        knownParams.setMargins(ConvertUtils.convertDipOrPx(context, 5), 0, 0, 0);
        knownButton.setLayoutParams(knownParams);
        likeButton.setGravity(Gravity.CENTER);
        knownButton.setGravity(Gravity.CENTER);
        likeButton.setOnClickListener(new LikeClickListener(this));
        knownButton.setOnClickListener(new KnownClickListener(this));

        buttonLayout.addView(likeButton);
        buttonLayout.addView(knownButton);
        rootLayout.addView(buttonLayout);

        drawArea = new FrameLayout(context);
        LayoutParams drawAreaParams = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // A third of the height down, plus the preview inset, places the handwriting view inside
        // the white frame's area: at 720 by 300, it spans x 90 to 630 and y 137 to 362, against a
        // frame at 30 to 690 and 100 to 580.
        drawArea.setPadding(0, height / 3, 0, 0);
        drawArea.setLayoutParams(drawAreaParams);

        previewLayout = new LinearLayout(context);
        LayoutParams previewLayoutParams = new LayoutParams(width, height);
        previewLayout.setLayoutParams(previewLayoutParams);
        previewLayout.setPadding(width / 8, height / 8, 0, 0);

        // Auto-recognition is off, and innerPanel becomes the background stretched to three
        // quarters of the width and height.
        handwriteView = new HandwriteView(context, width * 3 / 4,
                height * 3 / 4, innerPanel, false);
        LayoutParams handwriteViewParams = new LayoutParams(width * 3 / 4,
                height * 3 / 4);
        handwriteView.setLayoutParams(handwriteViewParams);
        handwriteView.setBrushParams(brushSize, brushColor, recognizeManner);

        previewLayout.addView(handwriteView);
        drawArea.addView(previewLayout);

        handLayout = new LinearLayout(context);
        LayoutParams handLayoutParams = new LayoutParams(width, height);
        handLayout.setLayoutParams(handLayoutParams);
        // Same inset as previewLayout, so the hand starts at the handwriting view's top-left
        // corner, and handleTouch's offsets keep it on the touch point.
        handLayout.setPadding(width / 8, height / 8, 0, 0);
        handImage = new ImageView(context);

        // The hand image is a twelfth of the width by a tenth of the height, 60 by 30 at 720 by
        // 300.
        LayoutParams handLayoutContentParams = new LayoutParams(width / 12,
                height / 10);
        handImage.setLayoutParams(handLayoutContentParams);

        handImage.setBackgroundResource(DrawableRes2.ifly_guide_hand);
        handLayout.addView(handImage);

        drawArea.addView(handLayout);
        rootLayout.addView(drawArea);
    }

    public boolean handleTouch(MotionEvent event) {
        // handLayout and handwriteView are both null until buildLayout runs, and then only the
        // true return happens. A touch at (100, 50) on a 720 by 300 panel pads the hand to (190,
        // 87).
        if (handLayout != null) {
            // move the hand image along with the touch, offset by the draw area padding
            handLayout.setPadding((int) event.getX() + panelWidth / 8,
                    (int) event.getY() + panelHeight / 8,
                    0, 0);
            handImage.invalidate();
        }
        if (handwriteView != null) {
            handwriteView.handleTouch(event);
        }
        return true;
    }

    public void clearTrace() {
        if (null != handwriteView) {
            handwriteView.clearPoints();
        }
    }

    public void recycleView() {
        if (handwriteView != null) {
            // The bitmap recycled here is the one given to setInnerPanel, so that Bitmap cannot be
            // drawn again.
            handwriteView.recycleBitmap();
        }
    }

    public void setRemindText(String text) {
        this.remindText = text;
    }

}
