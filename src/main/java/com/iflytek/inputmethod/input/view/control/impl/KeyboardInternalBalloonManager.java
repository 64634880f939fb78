/*
 * Shows, moves and hides a key-preview balloon inside the keyboard's input area. A single
 * BalloonView is added as a child of the FrameLayout that holds the input view. It is placed by
 * its layout margins and size, and shown or hidden by its visibility. show() checks the key data
 * and input mode, fills mBaloonForeStyle with the key geometry and content, then asks the symbol
 * data to load skin drawables for the key code into mBalloonResultListener. showBalloon() sizes
 * the content from those drawables and places it above the key. Long-press keys use a
 * LongPressView grid whose selection follows the finger. Show, update and dismiss requests go
 * through a main-looper handler, and each new request clears the messages still pending.
 */
package com.iflytek.inputmethod.input.view.control.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import app.AnchoredPopupWindow;
import app.ConfigProvider;
import app.FloatKeyboardState;
import app.InputMode;
import app.LongPressView;
import app.PopupShower;
import app.BalloonHandler;
import app.BalloonResultListener;
import app.BalloonStyle;
import app.InputViewManager;
import app.BalloonContentGrid;
import app.DrawableGrid;
import app.KeyTouchData;
import app.SuggestionView;
import app.SkinSettings;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

import java.util.List;

public class KeyboardInternalBalloonManager implements PopupShower
{
    /**
     * Distance in dp, converted to pixels into mMovePadding in the constructor, that widens the
     * horizontal range used to follow a long-press finger.
     */
    private static final int MOVE_PADDING_DP = 40;
    private static final String TAG = "BalloonManager";
    
    /**
     * Geometry and content of the current balloon: key position and size, offsets, text or image
     * source, and long-press rows. It is reused across shows, cleared by resetStyle and dropped by
     * recycle.
     */
    public BalloonStyle mBaloonForeStyle;

    public InputViewManager mInputViewParams;
    
    public String mCurrentShowId;
    
    /**
     * Key code of the current balloon, where -1 means none; dismiss(int) sets it back to -1.
     * Together with mCurrentInput it lets show() spot repeat requests for the same key.
     */
    public int mCurrentCode = -1;

    /**
     * Message codes posted to mHandler for delayed show, dismiss and update; each delayed request
     * carries an int array {x, y, width, height} when it needs one.
     */
    private static final int MSG_SHOW = 0;

    private static final int MSG_DISMISS = 1;
    
    private static final int MSG_UPDATE = 2;

    private int mMovePadding;

    /**
     * Read from settings in the constructor and again in each onStartInputView.
     */
    private boolean mBalloonEnabled;

    /**
     * Set by destroy(); once true, show() and showBalloon() return at once.
     */
    private boolean mDestroy;

    private SkinSettings mSettings;

    /**
     * FrameLayout parent of the input view that hosts the balloon. When it is null,
     * getLocationBetweenHost yields (0, 0) and no right-edge clamp is applied.
     */
    private FrameLayout mInputArea;

    private Context mContext;

    private ConfigProvider mInputData;

    private InputMode mInputMode;

    private SuggestionView mActionListener;

    private View mInputView;

    private View mHostView;

    /**
     * Finger x used as the reference point for the pivot offset in handleLongPressMove. It is set
     * when a long press starts and moved when the finger passes the edges of the range.
     */
    private int mCheckPointX;

    private String mCurrentInput = null;

    /**
     * Size of the last normal balloon. It is non-zero only after showBalloon, update() needs it to
     * move the balloon, and dismiss(int) clears it.
     */
    private int mPreForeWidth = 0;

    private int mPreForeHeight = 0;

    /**
     * Vertical shift already applied by update(), so the next update moves the balloon by the
     * difference only.
     */
    private int mOffsetY = 0;

    /**
     * Fade animator, created lazily and reused for both fading in and fading out.
     */
    private ObjectAnimator mAnim;

    private Handler mHandler = new BalloonHandler(this, Looper.getMainLooper());

    private OnTypeFinishListener<DrawableGrid> mBalloonResultListener = new BalloonResultListener(this);

    /**
     * Reused two-element array holding the balloon's left and top margins in the input area.
     * calculateBalloonPositions fills it, and update() shifts its y value in place.
     */
    private int[] mLocationInWindow;

    /**
     * The only balloon view. It is created hidden with wrap_content FrameLayout params and
     * attached by addBalloonView.
     */
    private BalloonView mPopContentView;
    /**
     * Grid of long-press choices, created lazily and reused.
     */
    private LongPressView mLongPressArea;
    
    /**
     * Creates the balloon view hidden and not attached to any parent; onInputViewCreated has to
     * run before the balloon can appear in the input area.
     */
    public KeyboardInternalBalloonManager(Context context, ConfigProvider inputData, InputMode inputMode,
            SuggestionView actionListener, InputViewManager inputViewParams)
    {
        mContext = context;
        mInputData = inputData;
        mInputMode = inputMode;
        mActionListener = actionListener;
        mSettings = mInputData.getKeyboard();

        mInputViewParams = inputViewParams;

        mMovePadding = ConvertUtils.convertDipOrPx(mContext, MOVE_PADDING_DP);

        mBalloonEnabled = Settings.isBalloonEnable();
        
        mPopContentView = new BalloonView(mContext);
        mPopContentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        mPopContentView.setVisibility(View.GONE);
    }

    /**
     * Keeps the view whose window token show() checks, and hides any open balloon.
     */
    public void setInputView(InputView inputView)
    {
        mInputView = inputView;
        dismiss();
    }

    public void onInputViewCreated(View inputView)
    {
        ViewParent viewParent = inputView.getParent();
        
        // Only a FrameLayout parent can host the balloon, because placement uses FrameLayout
        // margins.
        if (viewParent instanceof FrameLayout)
        {
            mInputArea = (FrameLayout) viewParent;
            // Forces left-to-right layout so the balloon's left margin is measured from the left
            // edge whatever the locale's direction.
            mInputArea.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            addBalloonView(mInputArea);
        }
        else
        {
            mInputArea = null;
        }
        
        dismiss();
    }
    
    /**
     * Moves the single balloon view to the given parent. A view may have only one parent, so
     * addView would throw if the old parent kept it.
     */
    private void addBalloonView(FrameLayout parent)
    {
        ViewParent viewParent = mPopContentView.getParent();
        
        if (viewParent instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) viewParent;
            group.removeView(mPopContentView);
        }
        
        parent.addView(mPopContentView);
    }

    @Override
    public void show(View hostView, int action, KeyTouchData data, int left, int top, int width, int height,
            int offsetX, int offsetY)
    {
        // No balloon without a live window for the input view, or after destroy().
        if (mInputView == null || mInputView.getWindowToken() == null
                || !mInputView.getWindowToken().isBinderAlive() || mDestroy)
        {
            return;
        }

        int currentCode = data.getCode();
        String currentInput = data.getText();

        // checkValid turns down certain key codes depending on candidates, decode result type and
        // mode.
        if (!checkValid(currentCode))
            return;
        
        mHostView = hostView;
        // Long-press tracking runs before the repeat check, so finger moves on an open long-press
        // balloon still update the selection even though they arrive as repeat requests.
        handleLongPressMove(data, left, top, offsetX, offsetY);

        // Same key code and text as the balloon already shown: this is a repeat. Only action 3
        // moves the existing balloon through update(); any other action does nothing.
        if (mCurrentCode != -1
                && (currentCode == mCurrentCode && StringUtils.compareEquals(currentInput, mCurrentInput)))
        {
            if (action == 3)
            {
                update(data, offsetX, offsetY);
            }

            return;
        }

        mCurrentInput = currentInput;
        mCurrentCode = currentCode;

        // A new key: clear the leftovers of the previous style before filling it again.
        resetStyle();

        int candidateType = mInputMode.getMode(16);
        int primaryFuncType = mInputMode.getMode(8);
        int modeLanguage = mInputMode.getMode(256);
        int digitState = mInputMode.getMode(1);
        int keyState = mInputMode.getMode(4);

        // Type 19 is the long-press path. When mode 32 equals 1 no balloon is shown and the
        // long-press index is set to -1. Otherwise the old balloon is dismissed, the style takes
        // the row list, the default index is preselected, and the finger reference x is recorded.
        if (data.getType() == 19)
        {
            if (mInputMode.getMode(32) == 1)
            {
                data.setLongPressIndex(-1);
                return;
            }

            dismiss();

            initStyle(left, top, width, height, 0, 0, currentInput, data.getList());

            BalloonStyle.setSelectedIndex(mBaloonForeStyle, data.getLongPressDefaultIndex());
            BalloonStyle.setLongPress(mBaloonForeStyle, true);
            mCheckPointX = left + offsetX;
            data.setLongPressIndex(data.getLongPressDefaultIndex());
        }
        else if ((mBalloonEnabled
                && (primaryFuncType == 7 || primaryFuncType == 0 && (candidateType == 1
                        || (candidateType == 0 || candidateType == 2) && modeLanguage == 3)))
                || (digitState == 5 && (primaryFuncType == 7
                        || primaryFuncType == 0 && candidateType == 1 && keyState == 1)))
        {
            String inputTip = getShowText(data);
            ImageGetterListener imageGetter = data.getImageListener();

            if (TextUtils.isEmpty(inputTip) && imageGetter == null)
            {
                return;
            }

            // An image source takes precedence over text; its preview text is stored as the image
            // id.
            if (imageGetter != null)
            {
                initStyle(left, top, width, height, 0, 0, imageGetter, data.getPreviewText());
            }
            else
            {
                initStyle(left, top, width, height, 0, 0, inputTip, null);
            }
        }
        else
        {
            // In the remaining modes, only an image key flagged to show a preview gets a balloon;
            // otherwise the balloon is hidden at once without animation or message cancelling.
            ImageGetterListener imageGetter = data.getImageListener();
            if (imageGetter == null || !data.isShowPreview()) {
                realDissmiss();
                return;
            }
            
            initStyle(left, top, width, height, 0, 0, imageGetter, data.getPreviewText());
        }

        Logging.i(TAG, "show balloon: " + currentCode);
        // Drawing is asynchronous: the skin lookup for this key code reports its result to
        // mBalloonResultListener.
        mInputData.getSymbolData().loadSkinAt(currentCode, mBalloonResultListener);
    }

    /**
     * Moves the visible normal balloon vertically to follow offsetY; it is skipped for long-press
     * keys and before showBalloon has set a size. The target shift is offsetY+80 below KitKat and
     * offsetY-80 from KitKat on, and only its change since the last call is applied. Example on
     * KitKat or later: offsetY 100 gives 20, so y grows by 20; offsetY 130 then gives 50, so y
     * grows by a further 30.
     */
    private void update(KeyTouchData data, int offsetX, int offsetY)
    {
        if (mPreForeWidth > 0 && mPreForeHeight > 0 && data.getType() != 19)
        {
            int yPosParameter = 0;

            if (PhoneInfoUtils.getTelephoneSDKVersionInt() < android.os.Build.VERSION_CODES.KITKAT)
            {
                yPosParameter = offsetY + 80;
            }
            else
            {
                yPosParameter = offsetY - 80;
            }

            int yPositionOffset = yPosParameter - mOffsetY;

            mOffsetY = yPosParameter;

            if (PhoneInfoUtils.getTelephoneSDKVersionInt() < android.os.Build.VERSION_CODES.KITKAT)
            {
                mLocationInWindow[1] -= yPositionOffset;
            }
            else
            {
                mLocationInWindow[1] += yPositionOffset;
            }

            delayedUpdate(0, mLocationInWindow[0], mLocationInWindow[1], mPreForeWidth, mPreForeHeight);
        }
    }

    /**
     * Returns the key text, unless the key has an array and mode 4 is 1 and mode 256 is 3. In that
     * case it returns inputs[count + 1], falling back to index 0 when that index is out of range.
     * Example: count 2 with five inputs gives index 3; count 4 gives 5, which is out of range, so
     * index 0.
     */
    private String getShowText(KeyTouchData data)
    {
        String showText = data.getText();

        String[] inputs = data.getArray();

        if (inputs == null || inputs.length == 0)
        {
            return showText;
        }

        boolean isPortrait = true;
        boolean shouldUseLastWord = false;

        if (mInputMode.getMode(4) == 1)
        {
            isPortrait = false;
        }

        if (mInputMode.getMode(256) == 3)
        {
            shouldUseLastWord = true;
        }

        if (!isPortrait && shouldUseLastWord)
        {
            int keyIndex = mActionListener.getCount() + 1;

            if (keyIndex <= 0 || keyIndex >= inputs.length)
            {
                keyIndex = 0;
            }

            showText = inputs[keyIndex];
        }

        return showText;
    }

    /**
     * Text variant: clears the image source so the text is drawn, and stores the long-press rows.
     */
    private void initStyle(int foreX, int foreY, int foreW, int foreH, int offsetX, int offsetY, String foreContent,
            List<String> backContents)
    {
        if (mBaloonForeStyle == null)
        {
            mBaloonForeStyle = new BalloonStyle(this, null);
        }

        mBaloonForeStyle.x = foreX;
        mBaloonForeStyle.y = foreY;
        mBaloonForeStyle.width = foreW;
        mBaloonForeStyle.height = foreH;
        mBaloonForeStyle.offsetX = offsetX;
        mBaloonForeStyle.offsetY = offsetY;
        mBaloonForeStyle.imageGetter = null;
        mBaloonForeStyle.text = foreContent;
        mBaloonForeStyle.longPressTexts = backContents;
    }

    /**
     * Image variant: clears the text and stores the image text as imageId; longPressTexts is left
     * as it was.
     */
    private void initStyle(int foreX, int foreY, int foreW, int foreH, int offsetX, int offsetY,
            ImageGetterListener imageGetterListener, String iamgeText)
    {
        if (mBaloonForeStyle == null)
        {
            mBaloonForeStyle = new BalloonStyle(this, null);
        }

        mBaloonForeStyle.x = foreX;
        mBaloonForeStyle.y = foreY;
        mBaloonForeStyle.width = foreW;
        mBaloonForeStyle.height = foreH;
        mBaloonForeStyle.offsetX = offsetX;
        mBaloonForeStyle.offsetY = offsetY;
        mBaloonForeStyle.imageGetter = imageGetterListener;
        mBaloonForeStyle.imageId = iamgeText;
        mBaloonForeStyle.text = null;
    }

    /**
     * Width and height are not reset here, because both initStyle variants always set them.
     */
    private void resetStyle()
    {
        if (mBaloonForeStyle != null)
        {
            mBaloonForeStyle.x = 0;
            mBaloonForeStyle.y = 0;
            mBaloonForeStyle.offsetX = 0;
            mBaloonForeStyle.offsetY = 0;
            mBaloonForeStyle.imageGetter = null;
            mBaloonForeStyle.text = null;
            BalloonStyle.setLongPress(mBaloonForeStyle, false);
            BalloonStyle.setSelectedIndex(mBaloonForeStyle, 0);
        }
    }

    /**
     * Builds and shows the long-press grid. Width is the last row's length times the key width
     * plus horizontal padding, and height is the row count times the key height plus vertical
     * padding. Example: last row "abcd", key width 60, padding 10 and 10 gives 260; three rows at
     * height 50 with padding 8 and 8 give 166. The two special skins use their own padding, size
     * and offset values.
     */
    private void showLongPressBalloon(BalloonContentGrid contentGrid, boolean delayed)
    {
        if (mLongPressArea == null)
        {
            mLongPressArea = new LongPressView(mContext);
        }
        
        mLongPressArea.setBackground(contentGrid.getLongPressBackground());
        mLongPressArea.setKeyBackground(contentGrid.getLongPressKeyBackground());
        mLongPressArea.setKeyForeground(contentGrid.getLongPressKeyForeground());
        if (isOplusCustomizedAndDefaultSkin())
        {
            if (contentGrid.getOplusLongPressPadding() != null)
            {
                mLongPressArea.setPadding(contentGrid.getOplusLongPressPadding());
            }
        }
        else if (contentGrid.getLongPressPadding() != null)
        {
            mLongPressArea.setPadding(contentGrid.getLongPressPadding());
        }
        
        List<String> elements = mBaloonForeStyle.longPressTexts;
        String maxLineText = elements.get(elements.size() - 1);
        int w = isOplusCustomizedAndDefaultSkin() ? contentGrid.getOplusLongPressKeyWidth()
                : contentGrid.getLongPressKeyWidth();
        int h = isOplusCustomizedAndDefaultSkin() ? contentGrid.getOplusLongPressKeyHeight()
                : contentGrid.getLongPressKeyHeight();
        
        int width = maxLineText.length() * w + mLongPressArea.getPaddingLeft() + mLongPressArea.getPaddingRight();
        int height = elements.size() * h + mLongPressArea.getPaddingTop() + mLongPressArea.getPaddingBottom();
        
        mLongPressArea.setTexts(elements);
        mLongPressArea.setSelected(BalloonStyle.getSelectedIndex(mBaloonForeStyle),
                mBaloonForeStyle.longPressTexts.size() - 1);
        mLongPressArea.setBounds(0, 0, width, height);
        
        mPopContentView.setContentGrid(mLongPressArea);
        mPopContentView.setHighLightColor(OplusGlobalColorUtil.getThemeColor(mContext, 4178531));

        if (mLocationInWindow == null)
        {
            mLocationInWindow = new int[2];
        }

        int yOffset = (isOplusCustomizedAndDefaultSkin() ? contentGrid.getOplusBalloonOffsetY()
                : contentGrid.getBalloonOffsetY());
        calculateBalloonPositions(width, height, yOffset, mLocationInWindow);

        // An open balloon is cut short and hidden, so showInternal replays the show, with a fade
        // when the animation setting is on.
        if (isShowing())
        {
            if (mAnim != null)
            {
                mAnim.end();
            }
            
            mPopContentView.setVisibility(View.GONE);
        }
        
        // The last argument is true, which lets showInternal use the fade-in for long-press
        // balloons.
        delayedShow(0, mLocationInWindow[0], mLocationInWindow[1], width, height, true);
    }
    
    /**
     * Moves the long-press selection with the finger, only while a type 19 long-press grid with
     * cells is visible. The row p is the finger's screen y below the grid's top padding, divided
     * by the first cell's width and clamped to the row range. The column comes from finger x
     * mapped over the range [left, right], which is split into count equal steps.
     */
    private void handleLongPressMove(KeyTouchData data, int keyLeft, int keyTop, int offsetX, int offsetY)
    {
        if (!isShowing() || data.getType() != 19 || mBaloonForeStyle == null
                || !BalloonStyle.isLongPress(mBaloonForeStyle) || mLongPressArea == null
                || mLongPressArea.getChildCount() == 0)
        {
            return;
        }
        
        List<String> elements = mBaloonForeStyle.longPressTexts;
        int[] loc = new int[2];
        mInputView.getLocationOnScreen(loc);
        int[] viewLoc = new int[2];
        mLongPressArea.getContentLocation(viewLoc);
        int h = viewLoc[1] + mLongPressArea.getPaddingTop();
        int p = Math.min(Math.max((loc[1] + keyTop + offsetY - h) / mLongPressArea.getChildAt(0).getWidth(), 0),
                elements.size() - 1);
        int count = mLongPressArea.getColumnSpan();
        int position = mLongPressArea.getSelectedPosition();
        int direction = BalloonStyle.getSelectedIndex(mBaloonForeStyle);
        
        Grid childAt = mLongPressArea.getChildAt(direction);
        
        if (childAt == null)
        {
            return;
        }
        
        int pivotWidth = childAt.getWidth();
        // Offset between the preselected cell's centre and the finger reference x; it shifts the
        // tracking range so the start position lines up with that cell.
        int pivotX = mLocationInWindow[0] + childAt.getLeft() + pivotWidth / 2 - mCheckPointX;
        int start = mLocationInWindow[0] + mLongPressArea.getPaddingLeft();
        int end = mLocationInWindow[0] + mLongPressArea.getWidth() - mLongPressArea.getPaddingRight();
        // movable range, widened by the move padding and shifted by the pivot offset
        int left = Math.max(Math.min(start, mMovePadding), start - pivotX);
        int right = Math.min(end - pivotX, Math.max(end, mInputViewParams.getInputWidth() - mMovePadding));
        int step = (right - left) / count;
        int x = keyLeft + offsetX;
        
        // Past either end the position snaps to the first or last column. The reference x moves so
        // that a later return toward the centre is measured from where the finger is now.
        if (x <= left)
        {
            position = 0;
            
            if (x > start + pivotWidth / 2)
            {
                mCheckPointX = x + direction * pivotWidth;
            }
        }
        else if (x >= right)
        {
            position = count - 1;
            
            if (x < end - pivotWidth / 2)
            {
                mCheckPointX = x - (count - 1 - direction) * pivotWidth;
            }
        }
        else
        {
            // Hysteresis of one eighth of a step stops the selection flickering at cell borders.
            // Example: left 100, step 100, position 1. At x 195, 95 lies between 88 and 212, so
            // position stays 1. At x 180, 80 is at most 88, so it becomes 80/100 = 0.
            if (x - left <= position * step - step / 8 || x - left >= (position + 1) * step + step / 8)
            {
                position = Math.max(0, (x - left) / step);
                position = Math.min(position, count - 1);
            }
        }

        // Keeps the column inside row p. Example: the row starts at cell 5 and is "abc", so
        // position is clamped to 5..7.
        position = Math.max(position, mLongPressArea.getLineStart(p));
        position = Math.min(position, mLongPressArea.getLineStart(p) + elements.get(p).length() - 1);
        mLongPressArea.setSelected(position, p);
        int scrollX = (int) (1.0 * (x - left) / (right - left) * mLongPressArea.getInnerWidth()
                - (position + 0.5) * (mLongPressArea.getInnerWidth() / count));
        
        // Scroll offset is changed only when it moves by more than 2 pixels, to avoid redrawing
        // for tiny moves.
        if (Math.abs(mLongPressArea.getScrollOffset() - scrollX) > 2)
        {
            mLongPressArea.setScrollOffset(scrollX);
        }
        
        // The data receives the index within the row plus the row, not the flat cell index.
        data.setLongPressIndex(position - mLongPressArea.getLineStart(p));
        data.setLongPressLine(p);
    }
    
    /**
     * Receives the loaded foreground and background and shows the balloon. Long-press styles go to
     * showLongPressBalloon. Otherwise the size is the intrinsic size plus padding, raised for
     * ordinary skins to the scaled minimum. Example: intrinsic width 40 with padding 10 and 10
     * gives 60; a minimum of 50 at scale 1.5 gives 75, so the width is 75.
     */
    public final void showBalloon(AbsDrawable front, BalloonContentGrid backInfo, boolean ignoreOffset)
    {
        if (!WindowUtils.checkViewAlive(mInputView) || mDestroy)
        {
            return;
        }

        if (BalloonStyle.isLongPress(mBaloonForeStyle))
        {
            showLongPressBalloon(backInfo, ignoreOffset);
            
            return;
        }
        
        int iw = front.getIntrinsicWidth();
        int ih = front.getIntrinsicHeight();
        
        int paddingLeft = isOplusCustomizedAndDefaultSkin() ? backInfo.getOplusForePaddingLeft()
                : backInfo.getForePaddingLeft();
        int paddingRight = isOplusCustomizedAndDefaultSkin() ? backInfo.getOplusForePaddingRight()
                : backInfo.getForePaddingRight();
        int paddingTop = isOplusCustomizedAndDefaultSkin() ? backInfo.getOplusForePaddingTop()
                : backInfo.getForePaddingTop();
        int paddingBottom = isOplusCustomizedAndDefaultSkin() ? backInfo.getOplusForePaddingBottom()
                : backInfo.getForePaddingBottom();

        int width = iw + paddingLeft + paddingRight;
        int height = ih + paddingTop + paddingBottom;

        float ratio = mInputViewParams.getScale();

        if (!isOplusCustomizedAndDefaultSkin())
        {
            width = (int) Math.max(width, ratio * backInfo.getMinBalloonWidth());
            height = (int) Math.max(height, ratio * backInfo.getMinBalloonHeight());
        }

        // Remembered so update() can move this balloon, and a new balloon starts with no vertical
        // shift.
        mPreForeWidth = width;
        mPreForeHeight = height;
        mOffsetY = 0;
        
        backInfo.setBounds(0, 0, width, height);
        
        // Centres the foreground inside the balloon; the two special skins pin it to their top
        // padding instead.
        int ix = (width - iw) / 2;
        int iy = (height - ih) / 2;
        
        if (isOplusCustomizedAndDefaultSkin())
        {
            iy = backInfo.getOplusForePaddingTop();
        }
        
        front.setBounds(ix, iy, ix + iw, iy + ih);
        front.setHighLightColor(OplusGlobalColorUtil.getThemeColor(mContext, 4178531));

        backInfo.setBalloonForeground(front);
        mPopContentView.setContentGrid(backInfo);

        if (mLocationInWindow == null)
        {
            mLocationInWindow = new int[2];
        }

        calculateBalloonPositions(width, height, backInfo.getBalloonOffsetY(), mLocationInWindow);
        
        // An open balloon is only moved and resized; a hidden one is shown without the fade.
        if (isShowing())
        {
            delayedUpdate(0, mLocationInWindow[0], mLocationInWindow[1], width, height);
        }
        else
        {
            delayedShow(0, mLocationInWindow[0], mLocationInWindow[1], width, height, false);
        }
    }
    
    /**
     * True only for two fixed skin ids. Those skins use alternate padding, size and offset getters
     * and skip the minimum balloon size.
     */
    private boolean isOplusCustomizedAndDefaultSkin()
    {
        String skinId = mSettings.getSkinId();
        return "a28e80d0-16f8-11ea-aaef-0800200c9a66".equals(skinId)
                || "b1cffd80-16f8-11ea-aaef-0800200c9a66".equals(skinId);
    }
    
    public void update()
    {
    }

    /**
     * Always clears the current-key state, even when nothing is showing, so the next show() treats
     * any key as new. A long-press balloon is closed through dismiss() whatever the duration. A
     * duration of -1 hides at once; any other value goes through delayedDismiss.
     */
    @Override
    public void dismiss(int duration)
    {
        mCurrentShowId = null;
        mCurrentCode = -1;
        mPreForeWidth = 0;
        mPreForeHeight = 0;
        mOffsetY = 0;
        
        if (!isShowing())
        {
            return;
        }

        Logging.i(TAG, "dismiss: " + duration);
        
        if (mBaloonForeStyle != null && BalloonStyle.isLongPress(mBaloonForeStyle))
        {
            dismiss();
        }
        else
        {
            if (duration == -1)
            {
                realDissmiss();
            }
            else
            {
                delayedDismiss(duration);
            }
        }
    }
    
    /**
     * Based on visibility alone; the fade-out leaves the view VISIBLE, so it still counts as
     * showing until it is hidden.
     */
    private boolean isShowing()
    {
        return mPopContentView.getVisibility() == View.VISIBLE;
    }

    /**
     * Cancels every pending show, update and dismiss message, then hides. It does not reset
     * mCurrentCode.
     */
    public final void dismiss()
    {
        mHandler.removeCallbacksAndMessages(null);
        dismissInternal();
    }

    /**
     * Hides at once, without cancelling messages or resetting the current-key state.
     */
    public final void realDissmiss()
    {
        mPopContentView.setVisibility(View.GONE);
    }

    private void dismissInternal()
    {
        // With the animation setting on, fades out and posts MSG_DISMISS after 200 ms, the
        // animator's duration.
        if (Settings.isOppoAnimWithDefaultSkin())
        {
            balloonShowAndHideAnim(false);
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 200);
        }
        else
        {
            realDissmiss();
        }
    }

    /**
     * Like delayedUpdate and delayedShow, cancels pending messages first so only the latest
     * request survives; a duration of zero or less runs immediately.
     */
    private void delayedDismiss(int duration)
    {
        mHandler.removeCallbacksAndMessages(null);
        if (duration <= 0)
        {
            dismissInternal();
        }
        else
        {
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS, duration);
        }
    }

    private void delayedUpdate(long duration, int x, int y, int width, int height)
    {
        mHandler.removeCallbacksAndMessages(null);
        if (duration <= 0)
        {
            updateInternal(x, y, width, height);
        }
        else
        {
            mHandler.sendMessageDelayed(
                    mHandler.obtainMessage(MSG_UPDATE, new int[] { x, y, width, height }), duration);
        }
    }
    
    /**
     * Places the balloon by margins within the FrameLayout. It relies on the view keeping the
     * FrameLayout.LayoutParams set in the constructor.
     */
    public final void updateInternal(int x, int y, int width, int height)
    {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPopContentView.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        params.width = width;
        params.height = height;
        mPopContentView.setLayoutParams(params);
    }

    private void delayedShow(long duration, int x, int y, int width, int height, boolean isLongPress)
    {
        mHandler.removeCallbacksAndMessages(null);
        if (duration <= 0)
        {
            showInternal(x, y, width, height, isLongPress);
        }
        else
        {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SHOW, new int[] { x, y, width, height }), duration);
        }
    }
    
    private void showInternal(int x, int y, int width, int height, boolean ignoreOffset)
    {
        updateInternal(x, y, width, height);

        // Ends a running fade so its final alpha cannot override this show.
        if (mAnim != null)
        {
            mAnim.end();
        }

        // The fade-in is used only for long-press balloons with the animation setting on; other
        // balloons appear at full opacity.
        if (ignoreOffset && Settings.isOppoAnimWithDefaultSkin())
        {
            balloonShowAndHideAnim(true);
        }
        else
        {
            mPopContentView.setAlpha(1.0f);
            mPopContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animates this manager's "alpha" property from 0 to 1 or from 1 to 0 over 200 ms; setAlpha
     * forwards each value to the balloon view. Ending the animator before changing its values
     * stops an earlier fade from finishing over the new one. Only showing changes visibility here.
     */
    private void balloonShowAndHideAnim(boolean isShowing)
    {
        if (mAnim == null)
        {
            mAnim = ObjectAnimator.ofFloat(this, "alpha", 0, 1.0f);
            mAnim.setDuration(200);
            mAnim.setInterpolator(new PathInterpolator(0.4f, 0.0f, 0.2f, 1f));
        }

        mAnim.end();
        
        if (isShowing)
        {
            mAnim.setFloatValues(0, 1.0f);
        }
        else
        {
            mAnim.setFloatValues(1.0f, 0);
        }
        
        mAnim.start();
        
        if (isShowing)
        {
            mPopContentView.setVisibility(View.VISIBLE);
        }
    }
    
    private void setAlpha(float alpha)
    {
        mPopContentView.setAlpha(alpha);
    }
    
    /**
     * Host view position minus input-area position, both in window coordinates. Example: host at
     * (0, 900) and area at (0, 600) give (0, 300). Missing views give (0, 0).
     */
    private void getLocationBetweenHost(int[] location)
    {
        int x = 0;
        int y = 0;

        if (mHostView != null && mInputArea != null)
        {
            mHostView.getLocationInWindow(location);

            x = location[0];
            y = location[1];

            mInputArea.getLocationInWindow(location);

            x -= location[0];
            y -= location[1];
        }

        location[0] = x;
        location[1] = y;
    }

    /**
     * Fills the array with the balloon's margins inside the input area. It centres the balloon
     * over the key and clamps it to the area's left and right edges. The balloon's bottom sits
     * offsetY plus the style offset above the key's top. Example: key x 200, key width 80, balloon
     * width 120 gives x = 200 - 20 = 180 relative to the host.
     */
    private void calculateBalloonPositions(int width, int height, int offsetY, int[] locationOnScreen)
    {
        getLocationBetweenHost(locationOnScreen);
        int x = locationOnScreen[0];
        int y = locationOnScreen[1];

        x = x + mBaloonForeStyle.x - (width - mBaloonForeStyle.width) / 2 + mBaloonForeStyle.offsetX;
        
        if (x < 0)
        {
            x = 0;
        }
        
        if (mInputArea != null)
        {
            if (x + width > mInputArea.getWidth()) {
                x = mInputArea.getWidth() - width;
            }
        }

        y = y + mBaloonForeStyle.y - height - offsetY - mBaloonForeStyle.offsetY;

        locationOnScreen[0] = x;
        locationOnScreen[1] = y;
    }

    private void calculateBalloonPositions(AnchoredPopupWindow window, boolean fullScreen, int screenWidth, int screenHeight,
            BalloonContentGrid viewInfo, int locationOnScreen[])
    {
        locationOnScreen[0] = 0;
        locationOnScreen[1] = 0;

        int popupX = mBaloonForeStyle.x - (window.getWidth() - mBaloonForeStyle.width) / 2 + mBaloonForeStyle.offsetX;
        
        if (popupX < 0)
        {
            popupX = 0;
        }
        
        int popupY = mBaloonForeStyle.y - screenHeight - viewInfo.getBalloonOffsetY() - mBaloonForeStyle.offsetY;

        popupX = reCalculateXPosition(window, popupX, screenWidth);

        if (FloatKeyboardState.isFloatAvailable())
        {
            int x = popupX;
            int y = popupY;
            int[] xy = FloatKeyboardState.getWindowLocation();
            x += xy[0];
            y += xy[1];
            locationOnScreen[0] = x;
            locationOnScreen[1] = y;
            return;
        }

        WindowUtils.getWindowLocation(mInputView, locationOnScreen, Gravity.LEFT | Gravity.TOP, popupX, popupY);
        if (mInputView instanceof InputView) {
            locationOnScreen[1] += ((InputView)mInputView).getPopupHeight();
        }
    }

    private static int reCalculateXPosition(AnchoredPopupWindow window, int popupX, int screenWidth)
    {
        int left = 0;
        int right = window.getAnchorView().getWidth() - screenWidth;

        if (popupX > right)
        {
            popupX = right;
        }
        else if (popupX < left)
        {
            popupX = left;
        }

        return popupX;
    }

    /**
     * False, meaning no balloon, for key -1069 with no candidates, for key -1096 when the decode
     * result is a contact or search-suggestion prediction, and for key -1006 when mode 32 is not
     * 0.
     */
    private boolean checkValid(int keyCode)
    {
        DecodeResult decodeResult = mInputData.getDecodeResult();
        boolean isEmpty = (decodeResult == null || decodeResult.getCandidateWordCount() <= 0) ? true : false;
        return !((keyCode == -1069 && isEmpty)
                || (keyCode == -1096 && decodeResult != null && (SmartResultType
                        .isContactPredict(decodeResult.getResultType())
                        || SmartResultType.isSearchSuggestionPredict(decodeResult.getResultType())))
                || (keyCode == -1006 && mInputMode.getMode(32) != 0));
    }

    /**
     * Drops the style; the next initStyle creates a fresh one.
     */
    public void recycle()
    {
        mBaloonForeStyle = null;
    }

    /**
     * 销毁气泡管理器
     */
    public void destroy()
    {
        // Blocks further shows, clears the current-key state, and hides any visible balloon, with
        // a fade if the animation setting is on.
        mDestroy = true;
        dismiss(0);
    }

    public void onStartInputView(EditorInfo attribute)
    {
        // Reads the balloon setting again at each input session, so a changed setting takes effect
        // without rebuilding the manager.
        mBalloonEnabled = Settings.isBalloonEnable();
    }
}
