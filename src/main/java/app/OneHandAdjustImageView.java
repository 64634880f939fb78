/*
 * ImageView that, while running, draws a small drawable repeated in rows leading out from its
 * image in four directions, each copy fading by its own looping animator. On API level Q and later
 * it also excludes a band across the window at its vertical centre from system gestures. Animators
 * are made once, on the first start2, and every update invalidates the view. The drawable's bounds
 * are set only in onSizeChanged, so setAnimationMetaDrawable must come before layout, and
 * metaCount must be final before the first start2 because the array is sized then.
 */
package app;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;

import java.util.Collections;
import java.util.List;

/**
 * 悬浮动画效果
 */
@SuppressLint("AppCompatCustomView")
public class OneHandAdjustImageView extends ImageView
        implements ValueAnimator.AnimatorUpdateListener {
    private Drawable metaDrawable;
    private int metaWidth;
    private int metaHeight;
    private int metaGap; // gap before each metaDrawable
    private int metaCount = 1; // number of metaDrawable draw horizontally

    private ValueAnimator[] animators;
    private boolean running = false;
    private Rect boundingBox = new Rect(); // caching object to avoid frequent gc

    /**
     * The list wraps boundingBox, so updating the box changes what is passed each frame without a
     * new list.
     */
    private List<Rect> exclusionRects = Collections.singletonList(boundingBox);
    private int[] location = new int[2];
    private Paint debugPaint;

    public OneHandAdjustImageView(Context context) {
        super(context);

        if (Logging.isDebugLogging()) {
            debugPaint = new Paint();
            debugPaint.setColor(Color.RED);
        }
    }

    public void setAnimationMetaDrawable(Drawable drawable) {
        metaDrawable = drawable;

        metaWidth = drawable.getIntrinsicWidth();
        metaHeight = drawable.getIntrinsicHeight();
    }

    public void setMetaGap(int metaGap) {
        this.metaGap = metaGap;
    }

    public void setMetaCount(int metaCount) {
        this.metaCount = metaCount;
    }

    public void start2() {
        if (!running) {
            // 创建动画
            if (animators == null) {
                animators = new ValueAnimator[metaCount];
                for (int i = 0; i < metaCount; i++) {
                    ValueAnimator animator = createAnimator();
                    // Copy i starts i*100 ms late, so with 3 copies the fades begin at 0, 100 and
                    // 200 ms and ripple outward.
                    animator.setStartDelay(i * 100);
                    animators[i] = animator;
                }
            }

            // 驱动动画
            for (int i = 0; i < metaCount; i++) {
                animators[i].start();
            }

            running = true;
        }
    }

    private ValueAnimator createAnimator() {
        // Alpha falls 255, 128, 0 and climbs back to 255 in equal thirds of metaCount*300 ms,
        // which is 900 ms for 3 copies.
        ValueAnimator animator = ValueAnimator.ofInt(255, 128, 0, 255);
        animator.setDuration(metaCount * 300);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        return animator;
    }

    public void stop() {
        running = false;
        if (animators != null) {
            for (int i = 0; i < metaCount; i++) {
                // Cancelled animators are kept, so a later start2 restarts the same ones; the
                // invalidate then draws with no copies since running is false.
                animators[i].cancel();
            }
        }
        invalidate();
    }

    // call when view size has changed after layout
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (metaDrawable != null) {
            // The first copy starts at the right edge of the image's intrinsic width, measured
            // from the centre, and is centred vertically: a 200x200 view, a 48 px image and a
            // 16x16 drawable give left 124, top 92.
            int left = getWidth() / 2 + getDrawable().getIntrinsicWidth() / 2;
            int top = getHeight() / 2 - metaHeight / 2;
            int right = left + metaWidth;
            int bottom = top + metaHeight;
            metaDrawable.setBounds(left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (running) {
            drawMetas(canvas);
        }

        // Gesture exclusion, Android 10 opt
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            View rootView = getRootView();
            if (rootView != null) {
                int centerY = getHeight() / 2;
                // The band reaches offset above and below the view's centre, in window
                // coordinates, and spans the root view from left to right.
                int offset = ConvertUtils.convertDipOrPx(getContext(), 100);

                getLocationInWindow(location);
                int y = location[1] + centerY;

                int top = y - offset;
                int bottom = top + offset * 2; // double height
                boundingBox.set(rootView.getLeft(), top, rootView.getRight(), bottom);

                if (Logging.isDebugLogging()) {
                    Logging.i("OneHandAdjustImageView", "mBoundingBox:" + boundingBox);
                    int left = getLeft();
                    int right = getRight();
                    canvas.drawRect(left, centerY - offset, right, centerY + offset, debugPaint);
                }

                rootView.setSystemGestureExclusionRects(exclusionRects);
            }
        }
    }

    private void drawMetas(Canvas canvas) {
        if (metaDrawable != null) {
            int saveCount = canvas.save();
            // Four passes each draw one row outward and then turn the canvas 90 degrees about the
            // view's centre, giving rows to the right, below, left and above.
            for (int r = 0; r < 360; r += 90) {
                for (int i = 0; i < metaCount; i++) {
                    int dx = metaGap;
                    canvas.translate(dx, 0);
                    // Animator i supplies copy i's alpha; running is true only after start2 has
                    // created the animators.
                    int alpha = (Integer) animators[i].getAnimatedValue();
                    metaDrawable.setAlpha(alpha);
                    metaDrawable.draw(canvas);
                    canvas.translate(metaWidth, 0);
                }
                // Moving back metaCount*(metaGap+metaWidth), 72 px for 3 copies with gap 8 and
                // width 16, makes the turn pivot on the unshifted canvas.
                canvas.translate(-metaCount * (metaGap + metaWidth), 0);
                canvas.rotate(90, getWidth() / 2.0f, getHeight() / 2.0f);
            }
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }
}
