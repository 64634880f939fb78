package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.ComposingForeStyle;
import com.iflytek.inputmethod.smart.api.entity.CloudRequestStatus;

/**
 * Shows the pinyin cloud result in one line, in the colour and font size of the cloud style grid;
 * while the request runs it shows an ellipsis. A tap commits the result.
 */
public class PinyinCloudView extends View {

    private static final String LOADING_TEXT = "\u2026";
    private static final float DEFAULT_FONT_SIZE_DP = 18f;
    private static final float PADDING_DP = 10f;

    private CloudCandidateController controller;
    private ComposingGrid cloudGrid;
    /**
     * Starts cancelled, so nothing is shown and the measured size is 0 by 0 until a status
     * arrives.
     */
    private CloudRequestStatus status = CloudRequestStatus.cloudCancel;
    private Paint textPaint;
    private int padding;
    private boolean pressed;

    public PinyinCloudView(Context context, CloudCandidateController controller) {
        super(context);
        this.controller = controller;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        // Padding in pixels, added on every side of the text.
        padding = ConvertUtils.convertDipOrPx(context, PADDING_DP);
        // Called only after controller is set, because applyStyle reads its scale.
        applyStyle();
    }

    public void setPinyinCloudGrid(ComposingGrid grid) {
        cloudGrid = grid;
        // Size and colour depend on the grid, so the style is reapplied and the view measured
        // again.
        applyStyle();
        requestLayout();
        invalidate();
    }

    public void updateCloudStatus(CloudRequestStatus status) {
        this.status = status;
        // The colour depends on the status, and the shown text may change width, so restyle and
        // remeasure.
        applyStyle();
        requestLayout();
        invalidate();
    }

    public void resetView() {
        status = CloudRequestStatus.cloudCancel;
        pressed = false;
        requestLayout();
        invalidate();
    }

    /**
     * Width and height the view needs for its text; both are 0 when there is nothing to show.
     */
    public int[] getPinyinCloudViewSize() {
        String text = getShownText();
        if (TextUtils.isEmpty(text)) {
            return new int[]{0, 0};
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // For example, text measuring 40.3 px with 10 px padding gives 41 + 20 = 61 px.
        int width = (int) Math.ceil(textPaint.measureText(text)) + padding * 2;
        // Top to bottom of the font metrics rather than the glyphs, so every text of this size
        // gets the same height.
        int height = (int) Math.ceil(metrics.bottom - metrics.top) + padding * 2;
        return new int[]{width, height};
    }

    /**
     * Touches arrive already in this view's coordinates; a tap released inside the view commits
     * the shown result.
     */
    public void dispatchCloudTouch(MotionEvent event) {
        int[] size = getPinyinCloudViewSize();
        // Bounds come from the computed size, not getWidth(), and include both edges.
        boolean inside = event.getX() >= 0 && event.getX() <= size[0]
                && event.getY() >= 0 && event.getY() <= size[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press that began inside can commit; sliding in later does not.
                pressed = inside;
                break;
            case MotionEvent.ACTION_UP:
                // Nothing is committed while loading: only a shown result can be chosen.
                if (pressed && inside && status == CloudRequestStatus.cloudHasDiffResult) {
                    controller.chooseCloudResult();
                }
                pressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            default:
                break;
        }
        invalidate();
    }

    /** A touch on the popup itself, in this view's coordinates. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dispatchCloudTouch(event);
        // Returning true for every event keeps the rest of the gesture, up to ACTION_UP, coming to
        // this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = getPinyinCloudViewSize();
        // The parent's specs are ignored; the size is 0 by 0 when nothing is shown.
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getShownText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Set on every draw because setColor in applyStyle also replaces the alpha. When pressed
        // it is halved, e.g. 255 becomes 127.
        textPaint.setAlpha(pressed ? controller.getAlpha() / 2 : controller.getAlpha());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // top is negative, so baseline padding - top puts the tallest glyph's top at padding.
        canvas.drawText(text, padding, padding - metrics.top, textPaint);
    }

    private String getShownText() {
        if (status == CloudRequestStatus.cloudStartRequest) {
            return LOADING_TEXT;
        }
        if (status == CloudRequestStatus.cloudHasDiffResult) {
            return controller.getCloudWord();
        }
        // Any other status shows nothing, which also makes the view measure 0 by 0.
        return null;
    }

    /**
     * The style grid gives the text colour and font size; the font size is scaled like the
     * keyboard.
     */
    private void applyStyle() {
        ComposingForeStyle style = cloudGrid == null ? null : cloudGrid.getComposingStyle();
        // A missing grid, or a font size of 0 or less, falls back to 18 dp.
        float fontSize = style != null && style.getFontSize() > 0
                ? style.getFontSize() : ConvertUtils.convertDipOrPx(getContext(), DEFAULT_FONT_SIZE_DP);
        // The scale applies to the fallback size too.
        textPaint.setTextSize(fontSize * controller.getScale());
        // Without a style the colour stays as it was (black at first). With one, the normal colour
        // is for a shown result and the invalid colour otherwise.
        if (style != null) {
            textPaint.setColor(status == CloudRequestStatus.cloudHasDiffResult
                    ? style.getNormalColor() : style.getInvalidColor());
        }
    }
}
