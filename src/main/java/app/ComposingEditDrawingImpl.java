/*
 * Measures and supplies drawables for the editable composing box: the close button, the cursor,
 * left and right move buttons with three key states, and the box background. measureLines scales
 * the text size and splits the composing text into lines that fit between the move buttons. For
 * each line it records how much falls inside the fixed prefix, along with pixel widths, then
 * derives the box width, content width, line height and total height. The cursor position is read
 * and written straight through to the decode result.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.drawable.Drawable;

import com.iflytek.common.util.display.DrawingUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.util.ResourceLogUtil;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiStateDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.ArrayList;

/**
 * 编辑态选词资源实现类
 */
public class ComposingEditDrawingImpl extends ComposingDrawingDataBase
        implements ComposingDrawingConfig {

    /**
     * Field initializers run after the superclass constructor, so environment is already set here.
     */
    private Context appContext = environment.getContext();
    private ComposingCallback editListener;

    private MultiStateDrawable leftMoveDrawable;
    private MultiStateDrawable rightMoveDrawable;
    private Drawable backgroundDrawable;

    /** 关闭按钮资源 */
    private Drawable closeDrawable;
    /** 光标资源 */
    private Drawable cursorDrawable;

    /** 关闭按钮宽高度 */
    private int closeHeight;
    private int closeWidth;

    private ArrayList<String> lines;
    private ArrayList<ComposingSegment> lineInfos;
    private int lineHeight;
    private int verticalPadding;
    private int horizontalPadding;
    private int gridPadding;
    private int gridMargin;
    
    public ComposingEditDrawingImpl(ComposingEnvironment environment,
            ComposingGrid skin, NavBarState layoutConifg) {
        super(environment, skin, layoutConifg);
        Resources resources = appContext.getResources();
        
        // 关闭按钮资源
        closeDrawable = resources.getDrawable(DrawableRes2.composing_edit_close);
        closeHeight = closeDrawable.getIntrinsicHeight();
        closeWidth = closeDrawable.getIntrinsicWidth();

        // Paddings scale with the close icon: a 40×40 px icon gives verticalPadding 56 and
        // horizontalPadding 80.
        verticalPadding = (int) (closeHeight * 1.4F);
        horizontalPadding = (int) (closeWidth * 2F);
        // A failing cursor load is rethrown as a RuntimeException carrying the asset paths,
        // context and cause.
        try {
            cursorDrawable = resources.getDrawable(DrawableRes2.composing_edit_cursor_gray);
        } catch (Exception e) {
            throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(resources.getAssets()) + ","
                    + "Context" + environment.getContext() + ","
                    + ResourceLogUtil.obtainRuntimeExceptionLogs()
                    + "\n" + e.getCause());
        }

        lines = new ArrayList<>();
        lineInfos = new ArrayList<>();
        
        // Each move button swaps its image by key state: normal, pressed or disabled.
        leftMoveDrawable = new MultiStateDrawable();
        leftMoveDrawable.addState(KeyState.NORMAL_SET,
                new ResDrawable(appContext, DrawableRes2.composing_edit_move_left_normal));
        leftMoveDrawable.addState(KeyState.PRESSED_SET,
                new ResDrawable(appContext, DrawableRes2.composing_edit_move_left_pressed));
        leftMoveDrawable.addState(KeyState.DISABLE_SET,
                new ResDrawable(appContext, DrawableRes2.composing_edit_move_left_disabled));

        rightMoveDrawable = new MultiStateDrawable();
        rightMoveDrawable.addState(KeyState.NORMAL_SET,
                new ResDrawable(appContext, DrawableRes2.composing_edit_move_right_normal));
        rightMoveDrawable.addState(KeyState.PRESSED_SET,
                new ResDrawable(appContext, DrawableRes2.composing_edit_move_right_pressed));
        rightMoveDrawable.addState(KeyState.DISABLE_SET,
                new ResDrawable(appContext, DrawableRes2.composing_edit_move_right_disabled));
        gridMargin = resources.getDimensionPixelOffset(DimenRes.composing_edit_cursor_move_grid_margin);
        gridPadding = resources.getDimensionPixelOffset(DimenRes.composing_edit_cursor_move_grid_padding);
        backgroundDrawable = resources.getDrawable(DrawableRes2.composing_edit_background);
    }

    @Override
    public int getMaxWidth() {
        int maxWidth = super.getMaxWidth();
        // Hiding the nav bar reserves its height on both sides: 1080 with a 120 px nav bar leaves
        // 840.
        if(layoutConfig.shouldHideNavBar()){
            maxWidth = maxWidth - layoutConfig.getNavBarHeight() * 2 ;
        }
        return maxWidth;
    }

    @Override
    public ArrayList<ComposingSegment> getLineInfos() {
        return lineInfos;
    }

    /**
     * Returns the edit box background; the close, cursor and move drawables follow under the other
     * icon getters.
     */
    @Override
    public Drawable getErrorIconDrawable() {
        return backgroundDrawable;
    }

    @Override
    public Drawable getMoreIconDrawable() {
        return closeDrawable;
    }

    @Override
    public Drawable getLessIconDrawable() {
        return cursorDrawable;
    }

    @Override
    public MultiStateDrawable getReverseIconDrawable() {
        return leftMoveDrawable;
    }

    @Override
    public MultiStateDrawable getMultiStateDrawable() {
        return rightMoveDrawable;
    }

    @Override
    public int getGridPadding() {
        return gridPadding;
    }

    @Override
    public int getGridMargin() {
        return gridMargin;
    }

    @Override
    public int getVerticalPadding() {
        return verticalPadding;
    }

    @Override
    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    @Override
    public void setCursorPosition(int position) {
        // Falls back to the environment's decode result before any updateComposing. Otherwise the
        // position goes to the result captured by the last update.
        if (decodeResult == null) {
            decodeResult = environment.getDecodeResult();
        }
        decodeResult.setEditCursorPos(position);
    }

    @Override
    public int getCursorPosition() {
        if (decodeResult == null) {
            decodeResult = environment.getDecodeResult();
        }
        return decodeResult.getEditCursorPos();
    }

    @Override
    protected void measureSingleLine() {
        baseWidth = settings.getBottomOffset();
        // Nothing is measured when the base width is 0, so the previous sizes stay in place.
        if (baseWidth != 0) {
            // Text size is font size × scale × 1.5, then scaled by the candidate text size
            // percentage: font 20, scale 1 and ratio 120 give 30, then 36.
            textSize = (int) (style.getFontSize() * scale * 1.5F);
            if (environment != null && environment.getSession() != null) {
                SettingMainConcrete keyboard = environment.getSession().getKeyboard();
                if (keyboard != null) {
                    // 设置字体尺寸
                    textSize = textSize * keyboard.getCandidateTextSizeRatio()
                            / 100;
                }
            }

            final String spaceComposing = "s";
            final int length = spaceComposing.length();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            textPaint.measureText(spaceComposing, 0, length);
            FontMetricsInt metrics = obtainFontMetrics(textPaint);
            // Height is one text line plus vertical padding. The width slot reuses contentWidth
            // from the last measureLines.
            height = (metrics.bottom - metrics.top) + 0 + (verticalPadding);
            maxWidth = (int) (baseWidth * widthRatio);
            sizeArray[0] = contentWidth;
            sizeArray[1] = height;
        }
    }

    @Override
    protected void measureLines() {

        float scaleTmp = environment.getScale();
        // Scale outside (0, 1] falls back to 1: 1.2 and 0 both become 1, while 0.8 stays.
        if (scaleTmp > 1.0F || scaleTmp <= 0.0F) {
            scaleTmp = 1.0F;// 超出限制范围，不支持
        }
        this.scale = scaleTmp;

        // 设置字体尺寸
        this.textSize = (int) (style.getFontSize() * scale * 1.5F);
        if (environment != null && environment.getSession() != null) {
            SettingMainConcrete keyboard = environment.getSession().getKeyboard();
            if (keyboard != null) {
                // 设置字体尺寸
                this.textSize = this.textSize * keyboard.getCandidateTextSizeRatio()
                        / 100;
            }
        }
        textPaint.setTextSize(textSize);

        baseWidth = settings.getBottomOffset();
        maxWidth = baseWidth;

        // 分割编码串
        int maxLineWidthTmp = maxWidth - 40 - (leftMoveDrawable.getIntrinsicWidth() + gridMargin) * 2;
        if(layoutConfig.shouldHideNavBar()){
            maxLineWidthTmp = maxLineWidthTmp - layoutConfig.getNavBarHeight() * 2;
        }
        DrawingUtils.measureText(
                textPaint,
                composingText,
                lines,
                maxLineWidthTmp,
                getTextBreakMode());
        // Re-read from the paint so textSize matches the size the paint holds after splitting.
        this.textSize = (int) textPaint.getTextSize();

        String line;
        int lineSize = lines.size();
        int tmp;
        int index = 0, width;
        maxLineWidth = 0;
        ComposingSegment lineInfo;
        // Cleared so segments from an earlier measurement never mix with the new lines.
        lineInfos.clear();
        for (int i = 0; i < lineSize; i++) {
            line = lines.get(i);
            lineInfo = new ComposingSegment();
            int len = line.length();
            lineInfo.setText(line);
            lineInfo.setStart(len);
            // 获取有效词和无效词的起始长度
            if (index < fixedLength) {
                if (fixedLength > (index + len)) {
                    tmp = len;
                } else {
                    tmp = fixedLength - index;
                }
                lineInfo.setEnd(tmp);
                width = (int) textPaint.measureText(line, 0, tmp);
                lineInfo.setPinyinEnd(width);
            } else {
                lineInfo.setEnd(0);
                lineInfo.setPinyinEnd(0);
            }
            lineInfo.setPinyinStart(len);
            width = (int) textPaint.measureText(line);
            // flag holds the full line width in pixels, which also feeds maxLineWidth.
            lineInfo.setFlag(width);

            if (width > maxLineWidth) {
                maxLineWidth = width;
            }
            lineInfos.add(lineInfo);
            index += len;
        }

        // Adds 40 px and 1.2 close widths to the widest line: 500 + 40 + 48 = 588 with a 40 px
        // close icon. Multi-line text takes the full base width instead.
        boxWidth = (int) (maxLineWidth + 40 + closeWidth * 1.2F);
        if (lineSize > 1) {
            contentWidth = baseWidth;
        } else {
            contentWidth = boxWidth;
        }
        FontMetricsInt metrics = obtainFontMetrics(textPaint);
        lineHeight = metrics.bottom - metrics.top;
        // Total height is lineHeight per line plus vertical padding, for example 50 × 2 + 56 =
        // 156. Here the width slot is set to baseWidth.
        height = (metrics.bottom - metrics.top)
                * lines.size() + 0 + verticalPadding;
        sizeArray[0] = baseWidth;
        sizeArray[1] = height;
    }

    private int getTextBreakMode() {
        // Break mode passed to DrawingUtils.measureText: 2 while the composing view is visible, 3
        // otherwise.
        return environment.isVisible() ? 2 : 3;
    }

    @Override
    public int getLineHeight() {
        return lineHeight;
    }

    @Override
    public float getLineSpacingRatio() {
        return 0.7F;
    }

    @Override
    public int getAnimationDuration() {
        return 300;
    }

    @Override
    public int getLineCount() {
        return 2;
    }

    @Override
    public int getTouchSlop() {
        return 5;
    }

    @Override
    public void requestRefresh() {
        environment.refreshKeyboard();
    }

    @Override
    public void setEditListener(ComposingCallback listener) {
        editListener = listener;
    }

    @Override
    public ComposingCallback getEditListener() {
        return editListener;
    }

    @Override
    public void applyThemeTint() {
        // The close icon is tinted only when theme mode and accessibility-or-dark-skin are both
        // on. The binder calls this on every getEditDrawing.
        if (RunConfig.isThemeModeEnabled() && RunConfig.isAccessibilityOrDarkSkinEnabled()) {
            OplusGlobalColorUtil.tintDrawable(appContext, closeDrawable);
        }
    }
}
