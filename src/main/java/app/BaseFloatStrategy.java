/*
 * Detects split-screen on Android N and later by reaching the window manager service through
 * reflection, and keeps a shared FloatState in step with whether the keyboard should float inside
 * a multi-window layout. onStartFloat picks the WindowMode and sets state.multiWindow, and that
 * flag gates every position, drag and resize method below. onFinishFloat and onShow suspend and
 * resume the flag. Positions are fractions of screen width and height kept in windowRatioX/Y,
 * where -1 means not yet placed, so getFloatLocation builds a centred default on first use.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

import java.lang.reflect.Method;

/**
 * Base strategy for Android N+ multi-window modes.
 */
abstract class BaseFloatStrategy implements InputFloatController {

	/**
	 * Window mode types for multi-window environments.
	 */
	public enum WindowMode {
		NORMAL, MULTI_WINDOW, FREEFORM, ZOOM_WINDOW
	}

	/**
	 * Window manager proxy fetched once in the static block; it stays null before Android N or
	 * when any reflective step fails.
	 */
	private static Object windowManager;

	private static Method dockedSideMethod;
	private Context context;
	private FloatState state;
	/**
	 * True between onFinishFloat and the next onShow, or until split-screen ends, so onStartFloat
	 * keeps multiWindow off in that span.
	 */
	private boolean suspended;
	private WindowMode mode;

	static {
		// ServiceManager.getService("window") yields the raw binder, and
		// IWindowManager$Stub.asInterface wraps it so getDockedStackSide can be invoked on it; the
		// empty catch leaves both static fields null on any failure.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				Class<?> cls = Class.forName("android.os.ServiceManager");
				Method method = cls.getDeclaredMethod("getService", new Class[] { String.class });
				Object binder = method.invoke(null, new Object[] { "window" });
				cls = Class.forName("android.view.IWindowManager$Stub");
				method = cls.getMethod("asInterface", new Class[] { IBinder.class });
				windowManager = method.invoke(null, new Object[] { binder });
				cls = windowManager.getClass();
				dockedSideMethod = cls.getMethod("getDockedStackSide");
			} catch (Throwable e) {
			}
		}
	}

	BaseFloatStrategy(Context ctx, FloatState st) {
		context = ctx;
		state = st;
		mode = WindowMode.NORMAL;
	}

	/**
	 * Whether the window manager reports a docked (split-screen) stack.
	 */
	@Override
	public boolean isFloatEnabled() {
		boolean ret = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				// If the reflective lookup failed, dockedSideMethod is null and invoke throws,
				// which the catch turns into false; any side value other than -1 counts as a
				// docked stack.
				int side = (Integer) dockedSideMethod.invoke(windowManager);
				ret = (-1 != side);
			} catch (Throwable e) {
			}
		}
		return ret;
	}

	@Override
	public boolean checkFloatable(EditorInfo attr) {
		return isFloatEnabled();
	}

	@Override
	public void onStartFloat() {
		WindowMode newMode;
		if (isFloatEnabled()) {
			// gameFloat is switched on only once and never while suspended, and pendingRefresh
			// tells the manager's refreshState to reload the views.
			if (!suspended && !state.gameFloat) {
				state.gameFloat = true;
				state.pendingRefresh = true;
			}
			newMode = WindowMode.MULTI_WINDOW;
		} else {
			newMode = WindowMode.NORMAL;
			suspended = false;
		}
		// modeChanged is cleared on every call so it reports only this call's transition, which
		// refreshState uses to reset the layout.
		state.modeChanged = false;
		if (mode != newMode) {
			state.modeChanged = true;
			mode = newMode;
			// Discarding the ratios on a mode change makes getFloatLocation compute a fresh
			// default position for the new window size.
			state.windowRatioX = -1;
			state.windowRatioY = -1;
		}
		// Example: gameFloat true, mode MULTI_WINDOW and not suspended give multiWindow true; any
		// one of those failing gives false.
		state.multiWindow = state.gameFloat && mode != WindowMode.NORMAL && !suspended;
	}

	@Override
	public void onFinishFloat() {
		suspended = true;
		if (state.multiWindow) {
			state.multiWindow = false;
		}
	}

	@Override
	public void onShow() {
		suspended = false;
		state.multiWindow = state.gameFloat && mode != WindowMode.NORMAL;
	}

	@Override
	public void setFloatVisible(boolean visible) {
		// The visible flag is not used; every call throws away the multi-window position so it is
		// recomputed on the next layout.
		state.windowRatioX = -1;
		state.windowRatioY = -1;
	}

	@Override
	public boolean isFloatActive() {
		boolean ret = false;
		if (state.multiWindow) {
			// Commits a finished drag into the ratios and clamps them at 0, e.g. 0.10 plus a delta
			// of -0.15 gives -0.05 and then 0. Returning true tells the manager's onDragEnd to
			// skip its own commit.
			state.windowRatioX = state.windowRatioX + state.dragDeltaX;
			state.windowRatioY = state.windowRatioY + state.dragDeltaY;
			state.windowRatioX = Math.max(0, state.windowRatioX);
			state.windowRatioY = Math.max(0, state.windowRatioY);
			state.dragging = false;
			state.dragDeltaX = 0;
			state.dragDeltaY = 0;
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean handleFloatTouch(int dx, int dy, int barH, InputFloatableView view, KeyboardSettings settings) {
		if (!state.multiWindow) {
			return false;
		}

		// The second argument is the new width in pixels, as saveLayout passes it. Settings store
		// size as v, with scale v*3/100+1; dividing the view size by that scale gives the size at
		// scale 1, and the inverse maps the new size back to v. Example: v 100 gives scale 4, an
		// 800 px view gives a base of 200, and a new width of 1000 gives (5-1)*100/3 ≈ 133.3.
		state.windowRatioX = (float) dx / state.screenWidth;

		float scale;
		float factor;
		if (state.landscape) {
			scale = Settings.getLandFloatKeyboardWidth() * 3 / 100 + 1;
			factor = Settings.getLandKeyboardHeight(true) * 3 / 100 + 1;
		} else {
			scale = Settings.getPortFloatKeyboardWidth() * 3 / 100 + 1;
			factor = Settings.getPortKeyboardHeight(true) * 3 / 100 + 1;
		}

		float scaleX = (float) view.getWidth() / scale;
		float scaleY = (float) view.getInputKeyboardHeight() / factor;

		float w = (dy / scaleX - 1) * 100 / 3;
		float h = (barH / scaleY - 1) * 100 / 3;

		if (state.landscape) {
			settings.setLandFloatOffsetRatio(state.ratioX, state.ratioY);
			Settings.setLandFloatKeyboardWidth(w);
			Settings.setLandKeyboardHeight(h, true);
		} else {
			settings.setPortFloatOffsetRatio(state.ratioX, state.ratioY);
			Settings.setPortFloatKeyboardWidth(w);
			Settings.setPortKeyboardHeight(h, true);
		}
		return true;
	}

	@Override
	public void clearFloat() {
	}

	@Override
	public boolean getFloatLocation(InputFloatableView view, int[] location) {
		if (!state.multiWindow) {
			return false;
		}

		float x;
		float y;
		// A negative ratio is the unplaced sentinel set by onStartFloat or setFloatVisible.
		if (state.windowRatioX < 0 || state.windowRatioY < 0) {
			initFloatPosition(view);
		}

		x = state.windowRatioX;
		y = state.windowRatioY;
		// While dragging, the live delta is added for display only and is committed later by
		// isFloatActive.
		if (state.dragging) {
			x = x + state.dragDeltaX;
			y = y + state.dragDeltaY;
		}

		// Ratio to pixels, e.g. 0.25 * 1080 = 270. The popup height is then subtracted so the
		// popup above the keys fits, and y is clamped between 0 and the root height minus the view
		// height.
		location[0] = Math.round(x * state.screenWidth);
		location[1] = Math.round(y * state.screenHeight);
		if (view.getPopupHeight() > 0) {
			location[1] -= view.getPopupHeight();
		}

		if (location[1] < 0) {
			location[1] = 0;
		} else {
			int viewH = view.getRootView().getMeasuredHeight();
			if (location[1] > viewH - view.getMeasuredHeight()) {
				location[1] = viewH - view.getMeasuredHeight();
			}
		}
		return true;
	}

	@Override
	public int getFloatMode() {
		int ret = -1;
		if (state.multiWindow) {
			// Left edge in pixels while floating in multi-window, else -1, which getFloatLeft
			// treats as "use the manager's own ratio".
			ret = Math.round(state.windowRatioX * state.screenWidth);
		}
		return ret;
	}

	private void initFloatPosition(InputFloatableView view) {
		int w = view.getRootView().getMeasuredHeight();
		int h = view.getMeasuredHeight();
		// Runs only once the views are measured; otherwise the ratios stay -1 and the next call
		// retries. x centres the view, e.g. (1080-600)/(2*1080) ≈ 0.222, which is 240 px; y uses
		// half of the free root height.
		if (w >= 200 && h >= 150) {
			state.windowRatioX = 1.0f * (state.screenWidth - view.getMeasuredWidth()) / (state.screenWidth * 2);
			state.windowRatioY = 1.0f * (w - view.getMeasuredHeight()) / (state.screenHeight * 2);
		}
	}

	@Override
	public boolean isNormalModeForced() {
		return false;
	}

	@Override
	public boolean isFloatShowing(EditorInfo attr) {
		// True whenever the last onStartFloat chose a mode other than NORMAL, which makes
		// onStartInput skip its package check.
		return mode != WindowMode.NORMAL;
	}
}
