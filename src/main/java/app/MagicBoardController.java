/*
 * Drives a floating voice-input board with two popups. One holds a speech ball, four gesture
 * arrows and left and right tip panels. The other is full-screen and ignores touches, and shows a
 * particle burst when text is committed. Every visual change runs through setState, which checks a
 * fixed transition table and then runs the entry action for the new state. Gestures from
 * GestureTouchListener start or stop recording through the host, drag the board or show the
 * arrows. Delayed IdleTask, TimeoutTask and PositionTask runnables later change the state or move
 * the particle anchor.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.magickeyboard.view.ring.SpeechBallView;

public class MagicBoardController implements MagicKeyboardView, MagicBoardTouchListener, View.OnClickListener {
    private static final String TAG = MagicBoardController.class.getSimpleName();

    /**
     * Root of the inflated board layout. Every findView lookup searches under it, so it must be
     * inflated before any tip or arrow view is bound.
     */
    public ViewGroup boardView;

    private Context context;
    private KeyboardState host;
    /**
     * Each runnable is created on first use and then reused. The idle and timeout tasks are posted
     * on the speech ball and the position task on the particle container.
     */
    private Runnable idleRunnable;
    private Runnable timeoutRunnable;
    private Runnable positionRunnable;
    /**
     * Text for the tip panels, set by showError and commitText.
     */
    private String tipText;

    // Tip views - left side
    private View leftTipLayout;
    private TextView leftTipText;
    private View closeLeftButton;
    private View leftDivider;

    // Gesture arrows
    private View leftArrow;
    private View upArrow;
    private View rightArrow;
    private View downArrow;

    // Animation controllers
    private TranslateAnimation downArrowAnim;
    private TranslateAnimation upArrowAnim;
    private TranslateAnimation rightArrowAnim;
    private TranslateAnimation leftArrowAnim;

    // Tip views - right side
    private View rightTipLayout;
    private TextView rightTipText;
    private View closeRightButton;
    private View rightDivider;

    // State
    private int state;

    // Particle system
    private FrameLayout particleContainer;
    private View particleAnchor;
    private Bitmap[] particleBitmaps;
    /**
     * Screen positions of the particle container and of the speech ball centre. updatePosition
     * fills them and reuses them between calls.
     */
    private int[] containerLocation;
    private int[] ballLocation;

    // Voice ball view
    private SpeechBallView speechBall;

    private FixedPopupWindow boardWindow;
    private FixedPopupWindow particleWindow;

    /**
     * Screen height recorded when the board was last shown or moved; getKeyboardHeight compares
     * the current height against it.
     */
    private int lastScreenHeight;

    public MagicBoardController(Context context, KeyboardState host) {
        this.context = context;
        this.host = host;
        createViews();
    }

    /**
     * Order matters: the popup must exist before setContentView, and bindTipViews needs boardView
     * from inflateBoardView.
     */
    public void createViews() {
        createPopupWindow();
        inflateBoardView();
        bindTipViews();
        boardWindow.setContentView(boardView);
    }

    private void inflateBoardView() {
        boardView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_magic_board, null, false);
        DeviceUtil.compatSetBackground((View) boardView, null);
        speechBall = (SpeechBallView) findView(ViewIds.speech_ball_view);
        leftArrow = (View) findView(ViewIds.iv_left_arrow);
        upArrow = (View) findView(ViewIds.iv_up_arrow);
        rightArrow = (View) findView(ViewIds.iv_right_arrow);
        downArrow = (View) findView(ViewIds.iv_down_arrow);
        state = -1;
        // The speech ball's touches become click, drag and long-press callbacks on this
        // controller.
        speechBall.setOnTouchListener(new GestureTouchListener(this));
    }

    private void bindTipViews() {
        leftTipLayout = (View) findView(ViewIds.tip_layout_left);
        leftTipText = (TextView) findView(ViewIds.tv_tip_left);
        closeLeftButton = (View) findView(ViewIds.iv_close_tip_left);
        closeLeftButton.setOnClickListener(this);
        leftDivider = (View) findView(ViewIds.left_tip_divider_view);
        rightTipLayout = (View) findView(ViewIds.tip_layout_right);
        rightTipText = (TextView) findView(ViewIds.tv_tip_right);
        closeRightButton = (View) findView(ViewIds.iv_close_tip_right);
        closeRightButton.setOnClickListener(this);
        rightDivider = (View) findView(ViewIds.right_tip_divider_view);
    }

    /**
     * Transparent wrap-content popup that never takes focus or outside touches. Clipping is off,
     * so the board can sit at offsets partly off screen.
     */
    private void createPopupWindow() {
        boardWindow = new FixedPopupWindow(context);
        boardWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        boardWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        boardWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        boardWindow.setClippingEnabled(false);
        boardWindow.setOutsideTouchable(false);
        boardWindow.setFocusable(false);
        boardWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Records the screen height, asks for state 1 and shows the board. The move to 1 is accepted
     * only from -1, but the popup is shown even when the move is refused.
     */
    @Override
    public void setLocation(int x, int y) {
        if (boardWindow == null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "show magicboard at location failed");
            }
        } else {
            updateScreenHeight();
            setState(1);
            // Bottom-left gravity, so x and y are offsets from the bottom-left corner of the
            // parent's window.
            boardWindow.showAtLocation(host.getView(), Gravity.BOTTOM | Gravity.LEFT, x, y);
        }
    }

    private void updateScreenHeight() {
        lastScreenHeight = DisplayUtils.getAbsScreenHeight(context);
    }

    /**
     * A board that is showing is moved in place. With force it is always dismissed and shown again
     * at the new offset, and a hidden board is simply shown. The screen height is read again
     * afterwards.
     */
    @Override
    public void updateLocation(int x, int y, boolean force) {
        if (boardWindow.isShowing() && !force) {
            boardWindow.update(x, y, -2, -2);
        } else if (force) {
            boardWindow.dismiss();
            boardWindow.showAtLocation(host.getView(), Gravity.BOTTOM | Gravity.LEFT, x, y);
        } else {
            boardWindow.showAtLocation(host.getView(), Gravity.BOTTOM | Gravity.LEFT, x, y);
        }
        updateScreenHeight();
    }

    /**
     * Difference between the height recorded at the last show or move and the current height. For
     * example, 2000 recorded and 1400 now gives 600, which updatePosition uses to raise the
     * particle anchor.
     */
    private int getKeyboardHeight() {
        return lastScreenHeight - DisplayUtils.getAbsScreenHeight(context);
    }

    @Override
    public void reset() {
        setState(-1);
    }

    @Override
    public boolean isShown() {
        return boardWindow.isShowing();
    }

    /**
     * Measures with unspecified specs, so a width is available before the board has been laid out.
     */
    @Override
    public int getWidth() {
        measureView(boardView);
        return boardView == null ? 0 : boardView.getMeasuredWidth();
    }

    private void measureView(View view) {
        if (view != null) {
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            boardView.measure(measureSpec, measureSpec);
        }
    }

    @Override
    public void destroy() {
        releaseBitmaps();
    }

    /**
     * Drops only the array reference. The next commit animation loads the bitmaps again.
     */
    private void releaseBitmaps() {
        if (particleBitmaps != null) {
            particleBitmaps = null;
        }
    }

    /**
     * Runs only while the particle popup is showing and after updatePosition has filled
     * containerLocation. Screen coordinates become container coordinates. The launch angle in
     * degrees is the atan2 of the vertical distance from the anchor to start y and the horizontal
     * distance to end x; for example, 100 px right and 100 px below gives 45.
     */
    @Override
    public void startCommitAnimation(int endX, int endY, int startY) {
        if (particleWindow.isShowing()) {
            if (particleBitmaps == null) {
                loadParticleBitmaps();
            }
            if (containerLocation != null) {
                int centerX = endX - containerLocation[0];
                int centerY = endY - containerLocation[1];
                int startYInContainer = startY - containerLocation[1];
                int[] anchorLocation = new int[2];
                particleAnchor.getLocationInWindow(anchorLocation);
                int anchorCenterX = anchorLocation[0];
                int anchorCenterY = anchorLocation[1];
                Rect startRect = new Rect();
                startRect.left = 0;
                startRect.top = 0;
                startRect.right = 100;
                // The start area is 100 px wide and as tall as the distance from end y to start y.
                startRect.bottom = startYInContainer - centerY;
                int angle = (int) (180.0d * Math.atan2(startYInContainer - anchorCenterY, centerX - anchorCenterX) / 3.141592653589793d);

                ParticleAnimator animator = new ParticleAnimator(particleContainer, 100, particleBitmaps, 800L);
                animator.addAlphaRange(1.0f, 2.0f);
                animator.addAngleRange(0.1f, 0.15f, 45, 90);
                animator.addConstantSpeed(0.01f, angle);
                animator.addFadeOut(400L, new LinearInterpolator());
                animator.setBounds(new Point(centerX, centerY), startRect);
                animator.startFromView(particleAnchor, 100, 400);
            }
        }
    }

    /**
     * Places the particle anchor at the speech ball centre, relative to the particle container and
     * raised by the keyboard height difference. It returns false when the particle popup is hidden
     * or the anchor has no layout params. For example, a ball centre at (540, 1800), a container
     * at (0, 0) and a 600 px difference give margins of 540 and 1200.
     */
    final boolean updatePosition() {
        boolean result;
        if (!particleWindow.isShowing()) {
            result = false;
        } else {
            if (containerLocation == null) {
                containerLocation = new int[2];
            }
            particleContainer.getLocationOnScreen(containerLocation);
            if (ballLocation == null) {
                ballLocation = new int[2];
            }
            speechBall.getLocationOnScreen(ballLocation);
            ballLocation[0] += speechBall.getMeasuredWidth() / 2;
            ballLocation[1] += speechBall.getMeasuredHeight() / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) particleAnchor.getLayoutParams();
            if (params == null) {
                result = false;
            } else {
                params.leftMargin = ballLocation[0] - containerLocation[0];
                params.topMargin = ballLocation[1] - containerLocation[1] - getKeyboardHeight();
                particleAnchor.setLayoutParams(params);
                result = true;
            }
        }
        return result;
    }

    /**
     * Built once as a screen-sized popup that is not touchable, so touches pass through it. Its
     * layout supplies the container and the anchor view.
     */
    private void createParticleWindow() {
        if (particleWindow == null) {
            particleWindow = new FixedPopupWindow(context);
            particleWindow.setWidth(DisplayUtils.getAbsScreenWidth(context));
            particleWindow.setHeight(DisplayUtils.getAbsScreenHeight(context));
            particleWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            particleWindow.setClippingEnabled(false);
            particleWindow.setOutsideTouchable(false);
            particleWindow.setFocusable(false);
            particleWindow.setTouchable(false);
            particleWindow.setBackgroundDrawable(new ColorDrawable(0));
            particleContainer = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_magic_board_commit_anim, null);
            particleAnchor = particleContainer.findViewById(ViewIds.view_particle_anchor);
            particleWindow.setContentView(particleContainer);
        }
    }

    /**
     * Reads eight particle images from drawable resources once. Each must be a BitmapDrawable, or
     * the cast fails.
     */
    private void loadParticleBitmaps() {
        if (particleBitmaps == null) {
            particleBitmaps = new Bitmap[]{
                    ((BitmapDrawable) context.getResources().getDrawable(DrawableResources2.speech_ball_composing_particle_1)).getBitmap(),
                    ((BitmapDrawable) context.getResources().getDrawable(DrawableResources2.speech_ball_composing_particle_2)).getBitmap(),
                    ((BitmapDrawable) context.getResources().getDrawable(DrawableResources2.speech_ball_composing_particle_3)).getBitmap(),
                    ((BitmapDrawable) context.getResources().getDrawable(DrawableResources2.speech_ball_composing_particle_4)).getBitmap(),
                    ((BitmapDrawable) context.getResources().getDrawable(DrawableResources2.speech_ball_composing_particle_5)).getBitmap(),
                    ((BitmapDrawable) context.getResources().getDrawable(DrawableResources2.speech_ball_composing_particle_6)).getBitmap(),
                    ((BitmapDrawable) context.getResources().getDrawable(DrawableResources2.speech_ball_composing_particle_7)).getBitmap(),
                    ((BitmapDrawable) context.getResources().getDrawable(DrawableResources2.speech_ball_composing_particle_8)).getBitmap()
            };
        }
    }

    @Override
    public int getState() {
        return state;
    }

    private <T> T findView(int id) {
        return (T) boardView.findViewById(id);
    }

    private void setViewVisible(View view, boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, and visibility is set only when it differs.
        int targetVisibility = visible ? 0 : 8;
        if (view.getVisibility() != targetVisibility) {
            view.setVisibility(targetVisibility);
        }
    }

    /**
     * A show request with null text does nothing. The tip appears on the side away from the ball,
     * so a ball on the left half shows the right panel. Close buttons and dividers follow that
     * panel unless hideCloseButtons is set. When the overall tip visibility flips, the host is
     * asked to relayout.
     */
    private void updateTip(boolean visible, String text, boolean hideCloseButtons) {
        if (text != null || !visible) {
            boolean wasVisible = leftTipLayout.isShown() || rightTipLayout.isShown();
            if (visible) {
                leftTipText.setText(text);
                rightTipText.setText(text);
                boolean isLeft = !isBallOnLeft();
                setViewVisible(leftTipLayout, isLeft);
                setViewVisible(rightTipLayout, !isLeft);
                if (hideCloseButtons) {
                    setViewVisible(closeLeftButton, false);
                    setViewVisible(closeRightButton, false);
                    setViewVisible(leftDivider, false);
                    setViewVisible(rightDivider, false);
                } else {
                    setViewVisible(closeLeftButton, isLeft);
                    setViewVisible(leftDivider, isLeft);
                    setViewVisible(closeRightButton, !isLeft);
                    setViewVisible(rightDivider, !isLeft);
                }
            } else {
                setViewVisible(leftTipLayout, false);
                setViewVisible(rightTipLayout, false);
                leftTipText.setText("");
                rightTipText.setText("");
            }
            if ((leftTipLayout.isShown() || rightTipLayout.isShown()) != wasVisible) {
                host.relayout(true);
            }
        }
    }

    private void setArrowsAnimated(boolean animated) {
        setViewVisible(leftArrow, animated);
        setViewVisible(upArrow, animated);
        setViewVisible(rightArrow, animated);
        setViewVisible(downArrow, animated);
        if (animated) {
            initArrowAnimations();
            leftArrow.startAnimation(leftArrowAnim);
            upArrow.startAnimation(upArrowAnim);
            rightArrow.startAnimation(rightArrowAnim);
            downArrow.startAnimation(downArrowAnim);
        } else {
            leftArrow.clearAnimation();
            upArrow.clearAnimation();
            rightArrow.clearAnimation();
            downArrow.clearAnimation();
        }
    }

    /**
     * Uses the host's position. An x equal to half the screen width still counts as left, for
     * example 540 on a 1080 px screen.
     */
    private boolean isBallOnLeft() {
        Point pos = host.getPosition();
        return pos.x <= DisplayUtils.getAbsScreenWidth(context) / 2;
    }

    private void initArrowAnimations() {
        if (leftArrowAnim == null) {
            // Created once and reused; each arrow moves outward by the arrow margin and back,
            // forever, taking 500 ms each way.
            int offset = context.getResources().getDimensionPixelOffset(Dimens.magic_board_arrow_margin);
            leftArrowAnim = new TranslateAnimation(0.0f, -offset, 0.0f, 0.0f);
            leftArrowAnim.setDuration(500L);
            leftArrowAnim.setRepeatCount(Animation.INFINITE);
            leftArrowAnim.setRepeatMode(Animation.REVERSE);
            upArrowAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -offset);
            upArrowAnim.setDuration(500L);
            upArrowAnim.setRepeatCount(Animation.INFINITE);
            upArrowAnim.setRepeatMode(Animation.REVERSE);
            rightArrowAnim = new TranslateAnimation(0.0f, offset, 0.0f, 0.0f);
            rightArrowAnim.setDuration(500L);
            rightArrowAnim.setRepeatCount(Animation.INFINITE);
            rightArrowAnim.setRepeatMode(Animation.REVERSE);
            downArrowAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, offset);
            downArrowAnim.setDuration(500L);
            downArrowAnim.setRepeatCount(Animation.INFINITE);
            downArrowAnim.setRepeatMode(Animation.REVERSE);
        }
    }

    /**
     * The error text reaches the tips through state 3, which any state may enter.
     */
    @Override
    public void showError(String error) {
        tipText = error;
        setState(3);
    }

    /**
     * In state 7 only the tip text is refreshed, because setState skips an unchanged state. From
     * any other state the move to 7 succeeds only from state 4.
     */
    @Override
    public void commitText(String text) {
        tipText = text;
        if (state == 7) {
            updateTip(true, tipText, true);
        } else {
            setState(7);
        }
    }

    @Override
    public void setVolume(int volume) {
        speechBall.setVolume(volume);
    }

    /**
     * Returns true for an unchanged state without running its entry action again. Returns false
     * with no side effects when the table rejects the move. The entry actions are hideBoard for
     * -1, startPromptTimer for 1, resetToIdle for 2, showTip for 3, startCommit for 4,
     * startTimeout for 5, showArrows for 6 and enterListening for 7.
     */
    @Override
    public boolean setState(int newState) {
        boolean success = true;
        if (state != newState) {
            if (!isValidTransition(state, newState)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "failed to change magic board status from " + state + " to " + newState);
                }
                success = false;
            } else {
                switch (newState) {
                    case -1:
                        hideBoard();
                        break;
                    case 1:
                        startPromptTimer();
                        break;
                    case 2:
                        resetToIdle();
                        break;
                    case 3:
                        showTip();
                        break;
                    case 4:
                        startCommit();
                        break;
                    case 5:
                        startTimeout();
                        break;
                    case 6:
                        showArrows();
                        break;
                    case 7:
                        enterListening();
                        break;
                }
                state = newState;
            }
        }
        return success;
    }

    /**
     * Cancels pending timeout and idle tasks and shows the committed text without close buttons,
     * so the user cannot dismiss it from here.
     */
    private void enterListening() {
        speechBall.removeCallbacks(timeoutRunnable);
        speechBall.removeCallbacks(idleRunnable);
        speechBall.setState(2);
        setArrowsAnimated(false);
        updateTip(true, tipText, true);
        if (particleWindow != null) {
            particleWindow.dismiss();
        }
    }

    /**
     * Removes both popups and any pending idle or timeout task, so neither task can change the
     * state after the board is hidden.
     */
    private void hideBoard() {
        if (boardWindow != null && boardWindow.isShowing()) {
            boardWindow.dismiss();
            speechBall.cancelAnimations();
        }
        if (particleWindow != null && particleWindow.isShowing()) {
            particleWindow.dismiss();
        }
        if (idleRunnable != null) {
            speechBall.removeCallbacks(idleRunnable);
        }
        if (timeoutRunnable != null) {
            speechBall.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Reached from state 2 or 3. The particle popup is shown here so that startCommitAnimation has
     * a window to draw in.
     */
    private void startCommit() {
        speechBall.setState(2);
        setArrowsAnimated(false);
        updateTip(false, null, false);
        showParticlePopup();
    }

    /**
     * Shows the particle popup again at the current screen height and lets PositionTask place the
     * anchor after 500 ms. Any earlier pending reposition is cancelled first, so only one runs.
     */
    private void showParticlePopup() {
        createParticleWindow();
        particleContainer.removeCallbacks(positionRunnable);
        particleWindow.dismiss();
        particleWindow.setHeight(DisplayUtils.getAbsScreenHeight(context));
        particleWindow.showAtLocation(host.getView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        if (positionRunnable == null) {
            positionRunnable = new PositionTask(this);
        }
        particleContainer.postDelayed(positionRunnable, 500L);
    }

    /**
     * After 20 seconds in this state TimeoutTask returns the board to state 2. Removing the task
     * before posting keeps only one timeout pending.
     */
    private void startTimeout() {
        speechBall.setState(3);
        setArrowsAnimated(false);
        updateTip(false, null, false);
        particleWindow.dismiss();
        if (timeoutRunnable == null) {
            timeoutRunnable = new TimeoutTask(this);
        }
        speechBall.removeCallbacks(timeoutRunnable);
        speechBall.postDelayed(timeoutRunnable, 20000L);
    }

    /**
     * Reached by a long press from states 2 or 3, and starts the looping arrow animations.
     */
    private void showArrows() {
        speechBall.setState(1);
        setArrowsAnimated(true);
        updateTip(false, null, false);
    }

    /**
     * Shared return point for the idle task, the timeout task, the close buttons and long-press
     * release. It cancels any pending timeout.
     */
    private void resetToIdle() {
        speechBall.removeCallbacks(timeoutRunnable);
        speechBall.setState(1);
        setArrowsAnimated(false);
        updateTip(false, null, false);
        if (particleWindow != null) {
            particleWindow.dismiss();
        }
    }

    /**
     * Shows the stored tip text with close buttons, which return the board to state 2 through
     * onClick.
     */
    private void showTip() {
        speechBall.removeCallbacks(timeoutRunnable);
        speechBall.removeCallbacks(idleRunnable);
        speechBall.setState(4);
        setArrowsAnimated(false);
        updateTip(true, tipText, false);
        if (particleWindow != null) {
            particleWindow.dismiss();
        }
    }

    /**
     * Posts IdleTask for the ball's initial duration, so the board moves from 1 to 2 on its own.
     */
    private void startPromptTimer() {
        speechBall.setState(0);
        setArrowsAnimated(false);
        updateTip(false, null, false);
        if (idleRunnable == null) {
            idleRunnable = new IdleTask(this);
        }
        speechBall.removeCallbacks(idleRunnable);
        speechBall.postDelayed(idleRunnable, speechBall.getInitDuration());
    }

    /**
     * Allowed moves are -1 to 1, 1 to 2, 2 to 6 or 4, 3 to 2, 6 or 4, 4 to 5 or 7, 5 to 2, 6 to 2
     * and 7 to 5. Any other source value is rejected for targets other than -1 and 3.
     */
    private boolean isValidTransition(int from, int to) {
        boolean valid = true;
        // states -1 and 3 may be entered from any state
        switch (to) {
            case -1:
                break;
            case 3:
                break;
            default:
                switch (from) {
                    case -1:
                        valid = to == 1;
                        break;
                    case 1:
                        valid = to == 2;
                        break;
                    case 2:
                        valid = to == 6 || to == 4;
                        break;
                    case 3:
                        valid = to == 2 || to == 6 || to == 4;
                        break;
                    case 4:
                        valid = to == 5 || to == 7;
                        break;
                    case 5:
                        valid = to == 2;
                        break;
                    case 6:
                        valid = to == 2;
                        break;
                    case 7:
                        valid = to == 5;
                        break;
                    default:
                        valid = false;
                        break;
                }
        }
        return valid;
    }

    /**
     * The setState result tells GestureTouchListener whether dragging starts. It succeeds only
     * from states 2 and 3, or when already in 6.
     */
    @Override
    public boolean onLongPress(View view) {
        return setState(6);
    }

    /**
     * Close buttons return the board to state 2. A ball click starts recording in states 2 and 3,
     * stops it in state 4, and does nothing in other states.
     */
    @Override
    public void onClick(View view) {
        if (view != closeLeftButton && view != closeRightButton) {
            if (view == speechBall) {
                if (isActiveState()) {
                    host.startRecord();
                } else if (isComposingState()) {
                    host.stopRecord();
                }
            }
        } else {
            setState(2);
        }
    }

    private boolean isActiveState() {
        int state = getState();
        return state == 2 || state == 3;
    }

    private boolean isComposingState() {
        return getState() == 4;
    }

    /**
     * The deltas are raw screen movement since the previous move event, and the host applies them.
     */
    @Override
    public void onDragMove(View view, int deltaX, int deltaY) {
        if (boardWindow != null && boardWindow.isShowing() && host != null) {
            host.moveBy(deltaX, deltaY);
        }
    }

    /**
     * Leaving the arrow state returns to 2, then the host is told that the position may have
     * changed during the drag.
     */
    @Override
    public void onLongPressRelease(View view) {
        setState(2);
        if (host != null) {
            host.updatePosition();
        }
    }
}
