/*
 * Draws a round direction pad, with four arcs around a central select button, and turns touch and
 * hover events into direction or centre key codes. handleTouch classifies each point with
 * getTouchArea, packs the press phase and area into pressedState, and calls invalidate so that
 * draw repaints the ring, the pressed arc, the arrow icons and the centre label from that one
 * value. Each press also posts a delayed message to NavigationHandler. If the same pressedState
 * still holds when it fires, startRepeatDelete and repeatKey keep sending that direction on a
 * timer until release or cancel empties the queue. Hit-testing uses centerX, centerY and
 * outerDiameter, which draw computes, and innerDiameter, which updateLoc computes.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.util.Locale;

/**
 * 圆盘九宫格方向区
 */
public class CircleNavigationArea extends GridGroup {

    //外圆
    private int outerDiameter;

    //内圆
    private int innerDiameter;

    //按下时方向弧的绘制区域
    private RectF arcBounds;

    //悬停时所在的区域
    private int touchArea = -1;

    //外圆描边颜色
    private int ringColor;

    /**
     * Negative key codes wrapped in KeyTouchData for the candidate manager and the key manager;
     * dispatchArea, startRepeatDelete and repeatKey map touch areas onto them.
     */
    private static final int KEY_LEFT = -1041;

    private static final int KEY_UP = -1042;

    private static final int KEY_RIGHT = -1043;

    private static final int KEY_DOWN = -1044;

    /**
     * The two centre codes are chosen by the darkMode flag given to the constructor, not by the
     * dark mode that draw detects each frame.
     */
    private static final int KEY_CENTER_LIGHT = -1034;

    private static final int KEY_CENTER_DARK = -1035;

    // 触摸区域
    private static final int TOUCH_CENTER = 0;

    /**
     * Area values double as arc indexes. drawKeys starts an arc at (area - 1) * 90 - 45 degrees,
     * so RIGHT spans -45..45 and DOWN spans 45..135, clockwise on screen, which matches the angle
     * ranges in getTouchArea and the icon loop's i + 1.
     */
    private static final int TOUCH_RIGHT = 1;

    private static final int TOUCH_DOWN = 2;

    private static final int TOUCH_LEFT = 3;

    private static final int TOUCH_UP = 4;

    /**
     * Marks a point on or outside the outer circle; it never dispatches a key and never draws a
     * pressed arc.
     */
    private static final int TOUCH_DEFAULT = 5;

    // 按压状态, 占pressedState的高4位
    private static final int STATE_DOWN = 0x00;

    /**
     * Only STATE_DOWN is treated as pressed when drawing or repeating; UP and CANCEL both render
     * as released.
     */
    private static final int STATE_UP = 0x10;

    private static final int STATE_CANCEL = 0x30;

    /**
     * Unscaled inner diameter; updateLoc multiplies it by the smaller of the two scale factors.
     */
    private int baseInnerSize;
    /**
     * Shares this view's pending repeat messages; up, hover exit and cancel clear them all with
     * removeCallbacksAndMessages(null).
     */
    private NavigationHandler handler = new NavigationHandler(this);
    /**
     * Candidate manager, which may still be null at construction time if the grid is not attached
     * yet; handleTouch and repeatKey retry the lookup.
     */
    private SuggestionView keyboardController;
    /**
     * Direction and centre key objects are created on first dispatch and then reused, one per
     * code.
     */
    private KeyTouchData leftKey;
    private KeyTouchData rightKey;
    private KeyTouchData upKey;
    private KeyTouchData downKey;
    private KeyTouchData centerKey;
    private KeyTouchData centerDarkKey;
    private int baseOuterSize;
    /**
     * Set once a long press turns into repeating and cleared on up, hover exit or cancel.
     */
    private boolean repeatActive = false;
    private boolean darkMode;
    // 高4位为按压状态, 低4位为触摸区域
    private int pressedState = STATE_CANCEL | TOUCH_CENTER;
    private Paint outerRingPaint;
    private int baseRingColor;
    private String selectLabel;
    private TextPaint labelPaint;
    private int textColor;
    private int centerX;
    private Paint keyArcPaint;
    private Paint fillPaint;
    private Paint innerFillPaint;
    private RectF outerBounds;
    /**
     * Ring stroke set by setRingStyle. draw subtracts it from the shorter view side so the stroke
     * stays in bounds; for a 200x160 view with stroke 2, outerDiameter becomes 158.
     */
    private float strokeWidth = 2f;
    /**
     * Also set by setRingStyle, and used to inset the direction arcs and the centre disc.
     */
    private float baseStrokeWidth = 2f;
    /**
     * One arrow icon drawn four times, with the canvas rotated between draws; drawKeys uses it
     * without a null check, so setKeyDrawable must run before the first draw.
     */
    private MultiColorTextDrawable keyDrawable;
    private int centerY;
    /**
     * Cached intrinsic icon size from setKeyDrawable; keyIconX and keyIconY are recomputed each
     * frame from it.
     */
    private int keyIconWidth;
    private RectF innerBounds;
    private int keyIconHeight;
    private int keyIconX;
    private int keyIconY;

    /**
     * Resolves the candidate manager only if the attach interface already exists, and loads the
     * localized centre label.
     */
    public CircleNavigationArea(Context context, boolean isDarkMode) {
        super(context);
        darkMode = isDarkMode;
        keyboardController = null;
        InputEnvironment2 inputEnvironment = (InputEnvironment2) this.getAttachInterface();
        if (inputEnvironment != null) {
            keyboardController = inputEnvironment.getCandidateManager();
        }
        selectLabel = context.getString(StringRes3.select);
    }


    /**
     * Unscaled outer diameter, which updateLoc scales.
     */
    public void setBaseOuterSize(int baseOuterSize) {
        this.baseOuterSize = baseOuterSize;
    }


    public void setBaseInnerSize(int baseInnerSize) {
        this.baseInnerSize = baseInnerSize;
    }


    /**
     * Stores both a working and a base copy of the colour and the stroke width.
     */
    public void setRingStyle(int color, float strokeWidth) {
        this.ringColor = color;
        this.baseRingColor = color;

        this.strokeWidth = strokeWidth;
        this.baseStrokeWidth = strokeWidth;
    }

    /**
     * Caches the icon's intrinsic size, which drawKeys uses to place and bound each of the four
     * copies.
     */
    public void setKeyDrawable(MultiColorTextDrawable drawable) {
        this.keyDrawable = drawable;
        keyIconWidth = drawable.getIntrinsicWidth();
        keyIconHeight = drawable.getIntrinsicHeight();
    }

    /**
     * Passes the new highlight colour on to the arrow icon as well as to the base grid.
     */
    @Override
    public void onHighLightColorChanged(int color) {
        super.onHighLightColorChanged(color);
        if (keyDrawable != null) {
            keyDrawable.setHighLightColor(color);
        }
    }

    /**
     * Runs when the 400 ms press timer fires, with the pressedState captured at press time. Repeat
     * starts only if that exact state is still current, so a release, a cancel or a hover move to
     * another area makes the equality fail. Centre and outside presses never repeat. For example,
     * a left press stores state 0x03, which maps to KEY_LEFT.
     */
    public void startRepeatDelete(int state) {
        if (pressedState == state && (pressedState & 0xf0) == STATE_DOWN) {
            int area = pressedState & 0xf;
            if (area == TOUCH_RIGHT || area == TOUCH_DOWN || area == TOUCH_LEFT || area == TOUCH_UP) {
                repeatActive = true;
                int keyCode;
                switch (area) {
                    case TOUCH_DOWN:
                        keyCode = KEY_DOWN;
                        break;
                    case TOUCH_LEFT:
                        keyCode = KEY_LEFT;
                        break;
                    case TOUCH_UP:
                        keyCode = KEY_UP;
                        break;
                    default:
                        keyCode = KEY_RIGHT;
                        break;
                }
                // The first repeated key is sent only after the repeat timeout, not immediately;
                // repeatKey then sends it and schedules the next one.
                Message msg = handler.obtainMessage(NavigationHandler.TYPE_REPEAT_KEY, keyCode);
                handler.sendMessageDelayed(msg, GridConfiguration.getRepeatProcessDeleteTimeout());
            }
        }
    }

    /**
     * Sends the key once and posts itself again, forming a loop that runs until up, hover exit or
     * cancel removes all messages. When repeatActive is false, pending messages are dropped before
     * the send.
     */
    public void repeatKey(int keyCode) {
        if (!repeatActive) {
            handler.removeCallbacksAndMessages(null);
        }
        if (keyboardController == null) {
            InputEnvironment2 inputEnvironment = (InputEnvironment2) this.getAttachInterface();
            if (inputEnvironment != null) {
                keyboardController = inputEnvironment.getCandidateManager();
            }
        }
        if (keyboardController != null) {
            // Each repeat wraps the code in a fresh KeyTouchData rather than in the cached
            // direction keys.
            keyboardController.checkKey(new KeyTouchData(keyCode), 0);

        }
        Message msg = handler.obtainMessage(NavigationHandler.TYPE_REPEAT_KEY, keyCode);
        handler.sendMessageDelayed(msg, GridConfiguration.getRepeatProcessDeleteTimeout());
    }

    /**
     * Uses the smaller scale so the pad stays circular; with scaleX 1.2, scaleY 0.8 and a base of
     * 200, the outer diameter becomes 160.
     */
    @Override
    public void updateLoc(float scaleX, float scaleY) {

        super.updateLoc(scaleX, scaleY);
        float scale = scaleX < scaleY ? scaleX : scaleY;
        this.outerDiameter = (int) (baseOuterSize * scale);
        this.innerDiameter = (int) (baseInnerSize * scale);
    }

    @Override
    public boolean touchEvent(MotionEvent touch) {

        return handleTouch(touch);
    }

    @Override
    public boolean hoverEvent(MotionEvent hover) {
        return handleTouch(hover);
    }

    /**
     * Handles touch and hover alike and always returns true, so every event is consumed.
     */
    private boolean handleTouch(MotionEvent motionEvent) {
        if (keyboardController == null) {
            InputEnvironment2 inputEnvironment = (InputEnvironment2) this.getAttachInterface();
            if (inputEnvironment != null) {
                keyboardController = inputEnvironment.getCandidateManager();
            }
        }
        final int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN://press
            case MotionEvent.ACTION_HOVER_ENTER:
                final int area = getTouchArea(motionEvent.getX(), motionEvent.getY());
                // Only a hover entry with no tracked hover area sends key-down at once. A touch
                // down just records the area, and the key itself is sent on release.
                if (touchArea == -1 && action == MotionEvent.ACTION_HOVER_ENTER) {
                    touchArea = area;
                    dispatchArea(area, false, true);
                }
                pressedState = STATE_DOWN | (area & 0xf);
                invalidate();
                // Vibrates using the stored vibrate-duration setting, defaulting to 0.
                int type = Settings.getInt("setting_vibrate_duration", 0);
                VibrateHelper.vibrateKeyWithMultiLevelIfNeed(mContext, type, 2);
                // The long-press timer carries the current pressedState so that startRepeatDelete
                // can check the press has not changed.
                handler.sendMessageDelayed(handler.obtainMessage(NavigationHandler.TYPE_REPEAT_KEY_TIME, pressedState), 400);
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                final int hoverMoveArea = getTouchArea(motionEvent.getX(), motionEvent.getY());
                // Dispatches only when the hovered area changes, giving one key-down per area
                // crossed.
                if (touchArea != hoverMoveArea) {
                    touchArea = hoverMoveArea;
                    pressedState = STATE_DOWN | (hoverMoveArea & 0xf);
                    invalidate();
                    dispatchArea(hoverMoveArea, false, true);
                }
                break;
            // Moves are ignored, so pressedState keeps the area of the down. Sliding to another
            // area and releasing there sends no key, and a long press keeps repeating the original
            // direction.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
            case MotionEvent.ACTION_UP://up
                repeatActive = false;
                touchArea = -1;
                handler.removeCallbacksAndMessages(null);
                int upArea = getTouchArea(motionEvent.getX(), motionEvent.getY());
                int upState = pressedState & 0xf;
                // A key fires only when the release lands in the same area as the press and inside
                // the circle. Pressing and releasing on the up arc sends KEY_UP to checkKey, while
                // releasing off the pad only marks the state as up.
                if (upArea == upState && upArea != TOUCH_DEFAULT && upState != TOUCH_DEFAULT) {
                    pressedState = STATE_UP | (upArea & 0xf);
                    dispatchArea(upArea, true, false);
                } else {
                    pressedState = STATE_UP | (upArea & 0xf);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                repeatActive = false;
                handler.removeCallbacksAndMessages(null);
                // Records the area under the cancel point with the CANCEL phase, which draws as
                // released.
                int cancellArea = getTouchArea(motionEvent.getX(), motionEvent.getY());
                pressedState = (cancellArea & 0xf) | STATE_CANCEL;
                invalidate();
                break;
            default:
        }
        return true;
    }

    /**
     * Maps an area to its cached key object. isKeyCode sends it to the candidate manager's
     * checkKey, and isKeyDown sends it to the key manager's onKeyDown. Nothing happens when the
     * candidate manager is null, even for key-down, or when the area is TOUCH_DEFAULT.
     */
    private void dispatchArea(int touchArea, boolean isKeyCode, boolean isKeyDown) {
        KeyTouchData key = null;
        if (keyboardController != null) {
            if (touchArea == TOUCH_RIGHT) {
                if (Logging.isDebugLogging()) {
                    Logging.i("CircleNavigationArea", "Click right");
                }
                if (rightKey == null) {
                    rightKey = new KeyTouchData(KEY_RIGHT);
                }
                key = rightKey;
            } else if (touchArea == TOUCH_DOWN) {
                if (Logging.isDebugLogging()) {
                    Logging.i("CircleNavigationArea", "Click down");
                }
                if (downKey == null) {
                    downKey = new KeyTouchData(KEY_DOWN);
                }
                key = downKey;
            } else if (touchArea == TOUCH_LEFT) {
                if (Logging.isDebugLogging()) {
                    Logging.i("CircleNavigationArea", "Click left");
                }
                if (leftKey == null) {
                    leftKey = new KeyTouchData(KEY_LEFT);
                }
                key = leftKey;
            } else if (touchArea == TOUCH_UP) {
                if (Logging.isDebugLogging()) {
                    Logging.i("CircleNavigationArea", "Click up");
                }
                if (upKey == null) {
                    upKey = new KeyTouchData(KEY_UP);
                }
                key = upKey;
            } else if (touchArea == TOUCH_CENTER) {
                if (darkMode) {
                    if (centerDarkKey == null) {
                        centerDarkKey = new KeyTouchData(KEY_CENTER_DARK);
                    }
                    key = centerDarkKey;
                } else {
                    if (centerKey == null) {
                        centerKey = new KeyTouchData(KEY_CENTER_LIGHT);
                    }
                    key = centerKey;
                }
            }
            if (key != null) {
                if (isKeyCode) {
                    keyboardController.checkKey(key, 0);
                }
                if (isKeyDown) {
                    // getAttachedController reads the key manager from the attach interface each
                    // call.
                    getAttachedController().onKeyDown(key);
                }
            }
        }
    }

    /**
     * Classifies a point by its distance from the centre: on or beyond the outer radius it is
     * outside, within the inner radius it is the centre, and in the ring between them it is
     * classified by angle. Radii come from integer division of the diameters.
     */
    private int getTouchArea(float x, float y) {
        int area = TOUCH_DEFAULT;
        if (Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2)) >= outerDiameter / 2) {
            area = TOUCH_DEFAULT;
            if (Logging.isDebugLogging()) {
                Logging.i("CircleNavigationArea", "getTouchArea area = " + area);
            }
        } else if (Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2)) <= innerDiameter / 2) {
            area = TOUCH_CENTER;
            if (Logging.isDebugLogging()) {
                Logging.i("CircleNavigationArea", "getTouchArea area = " + area);
            }
        } else {
            // 用余弦定理求触点相对圆心的角度, 0度为正右方, 顺时针增加
            final float a = (float) Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
            // In the triangle used by the law of cosines, a is the point's distance from the
            // centre, b is the outer radius and c is the distance from the point to the circle's
            // rightmost point. acos gives 0..180 degrees, and a point above the centre flips to
            // 360 minus that. For centre (100,100), b 100 and point (100,150): a is 50, c is about
            // 111.8, the cosine is 0, the angle is 90 and the area is DOWN.
            final float b = outerDiameter / 2;
            final float c = (float) Math.sqrt(Math.pow(x - (centerX + outerDiameter / 2), 2) + Math.pow(y - centerY, 2));
            float arcDeg;
            // a + b equals c only when the point lies on the horizontal axis left of the centre,
            // where the triangle collapses; the fallback returns 0 to the right and 180 to the
            // left.
            if ((a + b) > c) {
                arcDeg = (float) (Math.acos((Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c, 2)) / (2.0f * a * b)) * 180 / Math.PI);
                if (y < centerY) {
                    arcDeg = 360 - arcDeg;
                }
            } else if (x > centerX) {
                arcDeg = 0;
            } else {
                arcDeg = 180;
            }
            if (Logging.isDebugLogging()) {
                Logging.i("CircleNavigationArea", "calculate arc = " + arcDeg);
            }
            // Boundaries go to the first matching range, so 45 counts as right, 135 as down and
            // 225 as left.
            if (arcDeg <= 45 || arcDeg >= 315) {
                area = TOUCH_RIGHT;
            } else if (arcDeg <= 135) {
                area = TOUCH_DOWN;
            } else if (arcDeg <= 225) {
                area = TOUCH_LEFT;
            } else {
                area = TOUCH_UP;
            }
            if (Logging.isDebugLogging()) {
                Logging.i("CircleNavigationArea", "getTouchArea area = " + area);
            }
        }

        return area;
    }

    /**
     * Each frame recomputes the centre from the grid's left and top plus half its size, and the
     * outer diameter from the shorter side minus the stroke. Dark mode holds when it is enabled
     * and the keyboard theme id matches a fixed id, or when emulation mode is on. Light mode needs
     * not-dark and a stored theme id equal to the default one; a missing setting counts as a
     * match. The ring, keys and centre are painted in that order, so the centre disc covers the
     * inner ends of the arcs.
     */
    @Override
    public void draw(Canvas canvas) {

        if (Logging.isDebugLogging()) {
            Logging.i("CircleNavigationArea", "on Draw");
        }
        centerX = getLeft() + mWidth / 2;
        centerY = getTop() + mHeight / 2;
        outerDiameter = (int) ((mWidth > mHeight ? mHeight : mWidth) - strokeWidth);


        boolean isDarkMode = false;

        //当前键盘是暗黑模式
        if (RunConfig.isDarkModeEnabled() && getAttachInterface() instanceof InputEnvironment2) {
            ConfigProvider configProvider = ((InputEnvironment2) getAttachInterface()).getSettingsManager();
            if (configProvider != null) {
                String keyboardId = configProvider.getKeyboard().getThemeId();
                isDarkMode = keyboardId.equalsIgnoreCase("a28e80d0-16f8-11ea-aaef-0800200c9a66");
            }

        }
        if (Settings.isEmulationModeEnabled()) {
            isDarkMode = true;
        }
        //非暗黑时, 根据主题表现
        boolean isLightMode = !isDarkMode && TextUtils.equals(
                Settings.getString("theme_id", "b1cffd80-16f8-11ea-aaef-0800200c9a66"),
                "b1cffd80-16f8-11ea-aaef-0800200c9a66");
        drawRing(canvas, isLightMode, isDarkMode);
        drawKeys(canvas, isDarkMode);
        drawCenter(canvas, isDarkMode);
    }

    /**
     * Reuses the bounds rectangle. The paints are built on the first draw only, so the mode-based
     * colours chosen here follow whatever mode that first frame saw.
     */
    private void drawRing(Canvas canvas, boolean isLightMode, boolean isDarkMode){
        if (outerBounds == null){
            outerBounds = new RectF(
                    centerX - outerDiameter  / 2,
                    centerY - outerDiameter / 2,
                    centerX + outerDiameter / 2,
                    centerY + outerDiameter / 2);
        } else {
            outerBounds.set(
                    centerX - outerDiameter  / 2,
                    centerY - outerDiameter / 2,
                    centerX + outerDiameter / 2,
                    centerY + outerDiameter / 2);
        }
        if (outerRingPaint == null){
            outerRingPaint = new Paint();
            outerRingPaint.setAntiAlias(true);
            outerRingPaint.setDither(true);
            outerRingPaint.setStrokeWidth(isDarkMode ? 2.0f : 1.0f);
            outerRingPaint.setStyle(Paint.Style.STROKE);
            if (isLightMode) {
                outerRingPaint.setColor(0x33000000);
            } else if (isDarkMode) {
                outerRingPaint.setColor(0x33ffffff);
            }
            outerRingPaint.setColor(ringColor);
        }
        canvas.drawArc(outerBounds, 0.0f, 360.0f, false, outerRingPaint);
        if (fillPaint == null){
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setDither(true);
            fillPaint.setStyle(Paint.Style.FILL);
            if (isLightMode) {
                fillPaint.setColor(0x4CD3D3D7);
            } else if (isDarkMode) {
                fillPaint.setColor(0xff404040);
            } else {
                fillPaint.setColor(Color.parseColor("#26FFFFFF"));
            }
        }
        canvas.drawArc(outerBounds, 0.0f, 360.0f, false, fillPaint);
    }

    /**
     * The arc stroke width fills the band between the circles minus half of each stroke. With
     * outerDiameter 158, innerDiameter 80 and both strokes 2, it is 79 - 40 - 1 - 1 = 37.
     */
    private void drawKeys(Canvas canvas, boolean isDarkMode){
        // 方向弧的线宽: 内外圆之间去掉两侧描边后的宽度
        float borderRadius = outerDiameter / 2.0f - innerDiameter / 2.0f - strokeWidth / 2.0f - baseStrokeWidth / 2.0f;
        if (arcBounds == null) {
            // Insetting by half the stroke plus half the arc width centres the thick stroke in the
            // band. In the example above the path radius is 59.5, and the stroke covers radii 41
            // to 78.
            arcBounds = new RectF(
                    centerX - outerDiameter  / 2.0f + strokeWidth / 2.0f + borderRadius/2,
                    centerY - outerDiameter / 2.0f + strokeWidth / 2.0f + borderRadius/2,
                    centerX + outerDiameter / 2.0f - strokeWidth / 2.0f - borderRadius/2,
                    centerY + outerDiameter / 2.0f - strokeWidth / 2.0f - borderRadius/2);
        } else {
            arcBounds.set(
                    centerX - outerDiameter / 2.0f + strokeWidth / 2.0f + borderRadius/2,
                    centerY - outerDiameter / 2.0f + strokeWidth / 2.0f + borderRadius/2,
                    centerX + outerDiameter / 2.0f - strokeWidth / 2.0f - borderRadius/2,
                    centerY + outerDiameter / 2.0f - strokeWidth / 2.0f - borderRadius/2);
        }
        if (keyArcPaint == null) {
            keyArcPaint = new Paint();
            keyArcPaint.setAntiAlias(true);
            keyArcPaint.setDither(true);
            keyArcPaint.setStyle(Paint.Style.STROKE);
            // The pressed colour comes from the key background's pressed state when it is a
            // MultiColorDrawable, otherwise from a fixed grey chosen by mode.
            if (mKeyBackground != null && mKeyBackground instanceof MultiColorDrawable){
                MultiColorDrawable multiColorDrawable = (MultiColorDrawable) mKeyBackground;
                int color = multiColorDrawable.getColor(KeyState.PRESSED_SET);
                keyArcPaint.setColor(color);
            } else {
                int color = isDarkMode ? Color.parseColor("#404040") : Color.parseColor("#C8C8C8");
                keyArcPaint.setColor(color);
            }
        }
        // The width is reapplied every frame because the diameters can change, and the style is
        // reset because drawCenter switches this paint to FILL.
        keyArcPaint.setStrokeWidth(borderRadius);
        boolean isPressed = (pressedState & 0xf0) == STATE_DOWN;
        int area = pressedState & 0xf;
        if (isPressed && area != TOUCH_DEFAULT && area != TOUCH_CENTER) {
            keyArcPaint.setStyle(Paint.Style.STROKE);
            // For LEFT (3) the sweep starts at 135 degrees and covers 135..225, the same range
            // getTouchArea maps to left.
            canvas.drawArc(arcBounds, (area - 1) * 90 - 45, 90, false, keyArcPaint);
        }

        // The icon sits halfway across the band on the right side and is centred vertically. Each
        // pass rotates the canvas 90 degrees about the centre, so i = 0..3 draw right, down, left
        // and up, matching areas i + 1. The four turns add up to 360, leaving drawCenter
        // unrotated.
        keyIconX = centerX + outerDiameter / 2 - (outerDiameter / 2 - innerDiameter / 2) / 2 - keyIconWidth / 2;
        keyIconY = centerY - keyIconHeight / 2;
        for (int i = 0; i < 4; i++) {
            if (isPressed && (i + 1) == area) {
                keyDrawable.setState(KeyState.PRESSED_SET);
            } else {
                keyDrawable.setState(KeyState.NORMAL_SET);
            }
            keyDrawable.setBounds(keyIconX,
                    keyIconY,
                    keyIconX + keyIconWidth,
                    keyIconY + keyIconHeight);
            keyDrawable.draw(canvas);
            canvas.rotate(90, centerX, centerY);
        }
    }

    private void drawCenter(Canvas canvas, boolean isDarkMode){
        if (innerBounds == null){
            innerBounds = new RectF(
                    centerX - innerDiameter / 2.0f,
                    centerY - innerDiameter / 2.0f,
                    centerX + innerDiameter / 2.0f,
                    centerY + innerDiameter / 2.0f);
        } else {
            innerBounds.set(
                    centerX - innerDiameter / 2.0f,
                    centerY - innerDiameter / 2.0f,
                    centerX + innerDiameter / 2.0f,
                    centerY + innerDiameter / 2.0f);
        }
        if (innerFillPaint == null) {
            innerFillPaint = new Paint();
            innerFillPaint.setAntiAlias(true);
            if (isDarkMode){
                innerFillPaint.setColor(Color.parseColor("#1AFFFFFF"));
            } else {
                innerFillPaint.setColor(Color.parseColor("#FFFAFAFA"));
            }
            innerFillPaint.setDither(true);
            innerFillPaint.setStyle(Paint.Style.FILL);
        }
        // The disc is inset by half the base stroke so it stays inside the ring band's inner edge.
        canvas.drawCircle(centerX, centerY, innerDiameter / 2.0f - baseStrokeWidth / 2.0f, innerFillPaint);

        // A centre press reuses keyArcPaint with FILL, which relies on drawKeys having created
        // that paint earlier in the same draw.
        if ((pressedState & 0xf0) == STATE_DOWN && (pressedState & 0xf) == TOUCH_CENTER){
            keyArcPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, innerDiameter / 2.0f - baseStrokeWidth / 2.0f, keyArcPaint);
        }

        // The label paint is created once; its 14 dp size is overwritten below whenever a settings
        // manager is available.
        if (labelPaint == null) {
            labelPaint = new TextPaint();
            labelPaint.setColor(textColor);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            labelPaint.setTextSize(ConvertUtils.convertDipOrPx(mContext, 14));
            labelPaint.setAntiAlias(true);
            labelPaint.setDither(true);
        }
        FontUtils.resetSystemFontWeight(labelPaint);
        ConfigProvider configProvider = getAttachInterface() instanceof InputEnvironment2
                ? ((InputEnvironment2) getAttachInterface()).getSettingsManager() : null;
        // The text size is scaled by the average of the configured height and scale; with 1.0 and
        // 1.2 it becomes 1.1 times 14 dp.
        if (configProvider != null) {
            float hScale = configProvider.getHeight();
            float scale = hScale + configProvider.getScale();
            float rt_scale = scale / 2.0f;
            labelPaint.setTextSize(rt_scale * ConvertUtils.convertDipOrPx(mContext, 14));
        }


        boolean isPressed = (pressedState & 0xf0) == STATE_DOWN;
        int area = pressedState & 0xf;
        if (isPressed && area == TOUCH_CENTER) {
            // The label colour comes from the key foreground's pressed or normal state, with fixed
            // blue or black when there is no foreground.
            if (mKeyForeground != null){
                int pressedColor = mKeyForeground.getColor(KeyState.PRESSED_SET);
                labelPaint.setColor(pressedColor);
            } else {
                labelPaint.setColor(0xff0000ff);
            }
        } else {
            if (mKeyForeground != null){
                int normalColor = mKeyForeground.getColor(KeyState.NORMAL_SET);
                labelPaint.setColor(normalColor);
            } else {
                labelPaint.setColor(0xff000000);
            }
        }
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Subtracting half of top plus bottom centres the glyphs vertically. With top -20 and
        // bottom 6 the baseline lands at centerY + 7.
        canvas.drawText(selectLabel, centerX, centerY - (top)/2 - (bottom)/2, labelPaint);
    }

    /**
     * Reloads the centre label so it follows a language change.
     */
    @Override
    public void updateLocale(Locale locale) {
        super.updateLocale(locale);
        if (mContext != null) {
            this.selectLabel = mContext.getString(StringRes3.select);
        }
    }

    /**
     * Expects an attached InputEnvironment2 and reads its key manager on every call.
     */
    private TalkbackListener getAttachedController() {
        InputEnvironment2 inputEnvironment = (InputEnvironment2) this.getAttachInterface();
        return inputEnvironment.getKeyManager();
    }
}
