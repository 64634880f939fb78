/*
 * Turns touch events on one key view into key actions. handleTouch sends down, move, up and cancel
 * to helpers. onSimpleTouch maps cancel and hover enter/exit to the key handler's cancel, down and
 * up calls. A down records the touch point and starts a press timer and a repeat timer. Moves sort
 * the finger position into a touch state, and an up cancels both timers and may pass an action to
 * the key listener. Instances are pooled: obtain binds a view and a cursor helper, and recycle
 * clears both, so a handler must not be used after recycle.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;

/**
 * 系统触屏事件的处理程序
 * */
 public class KeyTouchHandler {

	protected KeyView view;
	protected CursorMoveHelper touchHelper;
	/**
	 * Touch point of the last ACTION_DOWN; key-up reports it as the touch position, and
	 * PressTimerRunnable shows its popup there.
	 */
	float downX;
	float downY;
	/**
	 * Set by PressTimerRunnable once the press timeout fires, and cleared by each startPressTimer.
	 * While it is true, moves go to the cursor helper and slip handling instead of the slide-state
	 * sorting.
	 */
	boolean tracking = false;
	PressTimerRunnable pressRunnable = null;
	private LongPressRunnable longPressRunnable = null;
	
	private KeyTouchHandler nextInPool;
	private static KeyTouchHandler pool;
	private static int poolSize = 0;
	
	/**
	 * Pops a pooled handler or creates one, then binds it to the view and a fresh cursor helper.
	 * Each obtain must be matched by one recycle, since reset recycles the helper and nulls it.
	 */
	public static KeyTouchHandler obtain(KeyView keyView) {
		KeyTouchHandler handler = null;
		if (pool != null) {
			handler = pool;
			pool = pool.nextInPool;
			handler.nextInPool = null;
			poolSize--;
		} else {
			handler = new KeyTouchHandler();
		}
		handler.view = keyView;
		handler.touchHelper = CursorMoveHelper.obtain(handler);
		return handler;
	}
	
	public void recycle() {
		reset();
		// The pool keeps at most 3 handlers; extras are not linked in.
		if (poolSize < 3) {
			nextInPool = pool;
			pool = this;
			poolSize++;
		}
	}
	
	protected void reset() {
		// Timers are cancelled before the view is cleared so no posted runnable acts on the old
		// key; the runnables also return early on a null view.
		cancelPress();
		cancelLongPress();
		view = null;
		tracking = false;
		downX = 0;
		downY = 0;
		touchHelper.recycle();
		touchHelper = null;
	}
	
	/**
	 * 处理简单触屏事件
	 * */
	public boolean onSimpleTouch(MotionEvent event) {
		KeyView key = view;
		KeyTouchData data = view.getCurrentAction();
		TalkbackListener kh = key.getKeyHandler();
		if (data != null) {
			// The raw event position is stored on the current action before any dispatch, for
			// every action type.
			data.setTouchPosition(event.getX(), event.getY());
			
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_CANCEL:
				key.setRounded(false);
				kh.onKeyCancel(data);
				break;
			case MotionEvent.ACTION_HOVER_ENTER:
				key.setRounded(true);
				key.setTouchState(0);
				
				// The listener gets the key's code, ID and vibrate level before the key handler
				// sees the down.
				key.getKeyListener().updateRange(
						data.getCode(), key.getID(), key.getVibrateLevel());
				kh.onKeyDown(data);
				break;
			case MotionEvent.ACTION_HOVER_EXIT:
				key.setRounded(false);
				kh.onKeyUp(data);
				break;
			default:
				break;
			}
		}
		return true;
	}
	
	/**
	 * 处理事件的入口
	 * */
	public boolean handleTouch(MotionEvent event) {
		// getAction is not masked, so pointer-down and pointer-up events from extra fingers match
		// no case and are ignored.
		int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		KeyView key = view;
		// A key that is not anchored only clears its pressed state on ACTION_UP.
		if (key.isAnchored()) {
			SuggestionView keyListener = key.getKeyListener();
			switch (action) {
			case MotionEvent.ACTION_DOWN :
				onKeyDown(event, x, y, key, keyListener);
				break;
			case MotionEvent.ACTION_MOVE :
				if (key.isRounded()) {
					if (tracking) {
						// When the cursor helper does not take the move, the key either sorts a
						// long-press slide or moves its popup.
						if (!touchHelper.onMove(event, key)) {
							if (key.hasLongPressSlipAction()) {
								longPressSlip(key, x, y);
							} else {
								key.showPopupAt(x, y);
							}
						}
					} else {
						if (!key.hasSlipAction()) {
							touchHelper.handleCursorMove(event, view, keyListener);
							// Dragging to or above the key's top edge releases the key and hides
							// the popup, so the later ACTION_UP takes the early return unless the
							// key is wide.
							if (y <= 0) {
								key.setRounded(false);
								key.dismissPopup(0);
							}
						} else {
							// The slide zone is the touch rectangle grown by the slip percentage
							// of the width on both sides and of the height below, and by the top
							// percentage of the height above. For a 100 by 100 key at 0,0 with
							// both percentages at 0.2, it runs from -20 to 120 on each axis.
							final float extraL = 1f * key.getTouchWidth() * GridConfiguration.getSlipExtraPercent();
							final float faultL = 1f * key.getTouchHeight() * GridConfiguration.getSlipTopExtraPercent();
							final float extraR = 1f * key.getTouchWidth() * GridConfiguration.getSlipExtraPercent();
							final float faultR = 1f * key.getTouchHeight() * GridConfiguration.getSlipExtraPercent();
	
							final float leftB = 1f * key.getTouchLeft() - extraL;
							final float topB = 1f * key.getTouchTop() - faultL;
							final float rightB = 1f * key.getTouchRight() + extraR;
							final float bottomB = 1f * key.getTouchBottom() + faultR;
							final float midX = 1f * (key.getTouchLeft() + key.getTouchRight()) / 2;
							final float midY = 1f * (key.getTouchTop() + key.getTouchBottom()) / 2;
							final float diffX = Math.abs(midX - x);
							final float diffY = Math.abs(midY - y);
							int state;
							// Once the cursor helper is active, the direction only follows the
							// down point: left of downX gives 2, otherwise 4.
							if (touchHelper.isActive()) {
								if (x < downX) {
									state = 2;
								} else {
									state = 4;
								}
							} else {
								// Inside the zone gives 0. Outside it, a mostly vertical offset
								// (diffX at most twice diffY) above or below gives 3 or 5, and a
								// mostly horizontal one left or right gives 2 or 4; any other
								// position gives 0. In the zone above, a finger at 130,40 has
								// diffX 80 and diffY 10, so it gives 4.
								if (leftB <= x && x <= rightB && topB <= y && y <= bottomB) { 
									state = 0;
								} else if (y <= topB && diffX <= diffY * 2) {
									state = 3;
								} else if (y >= bottomB && diffX <= diffY * 2) {
									state = 5;
								} else if (x <= leftB && diffX > diffY * 2) {
									state = 2;
								} else if (x >= rightB && diffX > diffY * 2) {
									state = 4;
								} else {
									state = 0;
								}
							}
							key.setTouchState(state);
							// Only horizontal slides, 2 and 4, move the cursor.
							if (state == 2 || state == 4) {
								touchHelper.handleCursorMove(event, view, keyListener);
							}
							// Any slide cancels both timers, so it can no longer turn into a long
							// press or a repeat.
							if (state != 0) {
								cancelPress();
								cancelLongPress();
							}
							key.showPopupAt(x, y);
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP :
				onKeyUp(event, x, y, key, keyListener);
				break;
			case MotionEvent.ACTION_CANCEL :
				// A cancel tears down the whole gesture: timers, popup, cursor helper and the wide
				// flag. It sends the helper's end and action as a key-up does, but never the key's
				// own action.
				key.setRounded(false);
				cancelPress();
				cancelLongPress();
				key.dismissPopup(0);
				touchHelper.sendEnd(keyListener);
				touchHelper.sendAction(keyListener, key.getID());
				key.setWide(false);
				touchHelper.setActive(false);
				if (Settings.isOppoAnimWithDefaultSkin()) {
					key.setGridContentAnimating(false);
				}
				break;
			default:
				break;
		}
		} else {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (key.isRounded()) {
					key.setRounded(false);
				}
			}
		}
		return true;
	}
	
	/**
	 * Order matters here: the down point is recorded and the key marked pressed in state 0 before
	 * the timers start and before candidates and the popup are shown.
	 */
	private void onKeyDown(MotionEvent event, float x, float y,
			KeyView key, SuggestionView keyListener) {
		if (RebuildLog.isDebugLogging()) {
			RebuildLog.d("Key", "Key_Down_Start",
				System.nanoTime(), "current key id: " + key.getID());
		}
		
		downX = x;
		downY = y;
		touchHelper.onDown(key, event);
		key.setRounded(true);
		key.setTouchState(0);
		
		// Both timers are started on every down; each one posts only when the key has the action
		// it needs.
		startPressTimer();
		startLongPress();
		
		KeyTouchData currData = key.getCurrentAction();
		if (currData != null && keyListener != null) {
			keyListener.setCandidates(key);
		}
		key.showPopupAt(x, y);
		
		if (RebuildLog.isDebugLogging()) {
			RebuildLog.d("Key", "Key_Down_End",
				System.nanoTime(), "current key id: " + key.getID());
		}
	}
	
	/**
	 * Cancels both timers, hides the popup and ends the cursor helper, then decides whether the
	 * key's action runs. LongPressDeleteHandler overrides it to set press feedback first.
	 */
	protected void onKeyUp(MotionEvent event, float x, float y,
			KeyView key, SuggestionView keyListener) {
		if (RebuildLog.isDebugLogging()) {
			RebuildLog.d("Key", "Key_Up_Start",
				System.nanoTime(), "current key id: " + key.getID());
		}
		
		cancelPress();
		cancelLongPress();
		key.dismissPopup(5);
		touchHelper.sendEnd(keyListener);
		// A key that is neither rounded nor wide, as after dragging above it, sends nothing.
		if (key.isRounded() || key.isWide()) {
			key.setRounded(false);
			// A wide key with an active cursor helper returns without sending either the helper's
			// action or the key's action.
			if (key.isWide() && touchHelper.isActive()) {
				key.setWide(false);
				touchHelper.setActive(false);
				return;
			} else {
				key.setWide(false);
				touchHelper.sendAction(keyListener, key.getID());
				touchHelper.setActive(false);
				// A hidden key returns here unless its ID is 1274 and the attached environment's
				// layout ID is 8.
				if (key.getVisibility() != View.VISIBLE) {
					if (key.getID() != 1274) {
						return;
					}
					InputEnvironment2 env = (InputEnvironment2) key.getAttachInterface();
					if (env == null) {
						return;
					}
					KeyboardLayoutProvider layoutMgr = env.getLayoutManager();
					if (layoutMgr == null || layoutMgr.getLayoutId() != 8) {
						return;
					}
				}
			}
		} else {
			if (Settings.isOppoAnimWithDefaultSkin()) {
				key.setGridContentAnimating(false);
			}
			return;
		}
		if (keyListener != null) {
			int state = key.getTouchState();
			// If the state is not 1, or the key has no press feedback, the current action is
			// checked with the touch state. With state 1 and feedback, action 1 is tried first; if
			// checkKey returns false, action 0 is checked as a plain tap with state 0.
			if (state != 1 || !key.isPressFeedback()) {
				KeyTouchData data = key.getCurrentAction();
				
				if (data != null) {
					// The action reports the down point, not the lift point, as its touch
					// position.
					data.setTouchPosition(downX, downY);
					keyListener.checkKey(data, state);
					keyListener.setCandidatesAnimated(key, false);
				}
				keyListener.setCandidatesAnimated(key, true);
			
			} else {
				if (!keyListener.checkKey(key.getActionAt(1), 1)) {
					KeyTouchData delayCandidateData = key.getActionAt(0);
					if (delayCandidateData != null) {
						delayCandidateData.setTouchPosition(downX, downY);
						keyListener.checkKey(delayCandidateData, 0);
						keyListener.setCandidatesAnimated(key, false);
					}
					keyListener.setCandidatesAnimated(key, true);
				}
				keyListener.setCandidatesAnimated(key, true);
			}
		}
		
		if (RebuildLog.isDebugLogging()) {
			RebuildLog.d("Key", "Key_Up_End",
				System.nanoTime(), "current key id: " + key.getID());
		}
	}

	/**
	 * 滑动行为处理
	 * */
	private void longPressSlip(KeyView key, float x, float y) {
		// Unlike the move handler, this uses the view's layout bounds, grown by the slip
		// percentage on all four sides.
		if (key.hasLongPressSlipAction()) {
			final float extraL = 1f * key.getWidth() * GridConfiguration.getSlipExtraPercent();
			final float faultL = 1f * key.getHeight() * GridConfiguration.getSlipExtraPercent();
			final float extraR = 1f * key.getWidth() * GridConfiguration.getSlipExtraPercent();
			final float faultR = 1f * key.getHeight() * GridConfiguration.getSlipExtraPercent();
			
			final float rightB = key.getRight() + extraR;
			final float bottomB = key.getBottom() + faultR;
			final float topB = key.getTop() - faultL;
			final float leftB = key.getLeft() - extraL;
			int state = key.getTouchState();
			// Outside the zone, the larger overshoot wins. Left of it, a larger overshoot above
			// gives 8, a larger one below gives 10, otherwise 7; right of it the same rule gives
			// 8, 10 or 9. With leftB and topB at -20, a finger at -30,-50 overshoots 10 left and
			// 30 up, so the state is 8.
			if (x < leftB) {
				if (y < topB && leftB - x < topB - y) {
					state = 8;
				} else if (y > bottomB && leftB - x < y - bottomB) {
					state = 10;
				} else {
					state = 7;
				}
			} else if (x > rightB) {
				if (y < topB && topB - y > x - rightB) {
					state = 8;
				} else if (y > bottomB && x - rightB < y - bottomB) {
					state = 10;
				} else {
					state = 9;
				}
			} else {
				if (y < topB) {
					state = 8;
				} else if (y > bottomB) {
					state = 10;
				} else {
					// 否则保持当前触摸状态
					if (tracking && key.getActionAt(6) != null) {
						state = 6;
					}
				}
			}
			key.setTouchState(state);
			// States 0, 1 and 6 keep the timers; any other slide cancels them.
			if (state != 0 && state != 1 && state != 6) {
				cancelPress();
				cancelLongPress();
			}

			SuggestionView keyListener = key.getKeyListener();
			KeyTouchData data = key.getCurrentAction();
			if (keyListener != null && data != null) {
				// The listener gets the key code and the slide state on every slip move, even when
				// the state did not change.
				keyListener.setSelection(data.getCode(), state);
			}
		}
	}
	
	/**
	 * 启动长按键检测
	 * */
	private void startPressTimer() {
		// Clears tracking and any pending press timer, then posts only when the key has action 1,
		// after the key's long-press timeout. The runnable is created once and reused.
		KeyView key = view;
		tracking = false;
		if (pressRunnable != null) {
			Grid.mHandler.removeCallbacks(pressRunnable);
		}
		if (key.getActionAt(1) != null) {
			if (pressRunnable == null) {
				pressRunnable = new PressTimerRunnable(this);
			}
			Grid.mHandler.postDelayed(pressRunnable, key.getLongPressTimeout());
		}
	}
	
	/**
	 * 启动长按键检测
	 * */
	protected void startLongPress() {
		KeyView key = view;
		if (longPressRunnable != null) {
			// Clearing the flag lets the once-per-press notification in LongPressRunnable fire
			// again on this press.
			longPressRunnable.longPressFired = false;
			Grid.mHandler.removeCallbacks(longPressRunnable);
		}
		// Only compact keys with action 0 repeat; the first run waits the repeat start timeout.
		if (key.isCompact()) {
			if (key.getActionAt(0) != null) {
				if (longPressRunnable == null) {
					longPressRunnable = new LongPressRunnable(this);
				}
				Grid.mHandler.postDelayed(longPressRunnable,
						GridConfiguration.getRepeatStartTimeout());
			}
		}
	}
	
	/**
	 * 取消长按键检测
	 * */
	public void cancelLongPress() {
		if (longPressRunnable != null) {
			// Reset here so a later press can fire the once-per-press notification again.
			longPressRunnable.longPressFired = false;
			Grid.mHandler.removeCallbacks(longPressRunnable);
		}
	}
	
	/**
	 * 取消常规检测
	 * */
	public void cancelPress() {
		if (pressRunnable != null) {
			Grid.mHandler.removeCallbacks(pressRunnable);
		}
	}
}
