/*
 * Turns finger drags over a key view into cursor-move messages sent to a SuggestionView. Instances
 * come from a small static pool through obtain and go back through recycle, which clears
 * per-gesture state. onDown records the start point; each dispatchMove then checks that the view
 * and layout allow handling, that the touch lies in a vertical band of the keyboard (skipped in
 * cursor pad mode) and that the finger has passed twice the paging touch slop, before
 * handleDirection works out a direction and emits a message. The onSwitch methods drive the same
 * direction logic for key 4002, and onDragEnd sends a closing message.
 */
package app;

import android.content.Context;
import android.view.MotionEvent;

import com.iflytek.common.util.system.PhoneInfoUtils;
import android.view.ViewConfiguration;
import android.support.v4.view.ViewConfigurationCompat;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

public class CursorGestureHandler
{

    private InputHost owner;

    /**
     * X at which the last message was sent or the direction last changed; the distance threshold
     * in handleDirection is measured from here.
     */
    private float lastX;

    /**
     * Last emitted direction code; 0 serves both as none yet and as the leftward code.
     */
    private int lastDirection;

    /**
     * X of the previous move event, so each event's direction comes from the step since the one
     * before.
     */
    private float prevX;

    /**
     * Set once a message is sent; after that dispatchMove skips the twice-slop start check.
     */
    private boolean dragged = false;

    /**
     * Raw-Y band from updateBounds; outside cursor pad mode only moves inside it are handled.
     */
    private float minY = 0.0f;

    private float maxY = 0.0f;

    /**
     * Screen height the band was computed for; a change triggers updateBounds, and the 0 left by
     * reset forces a recompute.
     */
    private double lastScreenHeight;

    private int screenHeight;

    /**
     * Mode of the last emitted message: 2 from dispatchMove on a plain key, 3 from cursor pad
     * mode, 1 from onSwitchMove.
     */
    private int mode;

    /**
     * Layout mode the band was computed for; updateBounds runs again when it changes.
     */
    private int layoutMode;

    private float downX;

    private float downY;

    /**
     * Scaled paging touch slop in pixels, read lazily; 0 means not yet read, and reset leaves it
     * in place.
     */
    private int touchSlop;

    /**
     * Reread from Settings by init each time the handler is obtained.
     */
    private boolean cursorSwitchOn = true;

    /**
     * Cleared only by onSwitchStart, so the next message sent in mode 1 or 2 logs one stat event.
     */
    private boolean statSent = true;

    /**
     * Set when a direction is chosen; in mode 3 it blocks any further direction choice until
     * reset.
     */
    private boolean directionLocked = false;

    /**
     * Link to the next free instance while this one sits in the pool.
     */
    private CursorGestureHandler nextPooled;

    private static CursorGestureHandler sPool;

    /**
     * Pool length, capped at 3 by recycle.
     */
    private static int sPoolSize = 0;

    // Reuses a pooled instance when one is available.
    static CursorGestureHandler obtain(InputHost host)
    {
        CursorGestureHandler handler;
        if (sPool != null)
        {
            handler = sPool;
            sPool = handler.nextPooled;
            // Unlinks the instance so a handed-out handler holds no pool reference.
            handler.nextPooled = null;
            --sPoolSize;
        }
        else
            handler = new CursorGestureHandler();
        // init runs for new and reused instances alike, so owner and the cursor switch are set on
        // each obtain.
        handler.init(host);
        return handler;
    }

    private void init(InputHost host)
    {
        this.owner = host;
        this.cursorSwitchOn = Settings.isCursorMoveSwitchOn();
    }

    /**
     * Clears gesture state first, then keeps at most three instances; any extra one is not pooled.
     * A recycled handler can be returned by the next obtain.
     */
    void recycle()
    {
        reset();
        if (sPoolSize < 3)
        {
            this.nextPooled = sPool;
            sPool = this;
            ++sPoolSize;
        }
    }

    /**
     * Cursor pad mode needs the assist processor, accepts any Y and any axis of movement;
     * otherwise the cursor switch must be on, the key ID not 1115, the touch inside the Y band,
     * the Hcr setting (float or normal, chosen by FloatKeyboardState) 0 unless assist is
     * available, and only X counts. canHandle is evaluated before the slop comparison, so
     * touchSlop is already read when compared. Example: slop 16 means 32 px from the down point
     * before the first message.
     */
    public void dispatchMove(MotionEvent paramMotionEvent, KeyView keyView, SuggestionView sink)
    {
        Context context;
        if ((keyView == null) || (keyView.getContext() == null) || (sink == null))
            return;
        context = keyView.getContext();
        if (keyView.isCursorPadMode())
        {
            if (AssistProcessor.isAvailable(context) && canHandle(paramMotionEvent, keyView, context, true)
                    && (dragged || Math.abs(paramMotionEvent.getX() - downX) > touchSlop * 2 || Math.abs(paramMotionEvent.getY() - downY) > touchSlop * 2))
                dispatchKey(paramMotionEvent, keyView, sink, context, 3);
        }
        else if ((cursorSwitchOn) && (keyView.getID() != 1115) && (canHandle(paramMotionEvent, keyView, context, false)) && (((!FloatKeyboardState.isFloatAvailable()) ? Settings.getHcrKeyboardSetting() : Settings.getHcrFloatKeyboardSetting()) == 0 || AssistProcessor.isAvailable(context)) && (dragged || Math.abs(paramMotionEvent.getX() - downX) > touchSlop * 2))
            dispatchKey(paramMotionEvent, keyView, sink, context, 2);
    }

    /**
     * Returns false without a view host or layout. Screen height is reread on every call;
     * paramBoolean true skips the Y band check.
     */
    private boolean canHandle(MotionEvent paramMotionEvent, KeyView keyView, Context paramContext, boolean paramBoolean)
    {
        ViewHost viewHost;
        KeyboardLayout keyboardLayout;
        boolean result;
        int currentLayoutMode;

        result = false;
        viewHost = (ViewHost)keyView.getAttachInterface();
        if (viewHost == null)
            return result;

        keyboardLayout = viewHost.getKeyboardLayout();
        if (keyboardLayout == null)
            return result;

        screenHeight = PhoneInfoUtils.getScreenHeight(paramContext);
        currentLayoutMode = keyboardLayout.getLayoutMode();

        if (this.lastScreenHeight != screenHeight)
        {
            this.lastScreenHeight = screenHeight;
            updateBounds(paramContext, keyboardLayout, currentLayoutMode);
        }

        if (this.layoutMode != currentLayoutMode)
            updateBounds(paramContext, keyboardLayout, currentLayoutMode);

        if ((paramBoolean) || (paramMotionEvent.getRawY() >= minY && paramMotionEvent.getRawY() <= maxY))
        {
            // Only read on success, and a successful canHandle precedes every slop comparison in
            // dispatchMove.
            if (0 == touchSlop)
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(paramContext));
            result = true;
        }
        return result;
    }

    /**
     * Cancels any pending press on the key and lets the owner prepare, then runs handleDirection
     * with a pooled message whose arguments depend on the mode; a mode other than 2 or 3 only
     * cancels and resets the touch state.
     */
    private void dispatchKey(MotionEvent paramMotionEvent, KeyView keyView, SuggestionView sink, Context paramContext, int paramInt)
    {
        if (keyView.hasPendingPress())
            keyView.cancelPress(true);

        owner.prepareForCursorMove();
        if (paramInt == 2)
        {
            KeyTouchData touchMsg = KeyTouchData.obtain(24, -1365);
            handleDirection(paramContext, paramMotionEvent, touchMsg, sink, paramInt);
            touchMsg.recycle();
        }
        else if (paramInt == 3)
        {
            KeyTouchData touchMsg = KeyTouchData.obtain(42, 0);
            handleDirection(paramContext, paramMotionEvent, touchMsg, sink, paramInt);
            touchMsg.recycle();
        }
        keyView.setTouchState(0);
    }

    /**
     * The band starts at the keyboard top, taken as screen height minus keyboard height, and spans
     * half the height in layout mode 4, three quarters otherwise. Example: screen 2000, keyboard
     * 800 gives 1200 to 1800, or 1200 to 1600 in mode 4. In a float keyboard the band moves up by
     * the gap between the window bottom and the root view bottom.
     */
    private void updateBounds(Context paramContext, KeyboardLayout keyboardLayout, int paramLayoutMode)
    {
        int layoutHeight = keyboardLayout.getKeyboardHeight();
        if (paramLayoutMode == 4)
        {
            minY=(screenHeight - layoutHeight);
            maxY=(minY + layoutHeight / 2);
        }
        else
        {
            minY=(screenHeight - layoutHeight);
            maxY=(layoutHeight / 4.0f * 3.0f + minY);
        }

        if (FloatKeyboardState.isFloatAvailable())
        {
            int[] windowCoords = FloatKeyboardState.getWindowLocation();
            int diff = keyboardLayout.getInputView().getRootView().getHeight() - windowCoords[1] - keyboardLayout.getWindowHeight();
            minY=(minY - diff);
            maxY=(maxY - diff);
        }

        this.layoutMode = paramLayoutMode;
    }

    /**
     * Codes 0 and 2 come from the sign of the X step since prevX; 1 and 3 only in mode 3, when Y
     * has moved over twice the slop from the down point while X stayed within it. In mode 3, once
     * locked, isNotLocked returns false and direction stays -1 until reset.
     */
    private void handleDirection(Context paramContext, MotionEvent paramMotionEvent, KeyTouchData touchMsg, SuggestionView sink, int paramInt)
    {
        int direction;

        direction = -1;
        if (0 == touchSlop)
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(paramContext));
        
        if (isNotLocked(paramInt))
        {
            if ((isVerticalMode(paramInt)) && (Math.abs(paramMotionEvent.getX() - downX) < touchSlop * 2))
            {
                if (paramMotionEvent.getY() - downY > touchSlop * 2)
                {
                    directionLocked = true;
                    direction = 3;
                }
                else if (downY - paramMotionEvent.getY() > touchSlop * 2)
                {
                    directionLocked = true;
                    direction = 1;
                }
            }
            else if (paramMotionEvent.getX() - prevX > 0.0f)
            {
                direction = 2;
                directionLocked = true;
            }
            else if (paramMotionEvent.getX() - prevX < 0.0f)
            {
                direction = 0;
                directionLocked = true;
            }
        }
        if (direction != -1)
        {
            // lastDirection 0 is simply replaced; a real change of direction also restarts the
            // distance from the current X.
            if (lastDirection == 0)
            {
                lastDirection = direction;
            }
            else
                if (direction != lastDirection)
            {
                lastDirection = direction;
                lastX = paramMotionEvent.getX();
            }

            // Vertical codes send at once; horizontal ones need X to move past a quarter slop
            // times the factor since lastX. Example: slop 16 gives 4 px in modes 1 and 2 and 24 px
            // in mode 3.
            if ((sink != null) && (direction == 1 || direction == 3 || Math.abs(paramMotionEvent.getX() - lastX) > touchSlop * 0.25 * getSlopFactor(paramInt)))
            {
                dragged = true;
                mode = paramInt;
                lastX = paramMotionEvent.getX();
                switch (paramInt)
                {
                    case 2:
                    case 1:
                    {
                        touchMsg.setGroup(direction);
                        sink.isKeyHandled(touchMsg);
                        if (!statSent)
                        {
                            statSent = true;
                            LogAgent.collectStatLog("1584", 1);
                        }
                    }
                    break;
                    case 3:
                    {
                        touchMsg.setGroup(direction);
                        sink.isKeyHandled(touchMsg);
                    }
                }
            }
        }
        // Updated on every call, whether or not a message went out.
        prevX = paramMotionEvent.getX();
    }

    private int getSlopFactor(int paramInt)
    {
        return (paramInt != 3) ? 1 : 6;
    }

    private boolean isVerticalMode(int paramInt)
    {
        return paramInt == 3;
    }

    /**
     * Only mode 3 honours the lock; other modes pick a direction on every event.
     */
    private boolean isNotLocked(int paramInt)
    {
        boolean result = false;
        if ((paramInt != 3) || (!directionLocked))
            result = true;
        return result;
    }

    /**
     * touchSlop, statSent and cursorSwitchOn are kept; init rereads cursorSwitchOn.
     */
    private void reset()
    {
        this.owner = null;
        lastX = 0.0f;
        lastDirection = 0;
        prevX= 0.0f;

        dragged = false;
        minY = 0.0f;
        maxY = 0.0f;
        lastScreenHeight = 0.0d;
        screenHeight = 0;
        mode = 0;
        layoutMode = 0;
        downX = 0.0f;
        downY = 0.0f;
        directionLocked = false;
    }

    /**
     * dragged and directionLocked are not cleared here; only setDragged and reset change them.
     */
    public void onDown(KeyView keyView, MotionEvent event)
    {
        prevX = event.getX();
        lastX = event.getX();
        downX = event.getX();
        downY = event.getY();
    }

    public boolean isDragged()
    {
        return this.dragged;
    }

    public void setDragged(boolean paramBoolean)
    {
        this.dragged = paramBoolean;
    }

    /**
     * Only key 4002 reacts: it arms the one-time stat and, if the key has a listener, sends a
     * start message with group -1.
     */
    public void onSwitchStart(KeyView keyView)
    {
        if (4002 == keyView.getID())
        {
            this.statSent = false;
            SuggestionView sink = keyView.getKeyListener();
            KeyTouchData touchMsg = KeyTouchData.obtain(22, -1363);
            touchMsg.setGroup(-1);
            if (sink != null)
                sink.isKeyHandled(touchMsg);
            touchMsg.recycle();
        }
    }

    /**
     * Runs handleDirection in mode 1, which tracks horizontal steps only; returns false for any
     * other key.
     */
    public boolean onSwitchMove(MotionEvent paramMotionEvent, KeyView keyView)
    {
        boolean result = true;
        if (4002 == keyView.getID())
        {
            KeyTouchData touchMsg = KeyTouchData.obtain(22, -1363);
            handleDirection(keyView.getContext(), paramMotionEvent, touchMsg, keyView.getKeyListener(), 1);
            touchMsg.recycle();
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * paramInt is a key ID; the end message is sent only for 4002.
     */
    public void onSwitchEnd(SuggestionView sink, int paramInt)
    {
        if ((sink != null) && (paramInt == 4002))
        {
            KeyTouchData touchMsg = KeyTouchData.obtain(23, -1364);
            sink.isKeyHandled(touchMsg);
            touchMsg.recycle();
        }
    }

    /**
     * Sends a closing message whose group is the last mode, only after a drag in mode 1 or 2; mode
     * 3 drags send nothing.
     */
    public void onDragEnd(SuggestionView sink)
    {
        if ((sink != null) && (isDragged()) && (mode >= 1) && (mode <= 2))
        {
            KeyTouchData touchMsg = KeyTouchData.obtain(25, -1364);
            touchMsg.setGroup(mode);
            sink.isKeyHandled(touchMsg);
            touchMsg.recycle();
        }
    }
}
