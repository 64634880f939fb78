/*
 * Draws a page-curl effect: curBitmap is folded back from the corner (cornerX, cornerY) toward
 * touchPoint, revealing nextBitmap underneath, with gradient shadows along the fold. Each onDraw
 * recomputes every fold point from touchPoint and the corner, overwriting the shared PointF
 * fields. It then draws in layers: the unfolded current page, the revealed next page with a spine
 * shadow, two edge shadows beside the flap, and the mirrored, dimmed back of the flap.
 * computeScroll moves touchPoint from the Scroller during an animation, and isForward picks the
 * side each shadow falls on.
 */
package com.iflytek.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Scroller;

public class PageAnimationWidget extends View {
    /**
     * diagonal is computed from these once in the constructor, so later size changes would not
     * update it.
     */
    private int screenWidth = 480;
    private int screenHeight = 800;
    private int cornerX = 0;
    private int cornerY = 0;
    Bitmap curBitmap = null;
    Bitmap nextBitmap = null;
    PointF touchPoint = new PointF();
    PointF startPoint = new PointF();
    PointF ctrlPointA = new PointF();
    PointF vertexA = new PointF();
    PointF anchorA = new PointF();
    PointF rightEdgePoint = new PointF();
    PointF ctrlPointB = new PointF();
    PointF vertexB = new PointF();
    PointF anchorB = new PointF();
    /**
     * A 3x3 matrix in row order; onDraw fills only the four rotation-scale cells, so the
     * translations stay 0 and the last cell stays 1.
     */
    float[] matrixValues = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 1.0f };
    boolean isForward;
    float midX;
    float midY;
    float dragDistance;
    float diagonal;
    private Path pagePath = new Path();
    private Path shadowPath = new Path();
    GradientDrawable foldShadowLtr;
    GradientDrawable foldShadowRtl;
    float foldAngle;
    int[] spineShadowColors = new int[] { 0xff111111, 0x111111 };
    GradientDrawable spineShadowLtr;
    GradientDrawable spineShadowRtl;
    int[] cornerShadowColors = new int[] { 0x80111111, 0x111111 };
    GradientDrawable cornerShadowLtr;
    GradientDrawable cornerShadowRtl;
    GradientDrawable cornerShadowTtb;
    GradientDrawable cornerShadowBtt;
    Paint bitmapPaint;
    ColorMatrixColorFilter dimFilter;
    Matrix flipMatrix;
    Scroller scroller;
    public PageAnimationWidget(Context context) {
        super(context);
        diagonal = (float) Math.hypot(screenWidth, screenHeight);
        int[] foldColors = { 0x333333, 0xb0333333 };
        foldShadowRtl = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, foldColors);
        foldShadowRtl.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        foldShadowLtr = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, foldColors);
        foldShadowLtr.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        spineShadowLtr = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, spineShadowColors);
        spineShadowLtr.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        spineShadowRtl = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, spineShadowColors);
        spineShadowRtl.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        cornerShadowLtr = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, cornerShadowColors);
        cornerShadowLtr.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        cornerShadowRtl = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, cornerShadowColors);
        cornerShadowRtl.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        cornerShadowTtb = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cornerShadowColors);
        cornerShadowTtb.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        cornerShadowBtt = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, cornerShadowColors);
        cornerShadowBtt.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        ColorMatrix darkenMatrix = new ColorMatrix();
        float darkValue = 0.55f;
        // Each color channel becomes 0.55 times its value plus 80, and alpha is scaled by 0.2, so
        // a channel of 200 becomes 190 and one of 0 becomes 80.
        darkenMatrix.set(new float[] {
                darkValue, 0, 0, 0, 80.0f, 0, darkValue, 0, 0, 80.0f, 0, 0, darkValue,
                0, 80.0f, 0, 0, 0, 0.2f, 0
        });
        dimFilter = new ColorMatrixColorFilter(darkenMatrix);
        flipMatrix = new Matrix();
        scroller = new Scroller(getContext());
        // Starting just off the origin keeps midX from equalling cornerX on the first draw; a
        // touch exactly on the corner would make onDraw's divisions give infinite or NaN
        // coordinates.
        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;
    }

    // 求直线p1p2与直线p3p4的交点
    private static PointF computeIntersection(PointF p1, PointF p2, PointF p3, PointF p4) {
        PointF intersection = new PointF();
        float a1 = (p2.y - p1.y) / (p2.x - p1.x);
        float b1 = (p1.x * p2.y - p2.x * p1.y) / (p1.x - p2.x);
        float a2 = (p4.y - p3.y) / (p4.x - p3.x);
        float b2 = (p3.x * p4.y - p4.x * p3.y) / (p3.x - p4.x);
        intersection.x = (b1 - b2) / (a2 - a1);
        intersection.y = a1 * intersection.x + b1;
        return intersection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dx;
        // ctrlPointA and ctrlPointB are where the perpendicular bisector of the touch-to-corner
        // segment, the fold line, meets the corner's horizontal and vertical edges, and startPoint
        // lies half as far again beyond ctrlPointA. With the corner at (0,0) and touch (80,100):
        // mid (40,50), ctrlPointA.x = 40 + 2500/40 = 102.5, ctrlPointB.y = 50 + 1600/50 = 82,
        // startPoint.x = 153.75.
        midX = (touchPoint.x + cornerX) / 2;
        midY = (touchPoint.y + cornerY) / 2;
        ctrlPointA.x = midX - (cornerY - midY) * (cornerY - midY) / (cornerX - midX);
        ctrlPointA.y = cornerY;
        ctrlPointB.x = cornerX;
        ctrlPointB.y = midY - (cornerX - midX) * (cornerX - midX) / (cornerY - midY);
        startPoint.x = ctrlPointA.x - (cornerX - ctrlPointA.x) / 2;
        startPoint.y = cornerY;
        // When startPoint leaves the screen width, the touch offset from the corner is shrunk by
        // screenWidth/startPoint.x in the same direction and the points are recomputed; every
        // derived point scales linearly with that offset, so with the corner at x 0 startPoint.x
        // lands on screenWidth. E.g. width 480, startPoint.x 600 and touch (400,300) give touch
        // (320,240).
        if (touchPoint.x > 0 && touchPoint.x < screenWidth) {
            if (startPoint.x < 0 || startPoint.x > screenWidth) {
                if (startPoint.x < 0) {
                    // A negative start is mirrored past the width so the scale factor stays
                    // between 0 and 1.
                    startPoint.x = screenWidth - startPoint.x;
                }
                dx = Math.abs(cornerX - touchPoint.x);
                float touchX1 = screenWidth * dx / startPoint.x;
                touchPoint.x = Math.abs(cornerX - touchX1);
                float touchY = Math.abs(cornerX - touchPoint.x) * Math.abs(cornerY - touchPoint.y) / dx;
                touchPoint.y = Math.abs(cornerY - touchY);
                midX = (touchPoint.x + cornerX) / 2;
                midY = (touchPoint.y + cornerY) / 2;
                ctrlPointA.x = midX - (cornerY - midY) * (cornerY - midY) / (cornerX - midX);
                ctrlPointA.y = cornerY;
                ctrlPointB.x = cornerX;
                ctrlPointB.y = midY - (cornerX - midX) * (cornerX - midX) / (cornerY - midY);
                startPoint.x = ctrlPointA.x - (cornerX - ctrlPointA.x) / 2;
            }
        }
        rightEdgePoint.x = cornerX;
        // rightEdgePoint lies half as far again from the corner as ctrlPointB along the vertical
        // edge; 82 gives 123 in the example above.
        rightEdgePoint.y = ctrlPointB.y - (cornerY - ctrlPointB.y) / 2;
        dragDistance = (float) Math.hypot(touchPoint.x - cornerX, touchPoint.y - cornerY);
        // Each anchor is where a flap edge from touchPoint through a control point crosses the
        // line from startPoint to rightEdgePoint, and it ends that side's curve.
        anchorA = computeIntersection(touchPoint, ctrlPointA, startPoint, rightEdgePoint);
        anchorB = computeIntersection(touchPoint, ctrlPointB, startPoint, rightEdgePoint);
        // Each vertex is the t = 0.5 point of its quadratic Bezier curve, (P0 + 2*P1 + P2)/4.
        vertexA.x = (startPoint.x + ctrlPointA.x * 2 + anchorA.x) / 4;
        vertexA.y = (ctrlPointA.y * 2 + startPoint.y + anchorA.y) / 4;
        vertexB.x = (rightEdgePoint.x + ctrlPointB.x * 2 + anchorB.x) / 4;
        vertexB.y = (ctrlPointB.y * 2 + rightEdgePoint.y + anchorB.y) / 4;
        final Bitmap curBitmap = this.curBitmap;
        final Path path0 = pagePath;
        if (curBitmap != null) {
            pagePath.reset();
            pagePath.moveTo(startPoint.x, startPoint.y);
            pagePath.quadTo(ctrlPointA.x, ctrlPointA.y, anchorA.x, anchorA.y);
            pagePath.lineTo(touchPoint.x, touchPoint.y);
            pagePath.lineTo(anchorB.x, anchorB.y);
            pagePath.quadTo(ctrlPointB.x, ctrlPointB.y, rightEdgePoint.x, rightEdgePoint.y);
            pagePath.lineTo(cornerX, cornerY);
            pagePath.close();
            canvas.save();
            // With XOR the current page is drawn everywhere except inside the flap outline in
            // pagePath.
            canvas.clipPath(path0, Region.Op.XOR);
            canvas.drawBitmap(curBitmap, 0, 0, null);
            canvas.restore();
        }
        final Bitmap nextBitmap = this.nextBitmap;
        final Path path1 = shadowPath;
        if (nextBitmap != null) {
            // This quadrilateral through the curve midpoints, intersected with pagePath below, is
            // where the next page shows.
            shadowPath.reset();
            shadowPath.moveTo(startPoint.x, startPoint.y);
            shadowPath.lineTo(vertexA.x, vertexA.y);
            shadowPath.lineTo(vertexB.x, vertexB.y);
            shadowPath.lineTo(rightEdgePoint.x, rightEdgePoint.y);
            shadowPath.lineTo(cornerX, cornerY);
            shadowPath.close();
            double angle = Math.atan2(ctrlPointA.x - cornerX, ctrlPointB.y - cornerY);
            foldAngle = (float) Math.toDegrees(angle);
            int shadowLeft;
            int shadowRight;
            GradientDrawable shadowDrawable;
            // The spine shadow is a quarter of dragDistance wide, and isForward picks the side of
            // startPoint it falls on.
            if (isForward) {
                shadowLeft = (int) startPoint.x;
                shadowRight = (int) (startPoint.x + dragDistance / 4);
                shadowDrawable = spineShadowLtr;
            } else {
                shadowLeft = (int) (startPoint.x - dragDistance / 4);
                shadowRight = (int) startPoint.x;
                shadowDrawable = spineShadowRtl;
            }
            canvas.save();
            canvas.clipPath(path0);
            canvas.clipPath(path1, Region.Op.INTERSECT);
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.rotate(foldAngle, startPoint.x, startPoint.y);
            shadowDrawable.setBounds(shadowLeft, (int) startPoint.y, shadowRight,
                    (int) (startPoint.y + diagonal));
            shadowDrawable.draw(canvas);
            canvas.restore();
        }
        // The fold point sits 35.35 pixels from touchPoint at 45 degrees minus the angle of the
        // edge from ctrlPointA to touchPoint; the y sign flips with isForward to match how that
        // angle was taken.
        double angleDiffA = Math.PI / 4;
        if (isForward) {
            angleDiffA -= Math.atan2(ctrlPointA.y - touchPoint.y, touchPoint.x - ctrlPointA.x);
        } else {
            angleDiffA -= Math.atan2(touchPoint.y - ctrlPointA.y, touchPoint.x - ctrlPointA.x);
        }
        double offsetX = 35.35 * Math.cos(angleDiffA);
        double offsetY = 35.35 * Math.sin(angleDiffA);
        float foldX = (float) (touchPoint.x + offsetX);
        float foldY;
        if (isForward) {
            foldY = (float) (touchPoint.y + offsetY);
        } else {
            foldY = (float) (touchPoint.y - offsetY);
        }
        // This triangle, clipped to outside the flap, gets a 25-pixel strip rotated about
        // ctrlPointA to lie along the edge to touchPoint; the second triangle below does the same
        // about ctrlPointB.
        shadowPath.reset();
        shadowPath.moveTo(foldX, foldY);
        shadowPath.lineTo(touchPoint.x, touchPoint.y);
        shadowPath.lineTo(ctrlPointA.x, ctrlPointA.y);
        shadowPath.lineTo(startPoint.x, startPoint.y);
        shadowPath.close();
        int shadowLeft;
        int shadowRight;
        GradientDrawable shadowDrawable;
        canvas.save();
        canvas.clipPath(path0, Region.Op.XOR);
        canvas.clipPath(shadowPath, Region.Op.INTERSECT);
        if (isForward) {
            shadowLeft = (int) ctrlPointA.x;
            shadowRight = (int) ctrlPointA.x + 25;
            shadowDrawable = cornerShadowLtr;
        } else {
            shadowLeft = (int) (ctrlPointA.x - 25);
            shadowRight = (int) ctrlPointA.x + 1;
            shadowDrawable = cornerShadowRtl;
        }
        double angle = Math.atan2(touchPoint.x - ctrlPointA.x, ctrlPointA.y - touchPoint.y);
        float shadowAngle = (float) Math.toDegrees(angle);
        canvas.rotate(shadowAngle, ctrlPointA.x, ctrlPointA.y);
        shadowDrawable.setBounds(shadowLeft, (int) (ctrlPointA.y - diagonal), shadowRight,
                (int) ctrlPointA.y);
        shadowDrawable.draw(canvas);
        canvas.restore();
        shadowPath.reset();
        shadowPath.moveTo(foldX, foldY);
        shadowPath.lineTo(touchPoint.x, touchPoint.y);
        shadowPath.lineTo(ctrlPointB.x, ctrlPointB.y);
        shadowPath.lineTo(rightEdgePoint.x, rightEdgePoint.y);
        shadowPath.close();
        int shadowTop;
        int shadowBottom;
        canvas.save();
        canvas.clipPath(path0, Region.Op.XOR);
        canvas.clipPath(shadowPath, Region.Op.INTERSECT);
        if (isForward) {
            shadowTop = (int) ctrlPointB.y;
            shadowBottom = (int) (ctrlPointB.y + 25);
            shadowDrawable = cornerShadowTtb;
        } else {
            shadowTop = (int) (ctrlPointB.y - 25);
            shadowBottom = (int) (ctrlPointB.y + 1);
            shadowDrawable = cornerShadowBtt;
        }
        angle = Math.atan2(ctrlPointB.y - touchPoint.y, ctrlPointB.x - touchPoint.x);
        shadowAngle = (float) Math.toDegrees(angle);
        canvas.rotate(shadowAngle, ctrlPointB.x, ctrlPointB.y);
        // angleCos is just ctrlPointB.y, lowered by screenHeight when negative, and leftNormal is
        // the length of (ctrlPointB.x, angleCos); past the diagonal the strip is shifted left by
        // leftNormal, otherwise it spans one diagonal ending at ctrlPointB.x.
        float angleCos = ctrlPointB.y;
        if (angleCos < 0)
            angleCos = ctrlPointB.y - screenHeight;
        int leftNormal = (int) Math.hypot(ctrlPointB.x, angleCos);
        if (leftNormal > diagonal) {
            shadowDrawable.setBounds((int) (ctrlPointB.x - 25) - leftNormal, shadowTop,
                    (int) (ctrlPointB.x + diagonal) - leftNormal, shadowBottom);
        } else {
            shadowDrawable.setBounds((int) (ctrlPointB.x - diagonal), shadowTop,
                    (int) ctrlPointB.x, shadowBottom);
        }
        shadowDrawable.draw(canvas);
        canvas.restore();
        final Bitmap curBitmap1 = this.curBitmap;
        final Paint paint = this.bitmapPaint;
        if (curBitmap1 != null) {
            // 以折线为轴的镜像变换矩阵
            float contentSize = (float) Math.hypot(cornerX - ctrlPointA.x, ctrlPointB.y - cornerY);
            // sinAngle and cosAngle give the unit direction of the fold line from ctrlPointA to
            // ctrlPointB; the cells below form I - 2nn^T with n = (cosAngle, -sinAngle), a
            // reflection across that line.
            float sinAngle = (cornerX - ctrlPointA.x) / contentSize;
            float cosAngle = (ctrlPointB.y - cornerY) / contentSize;
            matrixValues[0] = 1 - 2 * cosAngle * cosAngle;
            matrixValues[1] = 2 * sinAngle * cosAngle;
            matrixValues[3] = matrixValues[1];
            matrixValues[4] = 1 - 2 * sinAngle * sinAngle;
            // The int cast applies before the halving, giving roughly a quarter of each edge
            // distance from the corner: in the example |(int)256.25/2 - 102.5| = 25.5 and
            // |(int)205/2 - 82| = 20, so dragProgress is 20.
            float dragProgress = Math.min(Math.abs((int) (startPoint.x + ctrlPointA.x) / 2
                    - ctrlPointA.x), Math.abs((int) (rightEdgePoint.y + ctrlPointB.y) / 2
                    - ctrlPointB.y));
            shadowPath.reset();
            shadowPath.moveTo(vertexB.x, vertexB.y);
            shadowPath.lineTo(vertexA.x, vertexA.y);
            shadowPath.lineTo(anchorA.x, anchorA.y);
            shadowPath.lineTo(touchPoint.x, touchPoint.y);
            shadowPath.lineTo(anchorB.x, anchorB.y);
            shadowPath.close();
            GradientDrawable foldShadow;
            int shadowMainLeft;
            int shadowMainRight;
            if (isForward) {
                shadowMainLeft = (int) (startPoint.x - 1);
                shadowMainRight = (int) (startPoint.x + dragProgress + 1);
                foldShadow = foldShadowLtr;
            } else {
                shadowMainLeft = (int) (startPoint.x - dragProgress - 1);
                shadowMainRight = (int) (startPoint.x + 1);
                foldShadow = foldShadowRtl;
            }
            canvas.save();
            canvas.clipPath(path0);
            canvas.clipPath(shadowPath, Region.Op.INTERSECT);
            // bitmapPaint is shared, so the dim filter is set just for this draw and cleared right
            // after.
            paint.setColorFilter(dimFilter);
            flipMatrix.reset();
            flipMatrix.setValues(matrixValues);
            // Translating by -ctrlPointA before and +ctrlPointA after makes ctrlPointA, which lies
            // on the fold line, the fixed point of the reflection.
            flipMatrix.preTranslate(-ctrlPointA.x, -ctrlPointA.y);
            flipMatrix.postTranslate(ctrlPointA.x, ctrlPointA.y);
            canvas.drawBitmap(curBitmap1, flipMatrix, paint);
            paint.setColorFilter(null);
            canvas.rotate(foldAngle, startPoint.x, startPoint.y);
            foldShadow.setBounds(shadowMainLeft, (int) startPoint.y, shadowMainRight,
                    (int) (startPoint.y + diagonal));
            foldShadow.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the Scroller runs, each frame copies its position into touchPoint and schedules
        // another draw, repeating until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            float x = scroller.getCurrX();
            float y = scroller.getCurrY();
            touchPoint.x = x;
            touchPoint.y = y;
            postInvalidate();
        }
    }
}
