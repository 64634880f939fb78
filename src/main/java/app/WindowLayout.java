package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

/**
 * One particle: a bitmap that is moved, rotated, scaled and faded on every update. Fields are
 * public so initializers and modifiers can set them directly. x and y are the bitmap's top-left
 * corner, not its center.
 */
public class WindowLayout {
    public int alpha;

    public float accelX;
    public float accelY;

    public float scale;
    public float rotation;
    public float rotationSpeed;
    private float currentRotation;
    public float x;
    public float y;

    /**
     * Initial top-left position of the bitmap.
     */
    private float offsetX;
    private float offsetY;

    protected Bitmap bitmap;

    /**
     * Half of the bitmap's width.
     */
    private int halfWidth;

    /**
     * Half of the bitmap's height.
     */
    private int halfHeight;

    /**
     * Total duration of the particle.
     */
    private long duration;

    protected long startTime;

    private Matrix matrix;
    private Paint paint;
    private boolean hasBounds;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private List<PositionAnimation> modifiers;

    /**
     * 创建一个动画实例
     */
    protected WindowLayout(){
        // Alpha 255 and scale 1 are the neutral starting values; reset() restores the same two.
        this.rotation = 0;
        this.alpha = 255;
        scale = 1f;
        this.rotationSpeed = 0f;
        this.speedX = 0;
        this.speedY = 0;
        hasBounds = false;
        this.matrix = new Matrix();
        this.paint = new Paint();
    }

    /**
     * Create a particle.
     *
     * @param bitmap The bitmap used to draw the particle.
     */
    public WindowLayout(Bitmap bitmap) {
        this();
        this.bitmap = bitmap;
    }

    /**
     * 设置动画逻辑数据基数
     */
    public void reset(){
        scale = 1f;
        alpha = 255;
    }
    /**
     * Sets the bounds outside which a particle moving outwards is no longer drawn.
     * @param center The center of the bounds.
     * @param rect Its width and height give the size of the bounds.
     */
    public void setBounds(Point center, Rect rect) {
        // Only the size of rect is used, centered on center. Example: center (100, 50) with a 40
        // by 20 rect gives x 80..120 and y 40..60.
        this.hasBounds = true;
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        minX = center.x - width/2;
        maxX = center.x + width/2;
        minY = center.y - height/2;
        maxY = center.y + height/2;
    }

    /**
     * Starts the particle.
     *
     * @param duration The number of milliseconds this particle should exist for.
     * @param x The emitter's x position.
     * @param y The emitter's y position.
     */
    public void start(long duration, float x, float y) {
        // The emitter position is treated as the particle's center; subtracting half the bitmap
        // size gives the top-left corner used for drawing. Example: a 20 by 10 bitmap at (100, 50)
        // starts at (90, 45).
        this.halfWidth = bitmap.getWidth() / 2;
        this.halfHeight = bitmap.getHeight() / 2;
        this.offsetX = x - halfWidth;
        this.offsetY = y - halfHeight;
        this.x = offsetX;
        this.y = offsetY;
        this.duration = duration;
    }

    /**
     * Update the particle for the given time.
     *
     * @param millisecondsSinceStart The current time of the particle system; the particle's
     *                               start time is subtracted from it.
     * @return True if the particle is still alive.
     */
    public boolean update(long millisecondsSinceStart) {
        // stepTime is the particle's own age. Once it is past duration, the particle reports dead
        // without moving, so the caller can recycle it.
        long stepTime = millisecondsSinceStart - startTime;
        if (stepTime > duration) {
            return false;
        }
        // Position is offset + speed·t + accel·t², with t in milliseconds. rotationSpeed is per
        // second, hence the division by 1000.
        x = offsetX + (speedX * stepTime) + (accelX * stepTime * stepTime);
        y = offsetY + (speedY * stepTime) + (accelY * stepTime * stepTime);
        currentRotation = rotation + ((rotationSpeed * stepTime) / 1000);
        // setModifiers must be called before update, because the list is iterated without a null
        // check.
        for (int i = 0; i < modifiers.size(); i++) {
            modifiers.get(i).apply(this, stepTime);
        }
        return true;
    }

    public float speedX;
    public float speedY;

    /**
     * Draw the particle to the given canvas.
     *
     * @param canvas The canvas to draw the particle to.
     */
    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) return;
        // With bounds set, a particle is skipped only when it is past the edge it is accelerating
        // toward; one heading back inside is still drawn.
        if (hasBounds && (
                (accelX < 0 && x < minX) ||
                        (accelX > 0 && x > maxX) ||
                        (accelY < 0 && y < minY) ||
                        (accelY > 0 && y > maxY))
                ) return;

        // Order matters: rotate and scale about the bitmap's own center first, then translate to
        // x, y.
        matrix.reset();
        matrix.postRotate(currentRotation, halfWidth, halfHeight);
        matrix.postScale(scale, scale, halfWidth, halfHeight);
        matrix.postTranslate(x, y);
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Sets the start time and the modifiers that alter this particle during its life.
     * @param currentTime The time at which the particle starts.
     * @param modifiers The modifiers applied on every update.
     * @return This particle.
     */
    public WindowLayout setModifiers(long currentTime,  List<PositionAnimation> modifiers) {

        // The list is stored by reference, so every particle given the same list sees later
        // changes to it.
        this.startTime = currentTime;
        this.modifiers = modifiers;
        return this;
    }
}
