/*
 * Extends a header grid with touch handling for GIF pages and with an automatic scroll that goes
 * down and then back up. When gif mode is on, onTouchEvent records the touch-down point and posts
 * message 0 to the long-press handler after the system long-press timeout. A move of more than 20
 * px cancels that message. While longPressed is set, moves beyond 10 px are reported through
 * onReleased, and up or cancel calls onCancel. The static accessors expose the pending flag, the
 * touch-down point and the listener, and let longPressed be set from outside the class.
 * setAutoScrolling starts a small state machine that computeScroll advances on each frame.
 */
package com.iflytek.inputmethod.input.view.display.expression.emoji;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.GridTouchCallback;
import app.LongPressHandler;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.setting.base.grid.HeaderGridView;

/**
 * gridview控件 功能介绍:在HeaderGridView的基础上增加了表情预览功能
 *
 */
public class MyGridView extends HeaderGridView {
	private static final String TAG = "MyGridView";
	private GridTouchCallback previewListener;

	private boolean gifMode = false;
	/** Whether the page shows its pack's guide (the default pack, once). */
	private boolean showGuide = false;
	private int touchDownX;
	private int touchDownY;
	/**
	 * True from ACTION_DOWN until the finger moves past the grid threshold, lifts or is cancelled;
	 * a tap reaches onMoved only while this is still true.
	 */
	private boolean longPressPending = false;
	/**
	 * Set only through setLongPressed; cleared here on up or cancel, and each of those also calls
	 * onCancel.
	 */
	private boolean longPressed = false;
	private Handler longPressHandler;

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Built with this view; onTouchEvent posts and removes its message 0.
		longPressHandler= new LongPressHandler(this);
	}

	public void setIsGifType(boolean isGifType) {
		gifMode = isGifType;
	}

	public void setShowGuide(boolean showGuide) {
		this.showGuide = showGuide;
	}

	public void setGridViewHandler(GridTouchCallback handler) {
		previewListener = handler;
	}

	public static boolean isLongPressPending(MyGridView view) {
		return view.longPressPending;
	}

	/**
	 * Returns the stored value, so a caller can set and test it in one expression.
	 */
	public static boolean setLongPressed(MyGridView view, boolean longPressed) {
		view.longPressed = longPressed;
		return longPressed;
	}

	public static GridTouchCallback getPreviewListener(MyGridView view) {
		return view.previewListener;
	}

	public static int getTouchDownX(MyGridView view) {
		return view.touchDownX;
	}

	public static int getTouchDownY(MyGridView view) {
		return view.touchDownY;
	}

	//模拟在MotionEvent.ACTION_DOWN时候使用长按
	private final int sPreviewMoveThresholdX = 10;
	/**
	 * Pixel drift allowed per axis. Under a long press, a move within 10 px of the last reported
	 * point is ignored. Before a long press, a move of more than 20 px from touch-down cancels the
	 * pending one.
	 */
	private final int sPreviewMoveThresholdY = 10;
	private final int sGridMoveThresholdX = 20;
	private final int sGridMoveThresholdY = 20;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (Logging.isDebugLogging()) {
			Logging.i(TAG, "onTouchEvent: ev.getAction()= " + ev.getAction() + "; ev.getX()=" + ev.getX()
					+ "; ev.getY()=" + ev.getY());
		}

		// Stays true on every path, so super.onTouchEvent runs for every event except the
		// long-press moves that return early.
		boolean isMessageHandledOutter = true;
		if (gifMode) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				if (RebuildLog.isDebugLogging()){
					RebuildLog.d(TAG, "Key_Down_Start", System.nanoTime(), null);
				}
				longPressPending = true;
				touchDownX = (int)ev.getX();
				touchDownY = (int)ev.getY();
				// Message 0 fires after ViewConfiguration.getLongPressTimeout() unless a large
				// move, a lift or a cancel removes it first.
				longPressHandler.sendEmptyMessageDelayed(0, ViewConfiguration.getLongPressTimeout());
				if (RebuildLog.isDebugLogging()){
					RebuildLog.d(TAG, "Key_Down_End", System.nanoTime(), null);
				}
				// The vibrate duration setting falls back to 0 when unset.
				int vibrateDuration = Settings.getInt("setting_vibrate_duration", 0);
				VibrateHelper.vibrateKeyWithMultiLevelIfNeed(getContext(), vibrateDuration, 2);
			} else if (action == MotionEvent.ACTION_MOVE) {
				if (longPressed) {
					if (previewListener != null && isShown()) {
						int x = (int)ev.getX();
						int y = (int)ev.getY();
						// Example: down at (100,100), then a move to (108,95) has both deltas at
						// or under 10, so nothing is reported. A move to (112,95) gives an x delta
						// of 12, so that point becomes the new reference and onReleased gets
						// (112,95).
						if (Math.abs(x - touchDownX) <= sPreviewMoveThresholdX
								&& Math.abs(y - touchDownY) <= sPreviewMoveThresholdY) {
							return isMessageHandledOutter;
						}
						touchDownX = x ;
						touchDownY = y ;
						previewListener.onReleased(touchDownX, touchDownY);
						if (Logging.isDebugLogging()) {
							Logging.i(TAG, "update preview window, y = " + touchDownY);
						}
					}
					// 长按预览期间的移动事件不交给父类处理
					return isMessageHandledOutter;
				} else {
					int x = (int)ev.getX();
					int y = (int)ev.getY();
					// Example: down at (50,50), then a move to (50,75) gives a y delta of 25,
					// which is over 20, so the pending long press is dropped and the grid scrolls
					// normally.
					if (Math.abs(x - touchDownX) > sGridMoveThresholdX
							|| Math.abs(y - touchDownY) > sGridMoveThresholdY) {
						longPressPending = false;
						longPressHandler.removeMessages(0);
					}
				}
			} else if (action == MotionEvent.ACTION_UP) {
				if (RebuildLog.isDebugLogging()){
					RebuildLog.d(TAG, "Key_Up_Start", System.nanoTime(), null);
				}
				if (longPressed) {
					if (previewListener != null) {
						previewListener.onCancel();
					}
					longPressed = false;
					if (Logging.isDebugLogging()) {
						Logging.i(TAG, "onTouchEvent: process up event when long press");
					}
				} else {
					// A short tap, with no long press and no large move, reports the lift point
					// through onMoved.
					if (previewListener != null && longPressPending) {
						previewListener.onMoved((int)ev.getX(), (int)ev.getY());
					}
				}
				longPressPending = false;
				longPressHandler.removeMessages(0);
				// Lets parent views intercept touches again once the gesture has ended.
				requestDisallowInterceptTouchEvent(false);
				if (RebuildLog.isDebugLogging()) {
					RebuildLog.d(TAG, "Key_Up_End", System.nanoTime(), null);
				}
			} else if (action == MotionEvent.ACTION_CANCEL) {
				longPressPending = false;
				longPressHandler.removeMessages(0);
				if (longPressed) {
					if (previewListener != null) {
						previewListener.onCancel();
					}
					longPressed = false;
					if (Logging.isDebugLogging()) {
						Logging.i(TAG,"onTouchEvent: process move event when long press");
					}
				}
				requestDisallowInterceptTouchEvent(false);
			}
		}
		if (isMessageHandledOutter){
			isMessageHandledOutter = super.onTouchEvent(ev);
		}
		return isMessageHandledOutter;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = super.onInterceptTouchEvent(ev);
		return result;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

    /**
     * 0 is idle, 1 is scrolling down, 2 is scrolling back up.
     */
    private int scrollState = 0;
    /**
     * Offset seen on the previous downward frame; it starts at -1, so a first frame at offset 0
     * still counts as progress.
     */
    private int lastScrollOffset = -1;
    /**
     * 开启或停止自动滚动：开启时先向下滚动，再滚动回顶部
     */
    public void setAutoScrolling(boolean isAutoScrolling) {
        if (isAutoScrolling) {
            // The grid stays disabled while auto scrolling and is enabled again when stopped or
            // back near the top.
            setEnabled(false);
            scrollState = 1;
            smoothScrollBy(10, 50);
        } else {
            scrollState = 0;
            setEnabled(true);
        }
    }

    @Override
    public void computeScroll() {
        if (scrollState != 0) {
            if (scrollState == 1) {
                int currentScrollOffset = computeVerticalScrollOffset();
                // Keeps scrolling down 10 px per step until the offset reaches 300 or stops
                // growing, for example at the end of short content, where the offset stays equal
                // to lastScrollOffset.
                if (currentScrollOffset < 300 && lastScrollOffset < currentScrollOffset) {
                    lastScrollOffset = currentScrollOffset;
                    smoothScrollBy(10, 50);
                    invalidate();
                    return;
                }
                scrollState = 2;
                smoothScrollBy(-10, 50);
            } else {
                if (scrollState == 2) {
                    int currentScrollOffset = computeVerticalScrollOffset();
                    // Scrolls back in 10 px steps until the offset is 10 or less, then returns to
                    // idle.
                    if (currentScrollOffset > 10) {
                        smoothScrollBy(-10, 50);
                        invalidate();
                        return;
                    }
                    scrollState = 0;
                    setEnabled(true);
                }
            }
        } else {
            // The normal scroller runs only in the idle state.
            super.computeScroll();
        }
    }
}
