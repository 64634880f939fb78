/*
 * Lays out one text string inside the drawable's bounds and draws it, shrinking the text or
 * cutting it with an ellipsis when it does not fit. measure clears mInfos and tries each fallback
 * in order: the current scaled size, then a size stepped down toward the minimum, then a single
 * ellipsized line, then up to mTextLines lines filled forwards or, when the ellipsis belongs on
 * the left, backwards. Each accepted line becomes a TextInfo holding its text, x and y, and
 * mRealTextSize records the size chosen. onDraw only replays mInfos through mDrawingProxy, so
 * measure must run after any change of text, size or bounds and before drawing.
 */
package com.iflytek.inputmethod.common.view.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.extend.TextInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文本类型Drawable(文本自缩放), 该Drawable支持的自缩放类型:
 * <ol>
 *     <li>文本宽度不超出按钮区域宽度, 则无缩放</li>
 *     <li>文本宽度大于按钮区域宽度,
 *     <ul>
 *         <li>若文本缩小到一定的大小,能放入按钮区域,则缩小到该大小</li>
 *         <li>若文本缩小到最小值时仍超出按钮区域,则以省略号或多行显示</li>
 *     </ul>
 *     </li>
 * </ol>
 *
 */
public class TextScaleDrawable extends TextDrawable {
    private static final String TAG = "TextScaleDrawable";

    /**
     * 文字缩小的最小值,若没有最小值,则设置为Float.MAX_VALUE
     */
    private float mMinTextSize = Float.MAX_VALUE;

    /**
     * 实际缩放后的大小
     */
    private float mRealTextSize;

    // 若当文本大小小于或等于MinTextSize时仍超出按钮区域, 则以'...'代替.

    private static final String ELLIPSIZE_SUSPENSION = "...";


    /**
     * 若文本缩为最小时仍无法完全显示整个文本时的'...'位置默认显示在左侧
     */
    private boolean mEllipsizeAtLeft = true;

    /**
     * 当文本大小为最小值时仍无法完全显示整个文本时的省略号,默认为"..."
     */
    private String mEllipsize = ELLIPSIZE_SUSPENSION;

    /**
     * 默认的容错范围, 实际测量的宽度或者高度小于等于该{@link #mVagueRange)+原始宽度高度时,也当作正确处理
     *
     * 默认为3, 开启容错后为3dp
     */
    private float mVagueRange = 3;

    /**
     * Number of dp that enableVague converts to pixels; until it is called, mVagueRange keeps the
     * raw value 3 and is compared directly against pixel sizes.
     */
    private static final int VAGUE_DP = 3;

    /**
     * 行数
     */
    private int mTextLines;

    /**
     * Gap between lines; measure subtracts (mTextLines - 1) of these from the bounds height when
     * checking whether each line has room, while updateYPosition splits the height evenly without
     * it.
     */
    private int mLineSpace;

    /**
     * One TextInfo per line to draw, top to bottom; measure recycles and clears it first, so any
     * early return leaves nothing for onDraw to draw.
     */
    private List<TextInfo> mInfos = new ArrayList<TextInfo>(2);

    /**
     * 设置文字的最小尺寸,文本缩小时不会小于该尺寸
     * @param minTextSize 文字最小尺寸
     */
    public void setTextMinSize(float minTextSize) { mMinTextSize = minTextSize; }

    /**
     * Zero or one keeps layout on a single line; a larger count allows multi-line layout only when
     * the paint reports multi-line support.
     */
    public void setTextLine(int line) { this.mTextLines = line; }

    /**
     * 当文本大小为最小值时仍无法完全显示整个文本时的位置，在最左边还是最右边显示省略号, 默认为在最左边显示.
     * @param atLeft   true时在左边显示省略号, false是在右边显示
     */
    public void setEllipsizeAtLeft(boolean atLeft) {
        mEllipsizeAtLeft = atLeft;
    }

    /**
     * 当文本大小为最小值时仍无法完全显示整个文本时的省略号，默认为“...”, 该功能仍受{@link #setTextLine(int)}
     * 影响.
     * @param ellipsize   要显示的省略号
     */
    public void setEllipsize(String ellipsize) {
        mEllipsize = ellipsize;
    }

    public void setLineSpace(int space) {
        mLineSpace = space;
    }

    /**
     * 获取多行文字时,行间距
     * @return 行间距
     */
    public int getLineSpace() {
        return mLineSpace;
    }

    /**
     * 将容错范围设置为3dp, 文本测量的范围不够{@link #mVagueRange)+原始宽度高度时,也当作正确处理
     */
    public void enableVague(Context context) {
        // Replaces the raw default of 3 with 3dp in pixels, widening how far a measured width or
        // height may exceed the bounds in the first fit checks.
        mVagueRange = CalculateUtils.convertDipOrPx(context, VAGUE_DP);
    }

    /**
     * Accepts the text at mScaleTextSize when its width and height fit the bounds plus
     * mVagueRange; for example, with a range of 3, a text 103 pixels wide passes in 100-pixel
     * bounds. The x comes from getPositionIgnoreSpace and the glyph bounds when mIgnoreSpace is
     * set and supported, otherwise from the proxy using the advance width.
     */
    private boolean singleNormalPut(float width, float height) {
        boolean ret = false;
        Rect bounds = getBounds();
        if (width - mVagueRange <= bounds.width() && height - mVagueRange <= bounds.height()) {
            // mScaleTextSize是经过计算之后仍然不小于1的,因此该数值仍然是有效的.
            mRealTextSize = mScaleTextSize;
            TextInfo info = TextInfo.obtain();

            TextDrawingProxy.PaintProxy paint = mDrawingProxy.getPaint();
            if (mIgnoreSpace && paint.supportGetTextBounds()) {
                paint.getTextBounds(mCurrentText, 0, mCurrentText.length(), Grid.mTmpInvalRect);
                info.x = getPositionIgnoreSpace(bounds, Grid.mTmpInvalRect);
            } else {
                info.x = mDrawingProxy.getX(this, bounds, width);
            }

            info.y = mDrawingProxy.getY(this, bounds, mFontMetrics);
            info.text = mCurrentText;
            mInfos.add(info);
            ret = true;
        }
        return ret;
    }

    /**
     * Receives width and height measured at minTextSize; if the text fits there within the
     * tolerance, it looks for the largest whole-unit size below mScaleTextSize that fits strictly,
     * with no tolerance. Example: scale 20, min 14, first fit at 17 gives mRealTextSize 17.
     * Returns false without touching mInfos when even the minimum is too large.
     */
    private boolean singleMiniPut(float width, float height, float minTextSize) {
        boolean ret = false;
        Rect bounds = getBounds();
        if (width - mVagueRange <= bounds.width() && height - mVagueRange <= bounds.height()) {
            TextDrawingProxy.PaintProxy paint = mDrawingProxy.getPaint();
            mRealTextSize = mScaleTextSize - 1;
            // This steps down one unit at a time from just below the starting size; if nothing
            // fits before reaching minTextSize, minTextSize is used and the width and metrics are
            // measured again at that size.
            while (mRealTextSize > minTextSize) {
                paint.setTextSize(mRealTextSize);
                // Metrics and width are refreshed on every step because the break test and the
                // positions computed below use the last size tried, which also stays set on the
                // paint.
                mFontMetrics = paint.getFontMetrics(FONT_METRICS);
                width = paint.measureText(mCurrentText, 0, mCurrentText.length());
                height = mFontMetrics.bottom - mFontMetrics.top;
                if (width <= bounds.width() && height <= bounds.height()) {
                    break;
                }
                mRealTextSize -= 1;
            }
            // Also covers starting at or below the minimum: scale 15 and min 14.5 start at 14,
            // skip the loop and are clamped to 14.5.
            if (mRealTextSize <= minTextSize) {
                mRealTextSize = minTextSize;
                paint.setTextSize(mRealTextSize);
                mFontMetrics = paint.getFontMetrics(FONT_METRICS);
                width = paint.measureText(mCurrentText, 0, mCurrentText.length());
            }
            TextInfo info = TextInfo.obtain();

            if (mIgnoreSpace && paint.supportGetTextBounds()) {
                paint.getTextBounds(mCurrentText, 0, mCurrentText.length(), Grid.mTmpInvalRect);
                info.x = getPositionIgnoreSpace(bounds, Grid.mTmpInvalRect);
            } else {
                info.x = mDrawingProxy.getX(this, bounds, width);
            }

            info.y = mDrawingProxy.getY(this, bounds, mFontMetrics);
            info.text = mCurrentText;
            mInfos.add(info);

            ret = true;
        }

        return ret;
    }

    /**
     * Last single-line fallback at minTextSize, with width and height already measured at that
     * size by measure; height is not checked here. When the width fits within the tolerance the
     * whole text is kept, otherwise the text is cut so that it and mEllipsize fit bounds.width().
     */
    private void singleMiniEllipsizePut(float width, float height, float minTextSize) {
        Rect bounds = getBounds();
        mRealTextSize = minTextSize;

        if (width - mVagueRange <= bounds.width()) {
            TextInfo info = TextInfo.obtain();
            info.x = mDrawingProxy.getX(this, bounds, width);
            info.y = mDrawingProxy.getY(this, bounds, mFontMetrics);
            info.text = mCurrentText;
            mInfos.add(info);
        } else {
            TextDrawingProxy.PaintProxy paint = mDrawingProxy.getPaint();
            float ellipsizeWidth = paint.measureText(mEllipsize, 0, mEllipsize.length());
            // Width left for text beside the ellipsis; when the ellipsis alone uses the whole
            // width, only the ellipsis is shown.
            float targetWidth = bounds.width() - ellipsizeWidth;
            TextInfo info = TextInfo.obtain();
            info.x = mDrawingProxy.getX(this, bounds, width);
            info.y = mDrawingProxy.getY(this, bounds, mFontMetrics);
            if (targetWidth <= 0) {
                info.text = mEllipsize;
            } else {
                // breakText measures from the end when the ellipsis goes on the left, so limit
                // counts trailing characters; for example, "abcdefgh" with limit 3 becomes
                // "...fgh" on the left or "abc..." on the right.
                int limit = paint.breakText(mCurrentText, 0, mCurrentText.length(), !mEllipsizeAtLeft, targetWidth, null);
                if (limit >= mCurrentText.length()) {
                    info.text = mCurrentText;
                } else {
                    if (mEllipsizeAtLeft) {
                        info.text = mEllipsize + mCurrentText.substring(mCurrentText.length() - limit, mCurrentText.length());
                    } else {
                        info.text = mCurrentText.substring(0, limit) + mEllipsize;
                    }
                }
            }
            mInfos.add(info);
        }
    }

    /**
     * 在多行字符串时,从前向后排列文本, 最后一行显示不全时在右侧显示省略号;
     * 若省略号需显示在左侧, 则放弃并返回false
     */
    private boolean multiMinEllipsizeLeftPut() {
        Rect bounds = getBounds();
        TextDrawingProxy.PaintProxy paint = mDrawingProxy.getPaint();
        int start = 0;
        // Each line takes as many characters from start as fit the full width; the loop stops
        // after mTextLines lines or when the text runs out, so short text may use fewer lines.
        for (int i = 0; i < mTextLines && start < mCurrentText.length(); i++) {
            int measuredCount = paint.breakText(mCurrentText, start, mCurrentText.length(), true,
                    bounds.width(), null);
            // A line is taken whole unless it is the last allowed line and text would still remain
            // after it; only that case gets an ellipsis.
            if (i != mTextLines - 1 || start + measuredCount >= mCurrentText.length()) {
                TextInfo info = TextInfo.obtain();
                info.x = mDrawingProxy.getX(this, bounds, bounds.width());
                info.text = mCurrentText.substring(start, start + measuredCount);
                start += measuredCount;
                mInfos.add(info);
            } else {
                if (mEllipsizeAtLeft) {
                    // Lines already added are recycled so that measure can rebuild mInfos from the
                    // end with a leading ellipsis.
                    recycle(mInfos);
                    return false;
                }
                float ellipsizeWidth = paint.measureText(mEllipsize, 0, mEllipsize.length());
                // Broken again with the ellipsis width reserved, so the line plus mEllipsize fits
                // bounds.width().
                measuredCount = paint.breakText(mCurrentText, start, mCurrentText.length(), true,
                        bounds.width() - ellipsizeWidth, null);
                TextInfo info = TextInfo.obtain();
                info.x = mDrawingProxy.getX(this, bounds, bounds.width());
                info.text = mCurrentText.substring(start, start + measuredCount) + mEllipsize;
                mInfos.add(info);
                break;
            }
        }
        updateYPosition();
        return true;
    }

    @Override
    protected boolean measure() {
        // Starting from an empty list means every return path, including false, leaves only the
        // lines chosen in this call.
        recycle(mInfos);

        if (mScaleTextSize < 1) {
            // 当无法对文字进行缩放绘制时,不允许该Drawable绘制文字
            return false;
        }

        TextDrawingProxy.PaintProxy paint = mDrawingProxy.getPaint();
        paint.setTextSize(mScaleTextSize);
        mFontMetrics = paint.getFontMetrics(FONT_METRICS);

        // Height is bottom minus top of the font metrics, the full extent of the font rather than
        // of this particular string.
        float width = paint.measureText(mCurrentText, 0, mCurrentText.length());
        float height = mFontMetrics.bottom - mFontMetrics.top;
        if (singleNormalPut(width, height)) {
            return true;
        }

        // 以下为文本缩放代码
        float minTextSize =
                (mMinTextSize > 0) ? mMinTextSize : 0.1f;
        // A non-positive minimum falls back to 0.1. With the default Float.MAX_VALUE the minimum
        // is never below the scaled size, so shrinking is skipped and the scaled size itself
        // becomes the minimum.
        if (minTextSize < mScaleTextSize) {
            paint.setTextSize(minTextSize);
            mFontMetrics = paint.getFontMetrics(FONT_METRICS);
            width = paint.measureText(mCurrentText, 0, mCurrentText.length());
            height = mFontMetrics.bottom - mFontMetrics.top;
            if (singleMiniPut(width, height, minTextSize)) {
                return true;
            }
        } else {
            minTextSize = mScaleTextSize;
        }

        // The single-line ellipsis also applies when several lines were requested but the paint
        // cannot break lines; width and height here were measured at minTextSize.
        if (mTextLines <= 1 || !paint.supportMultiLine()) {
            singleMiniEllipsizePut(width, height, minTextSize);
            return true;
        }

        // 多行文字时
        Rect bounds = getBounds();
        paint.setTextSize(minTextSize);
        mFontMetrics = paint.getFontMetrics(FONT_METRICS);
        // Integer height per line after removing the line gaps; for example, height 100, 3 lines
        // and space 5 give (100 - 10) / 3 = 30.
        int standerMinHeight = (bounds.height() - (mTextLines - 1) * mLineSpace) / mTextLines;
        // 单行可用高度小于字体高度时, 改为单行省略号显示
        if (standerMinHeight < Math.min(mFontMetrics.bottom - mFontMetrics.top, mFontMetrics.descent - mFontMetrics.ascent)) {
            singleMiniEllipsizePut(width, height, minTextSize);
            return true;
        }

        // Set here because neither multi-line pass assigns mRealTextSize itself.
        mRealTextSize = minTextSize;

        // 先从前向后排列, 省略号在右侧
        if (multiMinEllipsizeLeftPut()) {
            return true;
        }

        // 当省略号存在于左侧时, 需要反向测量再反向绘制
        int index = mCurrentText.length();
        // Backward pass: each step breaks from the end of the remaining range [0, index), filling
        // slots from the last line upward, and the first slot gets a leading ellipsis when text is
        // still left over.
        for (int i = mTextLines - 1; i >= 0 && index > 0; i--) {
            int measuredCount = paint.breakText(mCurrentText, 0, index, false, bounds.width(), null);
            if (i != 0 || index - measuredCount <= 0) {
                // 中间行或者最后一行并没有超出显示范围的，全部绘制
                TextInfo info = TextInfo.obtain();
                info.x = getPositionX();
                info.text = mCurrentText.substring(index - measuredCount, index);
                index -= measuredCount;
                mInfos.add(info);
            } else {
                // 第一行显示不全的话，在左侧显示省略号
                float ellipsizeWidth = paint.measureText(mEllipsize, 0, mEllipsize.length());
                measuredCount = paint.breakText(mCurrentText, 0, index, false,
                        bounds.width() - ellipsizeWidth, null);
                TextInfo info = TextInfo.obtain();
                info.x = getPositionX();
                info.text = mEllipsize + mCurrentText.substring(index - measuredCount, index);
                mInfos.add(info);
                break;
            }
        }
        // Lines were collected bottom-up, so reversing restores top-to-bottom order; when fewer
        // than mTextLines lines are used, they land in the top slots after updateYPosition.
        Collections.reverse(mInfos);

        updateYPosition();
        return true;
    }

    // 重新更新绘制文本的Y位置,只在多行时调用
    private void updateYPosition() {
        // Copied so that the drawable's own bounds stay untouched while slot tops and bottoms are
        // overwritten.
        Rect bounds = new Rect(getBounds());
        // The int division happens before widening to float; for example, height 100 and 3 lines
        // give slots 0-33, 33-66 and 66-99 from the top, and getY places each line within its slot
        // using the shared font metrics.
        float heightFloat = bounds.height() / mTextLines;
        int startTop = bounds.top;
        int textInfoSize = mInfos.size();
        for (int i = 0; i < textInfoSize; i++) {
            TextInfo info = mInfos.get(i);
            int top = (int) (startTop + i * heightFloat);
            int bottom = (int) (startTop + (i + 1) * heightFloat);
            bounds.top = top;
            bounds.bottom = bottom;
            info.y = mDrawingProxy.getY(this, bounds, mFontMetrics);
        }
    }

    /**
     * Calls recycle on every TextInfo and then clears the list, so no recycled entry stays
     * reachable; a null list is ignored.
     */
    private static void recycle(List<TextInfo> recycleList) {
        if (recycleList != null) {
            final int size = recycleList.size();
            for (int i = 0; i < size; i++) {
                recycleList.get(i).recycle();
            }
            recycleList.clear();
        }
    }

    private void onDrawWithProxy(Canvas canvas) {
        final int size = mInfos.size();
        TextInfo info;
        for (int i = 0; i < size; i++) {
            info = mInfos.get(i);
            if (!TextUtils.isEmpty(info.text)) {
                // Empty lines are skipped; the last argument is true only for entry 0 of mInfos.
                mDrawingProxy.drawText(this, canvas, info.text, 0, info.text.length(),
                        info.x, info.y, i == 0);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A size below 1 or an empty list means the last measure found nothing drawable.
        if (mRealTextSize < 1 || mInfos.isEmpty()) {
            return;
        }

        if (mDrawingProxy == null) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "drawing proxy is null!");
            }
            return;
        }
        onDrawWithProxy(canvas);
    }

    /**
     * Reports the size measure actually chose rather than the requested scaled size, so callers
     * see the result of any shrinking.
     */
    @Override
    public float getScaleTextSize() { return mRealTextSize; }
}
