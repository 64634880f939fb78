/*
 * Hosts a KeyGrid and fits it to the keyboard area, optionally in a one-hand layout.
 * updateKeyboard sets bounds, loads key data and calls updateLayout, which resizes the group,
 * picks the display style and lays out key rows; styles 1 and 2 shrink the grid, shift it sideways
 * by offsetX and place two of four lazily built hand-switch keys in the freed strip. Row layout
 * also rescales drawables from the current skin, and a height extension or a portrait Y offset
 * then stretches or shortens the row container and its first row. updateLayout reads the
 * DisplayLayout, so setLayout must come before it.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiStateDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.InputDisplayType;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;

public class HandSwitchKeyboard extends GridGroup
{

    KeyGrid keyGrid;

    /**
     * Scales last passed to layoutKeyRows, reused by refresh.
     */
    private float lastX;

    private float lastY;

    /**
     * Horizontal shift of the grid in styles 1 and 2; 0 in style 0.
     */
    private int offsetX;

    /**
     * The four hand-switch keys are built by initSwitchKeys and stay null before that.
     */
    private KeyView switchKey;

    private KeyView leftKey;

    private KeyView rightKey;

    private KeyView bothHandsKey;

    /**
     * Mean of the two scales last given to scaleKeys.
     */
    private float averageScale;

    /**
     * Height factor applied to rows in styles 1 and 2.
     */
    private float keyboardScale = 0.95F;

    /**
     * True once initSwitchKeys has built the keys; every other use of them is either guarded by
     * this flag or preceded by initSwitchKeys.
     */
    private boolean initialized;

    private DisplayLayout layout;

    /**
     * Style in effect after validation: 0, 1 or 2.
     */
    private int inputStyle;

    /**
     * Width factor for styles 1 and 2, read once in the constructor.
     */
    private float widthRatio;

    /**
     * Color filter indexes for the switch keys; -1 means no filter.
     */
    private int pressedColorIndex = -1;

    private int normalColorIndex = -1;

    private float pressedScale = 1.0F;

    public HandSwitchKeyboard(Context mContext)
    {
        super(mContext);
        keyGrid = new KeyGrid(mContext);
        addGridInLayout(keyGrid);
        averageScale = 1.0F;
        widthRatio = DisplayUtils.getInputLayoutWidthRatio(mContext);
    }

    public void setLayout(DisplayLayout displayLayout)
    {
        layout = displayLayout;
    }

    public KeyGrid getKeyboard()
    {
        return keyGrid;
    }

    public int getOffsetX()
    {
        return offsetX;
    }

    /**
     * Bounds are set to the data's layout size before the grid loads; when the game voice keyboard
     * setting is on, the data's scales are skipped and both stay 1.
     */
    public void updateKeyboard(KeyboardData data, int style)
    {
        float scale = 1f;
        float tempScale = 1f;
        initBounds(0, 0, data.getLayoutWidth(), data.getLayoutHeight());
        keyGrid.loadKeyboard(data, style);
        if (!Settings.isGameVoiceKeyboardOn())
        {
            scale = data.getWidthScale();
            tempScale = data.getHeightScale();
        }
        updateLayout(scale, tempScale, data.isScalable());
    }

    public void resetKeys()
    {
        keyGrid.resetKeys();
    }

    /**
     * Adds extern pixels at the bottom of this group, the grid, the row container and its first
     * row, keeping their tops; other rows keep their bounds.
     */
    public void growHeight(int extern)
    {
        setBounds(0, 0, getRight(), getBottom()+extern);
        keyGrid.setBounds(keyGrid.getLeft(),keyGrid.getTop(),keyGrid.getRight(),keyGrid.getBottom()+extern);
        final KeyRowContainer row = keyGrid.getKeyRowContainer();
        row.setBounds(row.getLeft(),
                row.getTop(),
                row.getRight(),
                row.getBottom()+extern);

        KeyRow line =row.getFirstRow();
        if(line!=null){
            line.setBounds(line.getLeft(),line.getTop(),line.getRight(),line.getBottom()+extern);
        }
    }

    /**
     * The new size is the original rect times the scales, and bounds change only when a side
     * differs by more than 2 px. Example: original width 1080 and lx 0.9 give 972.
     */
    private void updateLayout(float lx, float ly, boolean autoScale){
        int lastWidth = mWidth;
        int lastHeight = mHeight;
        int newWidth = (int) (mOriRect.width() * lx);
        int newHeight = (int) (mOriRect.height()* ly);

        if(Math.abs(newWidth - lastWidth) > 2 || Math.abs(newHeight - lastHeight) > 2)
        {
            setBounds(0, 0, newWidth, newHeight);
        }
        // The stored style counts only when the input config supports display styles and the
        // keyboard is not floating; otherwise, or for an invalid value, style 0 is used.
        final boolean emV3Keyboard = ((ViewHost)getAttachInterface()).getInputConfig().supportsDisplayStyle() && !FloatKeyboardState.isFloatAvailable();
        inputStyle = Settings.getInputDisplayStyle();
        if(!emV3Keyboard || !InputDisplayType.isValid(inputStyle)) {
            inputStyle = 0;
        }
        if(inputStyle == 0) {
            layoutKeyRows(lx, ly);
            hideSwitchKeys();
            offsetX = 0;
        }
        else {
            // Rows are laid out at widthRatio times lx and 0.95 times ly, leaving delta pixels of
            // free width in the group.
            layoutKeyRows(widthRatio * lx, keyboardScale * ly);
            int delta = getWidth() - keyGrid.getWidth();
            // Style 1 shifts the grid by 1/11 of the free width, leaving 10/11 on its right for
            // the keys; style 2 shifts by 10/11, leaving the strip on the left. Example: delta 220
            // gives offsetX 20 or 200.
            if(inputStyle == 1) {
                offsetX = (delta * 1 / 11);
                keyGrid.dispatchSetLocationBy(offsetX, 0);
                layoutRightHandKeys();
            }
            else if(inputStyle == 2) {
                offsetX = (delta * 10 / 11);
                keyGrid.dispatchSetLocationBy(offsetX, 0);
                layoutLeftHandKeys();
            }
        }
        if(layout.isHeightExtended()){
            growHeight(layout.getExtraHeight());
        }

        // Uses the raw setting rather than inputStyle; a docked keyboard in portrait shortens the
        // row container and its first row by the configured offset.
        if (!FloatKeyboardState.isFloatAvailable() && Settings.getInputDisplayStyle() == 0)
        {
            int offset = 0;
            if (!PhoneInfoUtils.isLandscape(mContext))
                offset = Settings.getPortKeyboardHeightYOffset();
            if (offset != 0)
            {
                final KeyRowContainer row = keyGrid.getKeyRowContainer();
                row.setBounds(row.getLeft(),
                        row.getTop(),
                        row.getRight(),
                        row.getBottom()-offset);

                KeyRow keyRow =row.getFirstRow();
                if(keyRow!=null){
                    keyRow.setBounds(keyRow.getLeft(),
                            keyRow.getTop(),
                            keyRow.getRight(),
                            keyRow.getBottom()-offset);
                }
            }
        }
    }

    @Override
    public void updateLoc(float lx, float ly){
        updateLayout(lx, ly, true);
    }

    /**
     * Scales the grid, keeps the scales for refresh and rescales drawables. When the layout is
     * narrowed, each key of the top, first and second rows is scaled by the narrow factor and
     * shifted right by half the width its row loses at that factor. Example: row width 1000 and
     * narrow scale 0.9 give a 50 px shift.
     */
    private void layoutKeyRows(float scale, float tempScale){
        keyGrid.updateLoc(scale, tempScale);
        lastX = scale;
        lastY = tempScale;
        scaleKeys(scale, tempScale);
        if (layout.isNarrowed())
        {
            float tsx = scale * layout.getNarrowScale();
            KeyRow row;
            int shiftLeft;

            row = keyGrid.getTopRow();
            if (row != null)
            {
                shiftLeft = (int)(row.getWidth() * (1 - layout.getNarrowScale()) / 2f);
                for (int i = 0; i < row.getChildCount(); ++i)
                {
                    row.getChildAt(i).updateLoc(tsx, tempScale);
                    row.getChildAt(i).dispatchSetLocationBy(shiftLeft, 0);
                }
            }

            row = keyGrid.getKeyRowContainer().getFirstRow();
            if (row != null)
            {
                shiftLeft = (int)(row.getWidth() * (1 - layout.getNarrowScale()) / 2f);
                for (int i = 0; i < row.getChildCount(); ++i)
                {
                    row.getChildAt(i).updateLoc(tsx, tempScale);
                    row.getChildAt(i).dispatchSetLocationBy(shiftLeft, 0);
                }
            }

            row = keyGrid.getKeyRowContainer().getSecondRow();
            if (row != null)
            {
                shiftLeft = (int)(row.getWidth() * (1 - layout.getNarrowScale()) / 2f);
                for (int i = 0; i < row.getChildCount(); ++i)
                {
                    row.getChildAt(i).updateLoc(tsx, tempScale);
                    row.getChildAt(i).dispatchSetLocationBy(shiftLeft, 0);
                }
            }
        }
    }
    
    /**
     * The drawable scale s is the mean of the two scales times the skin's macthed_ratio_drawable
     * (1 without res data). lx is reused for the second value: the layout metrics base scale times
     * ratio times s, where ratio is (width setting + 3) / 4 for a docked portrait style-0
     * keyboard, e.g. setting 1 gives 1 and setting 0 gives 0.75.
     */
    private void scaleKeys(float lx, float ly){
        averageScale = (lx +ly)/2f;
        ResData resData = ((ViewHost) getAttachInterface()).getSkinHolder().getCurrentSkin().getResData();
        float macthedRatio =  resData==null ? 1.0f : resData.macthed_ratio_drawable;
        float s = averageScale * macthedRatio;
        LayoutMetrics lm =  ((ViewHost) getAttachInterface()).getSkinHolder().getLayoutMetrics();
        float ratio = 1.0f;
        if (!FloatKeyboardState.isFloatAvailable() && Settings.getInputDisplayStyle() == 0 && !PhoneInfoUtils.isLandscape(mContext))
            ratio = (Settings.getPortKeyboardWidth() + 3.0f)/4.0f;
        lx = lm.getBaseScale() * ratio * s;
        keyGrid.scaleDrawable(s, lx);
    }
    
    public float getAverageScale()
    {
        return averageScale;
    }
    
    /**
     * Before initSwitchKeys has run there are no keys to hide; the redraw is requested either way.
     */
    private void hideSwitchKeys(){
        if(initialized){
            switchKey.setVisibility(View.INVISIBLE);
            leftKey.setVisibility(View.INVISIBLE);
            bothHandsKey.setVisibility(View.INVISIBLE);
            rightKey.setVisibility(View.INVISIBLE);
        }
        invalidate();
    }

    /**
     * The two keys fill the strip right of the grid less 5% of its width on each side, the upper
     * one in the grid's top half and the lower one in its bottom half, with 13% of a half height
     * kept at the outer edges and 5% on each side of the middle. Example: strip 200 and half
     * height 300 give x from grid right plus 10 to plus 190 and upper y from grid top plus 39 to
     * plus 285.
     */
    private void layoutRightHandKeys(){
        initSwitchKeys();
        switchKey.setVisibility(View.INVISIBLE);
        leftKey.setVisibility(View.INVISIBLE);
        bothHandsKey.setVisibility(View.VISIBLE);
        rightKey.setVisibility(View.VISIBLE);

        int lsw = getWidth();
        int ow = keyGrid.getWidth();
        // Free width right of the grid: the group width less the grid width and its left shift.
        int sw = lsw-ow-offsetX;
        int hh = keyGrid.getHeight() / 2;

        int left = (int)(keyGrid.getRight() + sw*0.05);
        int top = (int)(keyGrid.getTop() + hh*0.13);

        int right = (int)(keyGrid.getRight() + sw - sw*0.05);
        int bottom = (int)(keyGrid.getTop() + hh - hh*0.05);

        bothHandsKey.setBounds(
                left,
                top,
                right,
                bottom);
        Pair<Rect, AbsDrawable> geo = bothHandsKey.getForegroundPair();
        // Places the foreground image rect centred in the key bounds, using mTmpInvalRect as
        // scratch.
        MeasureUtils.measurePosition(geo.first, geo.second, ImageView.ScaleType.CENTER, bothHandsKey.getBounds(mTmpInvalRect));

        top = (int)(keyGrid.getTop() + hh + hh*0.05);
        bottom = (int)(keyGrid.getBottom() - hh*0.13);
        rightKey.setBounds(
                left,
                top,
                right,
                bottom);
        Pair<Rect, AbsDrawable> geo1 = rightKey.getForegroundPair();
        MeasureUtils.measurePosition(geo1.first, geo1.second, ImageView.ScaleType.CENTER, rightKey.getBounds(mTmpInvalRect));

        invalidate();
    }

    /**
     * Mirror of layoutRightHandKeys using the offsetX strip left of the grid; here the switch and
     * left keys are shown and the other two hidden.
     */
    private void layoutLeftHandKeys(){
        initSwitchKeys();
        switchKey.setVisibility(View.VISIBLE);
        leftKey.setVisibility(View.VISIBLE);
        bothHandsKey.setVisibility(View.INVISIBLE);
        rightKey.setVisibility(View.INVISIBLE);

        int sw = offsetX;
        int hh = keyGrid.getHeight() / 2;

        int left = (int)(keyGrid.getLeft() - sw + sw*0.05);
        int top = (int)(keyGrid.getTop() + hh*0.13);

        int right = (int)(keyGrid.getLeft() - sw*0.05);
        int bottom = (int)(keyGrid.getTop() + hh - hh*0.05);

        switchKey.setBounds(
                left,
                top,
                right,
                bottom);
        Pair<Rect, AbsDrawable> geo = switchKey.getForegroundPair();
        MeasureUtils.measurePosition(geo.first, geo.second, ImageView.ScaleType.CENTER, switchKey.getBounds(mTmpInvalRect));

        top = (int)(keyGrid.getTop() + hh + hh*0.05);
        bottom = (int)(keyGrid.getBottom() - hh*0.13);
        leftKey.setBounds(
                left,
                top,
                right,
                bottom);
        Pair<Rect, AbsDrawable> geo1 = leftKey.getForegroundPair();
        MeasureUtils.measurePosition(geo1.first, geo1.second, ImageView.ScaleType.CENTER, leftKey.getBounds(mTmpInvalRect));

        invalidate();
    }

    @Override
    protected void drawBackground(Canvas canvas)
    {
        // Style 0, or no background, draws nothing here.
        if(inputStyle != 0 && mBackground != null)
        {
            int sc = canvas.save();
            keyGrid.getBounds(mTmpInvalRect);
            mTmpInvalRect.offset(-mScrollX, -mScrollY);
            // Keep the keyboard area free of the surrounding background.
            canvas.clipRect(mTmpInvalRect, Region.Op.DIFFERENCE);
            super.drawBackground(canvas);
            // Restoring drops the clip so later drawing covers the grid area again.
            canvas.restoreToCount(sc);
        }
    }

    /**
     * Builds the keys once: each gets an ID just below Integer.MAX_VALUE, a touch action (-1308
     * for both-hands images, -1309 for left and right), a two-state foreground whose pressed image
     * is a mutated copy, and the one shared pressed-only background, and is added at index 0. Then
     * sets the strip background color and applies the stored filters with force so they reach the
     * new drawables.
     */
    public void initSwitchKeys()
    {
        if(!initialized){
            initialized = true;
            MultiStateDrawable background = new MultiStateDrawable();
            ResDrawable pressedBackground = new ResDrawable(mContext,
                        R.drawable.display_switch_hand_key_press);
            background.addState(KeyState.PRESSED_SET, pressedBackground);

            switchKey = new KeyView(mContext);
            switchKey.setID(Integer.MAX_VALUE);
            switchKey.setAction(0, new KeyTouchData(-1308));
            MultiStateDrawable imageBoth = new MultiStateDrawable();
            final ResDrawable normalImageBoth = new ResDrawable(mContext, R.drawable.display_switch_both_hands);
            imageBoth.addState(KeyState.NORMAL_SET, normalImageBoth);
            imageBoth.addState(KeyState.PRESSED_SET, new ResDrawable(mContext,
                    R.drawable.display_switch_both_hands)
                    .mutate());
            switchKey.setForegroundPair(new Pair<Rect, AbsDrawable>(new Rect(), imageBoth));
            switchKey.setBackground(background);
            addGrid(switchKey, 0);

            leftKey = new KeyView(mContext);
            leftKey.setID(Integer.MAX_VALUE -1);
            leftKey.setAction(0, new KeyTouchData(-1309));
            MultiStateDrawable imageLeft = new MultiStateDrawable();
            final ResDrawable normalImageLeft = new ResDrawable(mContext,
                        R.drawable.display_switch_left_hand);
            imageLeft.addState(KeyState.NORMAL_SET,  normalImageLeft);
            imageLeft.addState(KeyState.PRESSED_SET, new ResDrawable(mContext,
                        R.drawable.display_switch_left_hand)
                        .mutate());
            leftKey.setForegroundPair(new Pair<Rect, AbsDrawable>(new Rect(), imageLeft));
            leftKey.setBackground(background);
            addGrid(leftKey, 0);

            bothHandsKey = new KeyView(mContext);
            bothHandsKey.setID(Integer.MAX_VALUE -2);
            bothHandsKey.setAction(0, new KeyTouchData(-1308));
            MultiStateDrawable imageBoth2 = new MultiStateDrawable();
            final ResDrawable normalImageBoth2 = new ResDrawable(mContext,
                        R.drawable.display_switch_both_hands);
            imageBoth2.addState(KeyState.NORMAL_SET, normalImageBoth2);
            imageBoth2.addState(KeyState.PRESSED_SET, new ResDrawable(mContext,
                    R.drawable.display_switch_both_hands)
                    .mutate());
            bothHandsKey.setForegroundPair(new Pair<Rect, AbsDrawable>(new Rect(), imageBoth2));
            bothHandsKey.setBackground(background);
            addGrid(bothHandsKey, 0);

            rightKey = new KeyView(mContext);
            rightKey.setID(Integer.MAX_VALUE -3);
            rightKey.setAction(0, new KeyTouchData(-1309));
            MultiStateDrawable imageRight = new MultiStateDrawable();
            final ResDrawable normalImageRight = new ResDrawable(mContext,
                        R.drawable.display_switch_right_hand);
            imageRight.addState(KeyState.NORMAL_SET, normalImageRight);
            imageRight.addState(KeyState.PRESSED_SET, new ResDrawable(mContext,
                        R.drawable.display_switch_right_hand)
                        .mutate());
            rightKey.setForegroundPair(new Pair<Rect, AbsDrawable>(new Rect(), imageRight));
            rightKey.setBackground(background);
            addGrid(rightKey, 0);

            setBackground(new SingleColorDrawable(mContext.getResources().
                        getColor(R.color.display_input_bg_color)));

            applyColorFilters(normalColorIndex, pressedColorIndex, true);
        }
    }

    /**
     * Applies only when an index changes; before initSwitchKeys the values are kept and applied
     * once the keys exist.
     */
    public void setColorIndexes(int normalColorIndex, int pressedColorIndex)
    {
        applyColorFilters(normalColorIndex, pressedColorIndex, false);
    }

    private void applyColorFilters(int normalColorIndex, int pressedColorIndex, boolean force)
    {
        // An index of -1 clears the filter. Index 0 of each foreground drawable is the normal state
        // and index 1 is the pressed state. The shared background holds only the pressed state.
        if(this.normalColorIndex != normalColorIndex || this.pressedColorIndex != pressedColorIndex || force) {
            this.normalColorIndex = normalColorIndex;
            this.pressedColorIndex = pressedColorIndex;
            if(initialized){
                MultiStateDrawable msd = (MultiStateDrawable)switchKey.getForegroundPair().second;
                msd.getDrawable(0).setColorFilter(normalColorIndex == -1 ? null : msd.getColorFilter(normalColorIndex));
                msd.getDrawable(1).setColorFilter(pressedColorIndex == -1 ? null : msd.getColorFilter(pressedColorIndex));

                msd = (MultiStateDrawable)rightKey.getForegroundPair().second;
                msd.getDrawable(0).setColorFilter(normalColorIndex == -1 ? null : msd.getColorFilter(normalColorIndex));
                msd.getDrawable(1).setColorFilter(pressedColorIndex == -1 ? null : msd.getColorFilter(pressedColorIndex));

                msd = (MultiStateDrawable)leftKey.getForegroundPair().second;
                msd.getDrawable(0).setColorFilter(normalColorIndex == -1 ? null : msd.getColorFilter(normalColorIndex));
                msd.getDrawable(1).setColorFilter(pressedColorIndex == -1 ? null : msd.getColorFilter(pressedColorIndex));

                msd = (MultiStateDrawable)bothHandsKey.getForegroundPair().second;
                msd.getDrawable(0).setColorFilter(normalColorIndex == -1 ? null : msd.getColorFilter(normalColorIndex));
                msd.getDrawable(1).setColorFilter(pressedColorIndex == -1 ? null : msd.getColorFilter(pressedColorIndex));


                // All four keys share this background, so this one call filters every key's
                // pressed state.
                MultiStateDrawable keyBackground = (MultiStateDrawable)switchKey.getBackground();
                keyBackground.getDrawable(0).setColorFilter(pressedColorIndex == -1 ? null : keyBackground.getColorFilter(pressedColorIndex));
                invalidate();
            }
        }
    }

    /**
     * Reapplies drawable scaling with the scales last passed to layoutKeyRows, without laying the
     * rows out again.
     */
    public void refresh()
    {
        scaleKeys(lastX, lastY);
    }

    public void setKeyState(int keyId, boolean enable)
    {
        keyGrid.setKeyEnabled(keyId, enable);
    }
}
