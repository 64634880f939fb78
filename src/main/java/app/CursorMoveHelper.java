/*
 * Turns sideways finger movement on a key into cursor-move KeyTouchData sent to a SuggestionView,
 * and keeps a static pool of up to three spare instances shared across callers. obtain pops one
 * from the pool or creates one, binds the touch handler and rereads the switch setting; recycle
 * resets it and parks it. During a press, onDown records the start X, then handleCursorMove or
 * onMove feed dispatchMove, which sends a move each time the finger travels past a quarter of the
 * paging slop; sendEnd reports the last slot if moving became active.
 */
package app;

import android.content.Context;
import android.view.MotionEvent;

import com.iflytek.common.util.system.PhoneInfoUtils;
import android.view.ViewConfiguration;
import android.support.v4.view.ViewConfigurationCompat;
import com.iflytek.inputmethod.depend.config.settings.Settings;

public class CursorMoveHelper
{
  private CursorMoveHelper nextInPool;
  /**
   * Head of a singly linked free list threaded through nextInPool; poolSize counts its entries.
   */
  private static CursorMoveHelper pool;
  private static int poolSize = 0;
  private KeyTouchHandler touchHandler;
  private InputViewManager candidateManager;
  private int slotIndex;
  private boolean enabled = true;
  private int direction;
  private boolean active = false;
  
  static CursorMoveHelper obtain(KeyTouchHandler handler)
  {
    CursorMoveHelper helper;
    if (pool != null)
    {
      helper = pool;
      pool = helper.nextInPool;
      helper.nextInPool = null;
      poolSize -= 1;
    }
    else
    {
      helper = new CursorMoveHelper();
    }
    // init runs on every obtain, so enabled reflects the current setting rather than the one read
    // when the instance was made.
    helper.init(handler);
    
    return helper;
  }
  
  private int lastOrientation;
  private void init(KeyTouchHandler handler)
  {
    touchHandler = handler;
    enabled = Settings.isCursorMoveSwitchOn();
  }
  
  void recycle()
  {
    reset();
    // At most three instances are parked; a fourth recycled one is left out of the pool.
    if (poolSize < 3)
    {
      nextInPool = pool;
      pool = this;
      poolSize += 1;
    }
  }
  
  private float upperBound = 0.0F;
  private float lowerBound = 0.0F;
  private double lastScreenHeight;
  private int screenHeight;
  
  public void handleCursorMove(MotionEvent event, KeyView keyView, SuggestionView listener)
  {
    // Proceeds only if the switch is on, the key id is not 1115, the key has no candidates, and
    // the handwriting setting is 0, using the float setting when the float keyboard is available.
    if (enabled && (keyView.getID() != 1115) && (!keyView.hasCandidates()) && ((FloatKeyboardState.isFloatAvailable()) ? Settings.getHcrFloatKeyboardSetting() : Settings.getHcrKeyboardSetting()) == 0) {
    	final InputEnvironment2 environment = (InputEnvironment2) keyView.getAttachInterface();
        if (environment != null) {
        	final KeyboardLayoutProvider layoutManager = environment.getLayoutManager();
            if (layoutManager != null) {
            	candidateManager = layoutManager.getLayoutInfo();
        	    Context context = keyView.getContext();
        	    screenHeight = PhoneInfoUtils.getScreenHeight(context);
        	    final int columnCount = layoutManager.getLayoutId();
        	    // Bounds are rebuilt when the screen height or layout id differs from the one last
        	    // used; both checks can fire together and recompute twice.
        	    if (lastScreenHeight != screenHeight) {
        	      lastScreenHeight = screenHeight;
        	      updateBounds(context, layoutManager, columnCount);
        	    }
        	    if (lastOrientation != columnCount) {
        	      updateBounds(context, layoutManager, columnCount);
        	    }
        	    // move the cursor only within the vertical band, once active or after leaving the key sideways
        	    if (!(event.getRawY() < upperBound) && !(event.getRawY() > lowerBound) && (active || (event.getX() < keyView.getTouchLeft()) || (event.getX() > keyView.getTouchRight())))
        	    {
        	      if (keyView.isRounded()) {
        	        keyView.setWide(true);
        	      }
        	      keyView.setGridContentAnimating(false);
        	      touchHandler.cancelPress();
        	      // The data is recycled right after dispatch, so the listener must not keep it.
        	      KeyTouchData info = KeyTouchData.obtain(24, -1365);
        	      dispatchMove(context, event, info, listener, 2);
        	      info.recycle();
        	      keyView.dismissPopup(-1);
        	    }
            }
        }
    }

  }
  
  private void updateBounds(Context context, KeyboardLayoutProvider config, int layoutId)
  {
    // Example with screen height 2000 and a value of 600: layout 4 gives band 1400..1700, others
    // give 1400..1850 (600 / 4 * 3 = 450). For layout 4, integer division drops the remainder, so
    // 601 also gives 300.
    int height = config.getColumnCount();
    if (layoutId == 4)
    {
      upperBound = (screenHeight - height);
      lowerBound = (upperBound + height / 2);
    }
    else
    {
      upperBound = (screenHeight - height);
      lowerBound = (upperBound + height / 4.0F * 3.0F);
    }
    if (FloatKeyboardState.isFloatAvailable())
    {
      int[] location = FloatKeyboardState.getDragLocation();
      int dragY = location[1];
      // Example: root height 2000, drag Y 900 and row count 500 give an offset of 600, moving a
      // 1400..1850 band up to 800..1250.
      int offset = config.getContentView().getRootView().getHeight() - dragY - config.getRowCount();
      upperBound -= offset;
      lowerBound -= offset;
    }
    // Records the layout id the bounds were built for, compared in handleCursorMove.
    lastOrientation = layoutId;
  }
  
  private int slop;
  private float startX;
  private float lastX;
  private static final int DIRECTION_LEFT = 0;
  private static final int DIRECTION_RIGHT = 2;
  @SuppressWarnings("deprecation")
private void dispatchMove(Context context, MotionEvent event, KeyTouchData info, SuggestionView listener, int slot)
  {
    // Slop is read once per instance and survives recycle, since reset does not clear it.
    if (slop == 0) {
      slop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }
    int i = -1;
    // An X equal to the last one leaves i at -1, so only lastX is updated.
    if (event.getX() - lastX > 0.0F) {
      i = DIRECTION_RIGHT;
    } else if (event.getX() - lastX < 0.0F) {
      i = DIRECTION_LEFT;
    }
    if (i != -1)
    {
      // 0 also stands for "no direction yet"
      if (direction == 0) {
        direction = i;
      } else if (i != direction) {
        startX = event.getX();
        direction = i;
      }
      // Example: slop 16 gives a threshold of 4 px; because startX moves to the current X after
      // each send, every further 4 px sends another move.
      if ((listener != null) && (Math.abs(event.getX() - startX) > slop * 0.25D))
      {
        setActive(true);
        slotIndex = slot;
        startX = event.getX();
        // The group carries the direction, 0 for left or 2 for right.
        info.setGroup(i);
        listener.isKeyHandled(info);
      }
    }
    lastX = event.getX();
  }
  
  private void reset()
  {
    touchHandler = null;
    startX = 0.0F;
    direction = 0;
    lastX = 0.0F;
    active = false;
    upperBound = 0.0F;
    lowerBound = 0.0F;
    lastScreenHeight = 0.0D;
    screenHeight = 0;
    // Slot and layout id go back to 0; enabled, slop and candidateManager are left as they are.
    slotIndex = DIRECTION_LEFT;
    lastOrientation = DIRECTION_LEFT;
  }
  
  public void onDown(KeyView keyView, MotionEvent event)
  {
    lastX = event.getX();
    startX = event.getX();
  }
  
  public boolean isActive()
  {
    return active;
  }
  
  public void setActive(boolean isActive)
  {
    active = isActive;
    // Also toggles handwriting on the layout info taken during the last handleCursorMove, if any.
    if (candidateManager != null) {
      candidateManager.setHandWriteEnabled(isActive);
    }
  }
  
  public void onStart(KeyView keyView)
  {
    // Only key 4002 sends the start action, with group -1.
    if (keyView.getID() == 4002)
    {
      SuggestionView listener = keyView.getKeyListener();
      KeyTouchData info = KeyTouchData.obtain(22, -1363);
      info.setGroup(-1);
      if (listener != null) {
        listener.isKeyHandled(info);
      }
      info.recycle();
    }
  }
  
  public boolean onMove(MotionEvent event, KeyView keyView)
  {
    boolean handled = true;
    // Only key 4002 is handled here, with slot 1; other keys return false so the caller knows
    // nothing was done.
    if (keyView.getID() == 4002)
    {
      KeyTouchData info = KeyTouchData.obtain(22, -1363);
      dispatchMove(keyView.getContext(), event, info, keyView.getKeyListener(), 1);
      info.recycle();
    }
    else
    {
      handled = false;
    }
    return handled;
  }
  
  public void sendAction(SuggestionView listener, int keyId)
  {
    if ((listener != null) && (keyId == 4002))
    {
      KeyTouchData info = KeyTouchData.obtain(23, -1364);
      listener.isKeyHandled(info);
      info.recycle();
    }
  }
  
  public void sendEnd(SuggestionView listener)
  {
    // The end action is sent only after moving became active and the last slot was 1 or 2; the
    // group carries that slot.
    if ((listener != null) && (isActive()) && (slotIndex >= 1) && (slotIndex <= 2))
    {
      KeyTouchData info = KeyTouchData.obtain(25, -1364);
      info.setGroup(slotIndex);
      listener.isKeyHandled(info);
      info.recycle();
    }
  }
}
