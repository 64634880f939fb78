/*
 * Works out where the floating keyboard goes on screen, taking into account the window mode (split
 * screen, floating or zoom window, normal or game) and the editor's package. updateEditor,
 * setGameMode and setForceNormal each call refreshState, which rebuilds the modeFlags bit set and
 * decides whether the keyboard gets a fixed position. Positions are kept in the shared
 * FloatKeyboardConfig as ratios of startX and startY, with -1 meaning "not yet placed".
 * getPopupPosition computes a missing position lazily and turns the ratios into pixels. applyDrag
 * and saveKeyboardSize write dragged positions and resized dimensions back to persistent settings.
 */
package app;

import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.text.TextUtils;
import android.view.OppoFreeformManager;
import android.view.inputmethod.EditorInfo;

import com.color.zoomwindow.ColorZoomWindowInfo;
import com.color.zoomwindow.ColorZoomWindowManager;
import com.iflytek.inputmethod.common.util.OplusAdapterUtil;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.FloatKbdSetting;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;
import com.oplus.zoomwindow.OplusZoomWindowInfo;
import com.oplus.zoomwindow.OplusZoomWindowManager;

class FloatKbdPositionHelper implements FloatLayoutPolicy {
  // Bits of modeFlags
  private static final int MODE_FLAG_NONE = 0;
  /**
   * At most one of NONE, NORMAL, FLOATING or SPLIT_SCREEN is chosen, and GAME may be OR-ed onto
   * it; UNKNOWN takes the place of NONE when the game bit is absent.
   */
  private static final int MODE_FLAG_UNKNOWN = 1;
  private static final int MODE_FLAG_NORMAL = 2;
  private static final int MODE_FLAG_GAME = 4;
  private static final int MODE_FLAG_FLOATING = 8;
  private static final int MODE_FLAG_SPLIT_SCREEN = 16;

  /**
   * Never written here, so default placement gets the same shared rectangle on every call as its
   * area to avoid.
   */
  private static final Rect emptyRect = new Rect();
  /**
   * Both rectangles are static and refilled on each getZoomWindowRect call, so every caller gets
   * the same shared instance back.
   */
  private static Rect freeformRect;
  private static Rect zoomWindowRect;
  /**
   * Holds the keyboard geometry: landWidth and landHeight are position ratios of startX and
   * startY, and floatWidth and floatHeight are the uncommitted drag offset.
   */
  private FloatKeyboardConfig floatState;
  private InputMethodService inputService;
  private SettingMainConcrete keyboardController;
  private String editorPackage;
  /**
   * Result of the last computeModeFlags call; it is 0 until refreshState first runs.
   */
  private int modeFlags;

  FloatKbdPositionHelper(InputMethodService inputService, SettingMainConcrete keyboardController, FloatKeyboardConfig floatState) {
    this.inputService = inputService;
    this.keyboardController = keyboardController;
    this.floatState = floatState;
  }

  private static Rect getEmptyRect() {
    return emptyRect;
  }

  // Bounds of the zoom window (or the freeform stack on older systems), empty if none is shown
  private static Rect getZoomWindowRect() {
    // If the newer manager reports no support or throws, control falls through to the next branch,
    // since any SDK above Q is also above P.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
      if (zoomWindowRect == null) {
        zoomWindowRect = new Rect();
      }
      // Cleared first, so any failure below leaves an empty rectangle and not stale bounds.
      zoomWindowRect.setEmpty();
      try {
        OplusZoomWindowManager manager = OplusZoomWindowManager.getInstance();
        boolean result = manager.isSupportZoomWindowMode();
        if (result) {
          OplusZoomWindowInfo windowInfo = manager.getCurrentZoomWindowState();
          if (windowInfo != null && windowInfo.windowShown) {
            zoomWindowRect.set(windowInfo.zoomRect);
          }
          // Returns even when no window is shown, in which case the rectangle stays empty.
          return zoomWindowRect;
        }
      } catch (Throwable ignored) {
      }

    }
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
      if (zoomWindowRect == null) {
        zoomWindowRect = new Rect();
      }
      zoomWindowRect.setEmpty();
      try {
        ColorZoomWindowManager manager = ColorZoomWindowManager.getInstance();
        boolean result = manager.isSupportZoomWindowMode();
        if (result) {
          ColorZoomWindowInfo windowInfo = manager.getCurrentZoomWindowState();
          if (windowInfo != null && windowInfo.windowShown) {
            zoomWindowRect.set(windowInfo.zoomRect);
          }
        }
      } catch (Throwable ignored) {
      }
      return zoomWindowRect;
    }
    // Below the P check, only the freeform stack bounds are consulted; catching Throwable turns
    // any error, including a missing class, into an empty rectangle.
    if (freeformRect == null) {
      freeformRect = new Rect();
    }
    freeformRect.setEmpty();
    try {
      OppoFreeformManager.getInstance().getFreeformStackBounds(freeformRect);
    } catch (Throwable ignored) {
    }
    return freeformRect;
  }

  /**
   * Floating window mode gives FLOATING when the float state is active; otherwise, and outside
   * split screen, the per-app float setting gives NORMAL or NONE. For example, a non-split window
   * with float mode enabled for the package gives 2, and if the game check then passes the result
   * is 6.
   */
  private int computeModeFlags() {
    final int mode = OplusAdapterUtil.isInFloatingWindowMode() ?
        (floatState.isActive() ? MODE_FLAG_FLOATING :
            keyboardController.isFloatModeEnabled(editorPackage) ? MODE_FLAG_NORMAL : MODE_FLAG_NONE) :
        (OplusAdapterUtil.isInSplitScreenMode() ? MODE_FLAG_SPLIT_SCREEN :
            (keyboardController.isFloatModeEnabled(editorPackage) ? MODE_FLAG_NORMAL : MODE_FLAG_NONE));
    // The game bit needs the global game mode, plus either a non-empty package the controller
    // calls a game or the system game mode; NONE with the game bit becomes just 4.
    return (FloatKeyboardState.isGameMode() && ((TextUtils.isEmpty(editorPackage) ? false : keyboardController.isGameApp(editorPackage)) ||
        OplusAdapterUtil.isInOplusGameMode(inputService))) ? (mode | MODE_FLAG_GAME) : (mode == MODE_FLAG_NONE ? MODE_FLAG_UNKNOWN : mode);
  }

  /**
   * Returns true when the keyboard must be handled specially: game locked, normal mode, or a fixed
   * position.
   */
  private boolean refreshState() {
    final int flags = computeModeFlags();
    // XOR keeps only the bits that differ from the previous flags, so a change to the game bit
    // alone does not reset the position.
    final boolean normalModeChanged = ((modeFlags ^ flags) & MODE_FLAG_NORMAL) != 0;
    final boolean floatingModeChanged = ((modeFlags ^ flags) & MODE_FLAG_FLOATING) != 0;
    final boolean splitScreenModeChanged = ((modeFlags ^ flags) & MODE_FLAG_SPLIT_SCREEN) != 0;
    modeFlags = flags;
    if (floatingModeChanged || splitScreenModeChanged || normalModeChanged) {
      floatState.resizing = true;
      // -1 marks the position as unplaced, so the next getPopupPosition recomputes it for the new
      // mode.
      floatState.landWidth = -1.0F;
      floatState.landHeight = -1.0F;
    }
    // A fixed position is only used when floating or split screen is not overridden to normal.
    floatState.fixed = (isFloatingPositioned() || isSplitScreenPositioned());
    final boolean locked = isGameMode();
    FloatKeyboardState.setLocked(locked);
    return locked || isNormalMode() || floatState.fixed;
  }

  @Override
  public boolean updateEditor(EditorInfo editorInfo) {
    this.editorPackage = editorInfo != null ? editorInfo.packageName : null;
    return refreshState();
  }

  @Override
  public boolean setGameMode(boolean shown) {
    // The setting is saved and the global game state toggled before the flags are recomputed,
    // since computeModeFlags reads that state.
    Settings.setGameModeEnable(shown);
    if (shown) {
      FloatKeyboardState.enterGameMode();
    } else {
      FloatKeyboardState.exitGameMode();
    }
    return refreshState();
  }

  @Override
  public boolean setForceNormal(boolean normal) {
    // Picks which override to write from the current mode: the floating window override when
    // floating and active, then the split-screen override, and otherwise the per-app float
    // setting, which is skipped for an empty package.
    if (isFloatingMode() && floatState.isActive()) {
      RunConfig.setFloatingWindowForceShowNormalMode(!normal);
    } else if (isSplitScreenMode()) {
      RunConfig.setSplitScreenForceShowNormalMode(!normal);
    } else if (!TextUtils.isEmpty(editorPackage)) {
      keyboardController.setFloatModeForApp(editorPackage, normal);
    }
    return refreshState();
  }

  @Override
  public void resetPosition(boolean updateView) {
    // Only invalidates the position, which is recomputed on the next getPopupPosition; updateView
    // is not used.
    floatState.landWidth = -1.0F;
    floatState.landHeight = -1.0F;
  }

  @Override
  public boolean getPopupPosition(InputFloatableView inputFloatableView, int[] position) {
    // Returns false without touching position when the keyboard has no fixed position.
    if (!floatState.fixed) {
      return false;
    }
    // Either ratio below zero means unplaced, so a placement is chosen by mode, with split screen
    // checked before floating.
    if (floatState.landWidth < 0.0F || floatState.landHeight < 0.0F) {
      if (isSplitScreenPositioned()) {
        placeInSplitScreen(inputFloatableView);
      } else if (isFloatingPositioned()) {
        placeInZoomWindow(inputFloatableView);
      } else {
        placeOnDefault(inputFloatableView);
      }
    }
    float positionX = floatState.landWidth;
    float positionY = floatState.landHeight;

    // During a drag the offset is added only to the output; it is stored into landWidth and
    // landHeight by applyDrag.
    if (floatState.dragging) {
      positionX += floatState.floatWidth;
      positionY += floatState.floatHeight;
    }
    // Ratios become pixels, e.g. landWidth 0.25 with startX 1080 gives x = 270.
    position[0] = Math.round(positionX * floatState.startX);
    position[1] = Math.round(positionY * floatState.startY);
    // Moves the keyboard up by the popup height so the popup above it stays visible.
    if (inputFloatableView.getPopupHeight() > 0) {
      position[1] -= inputFloatableView.getPopupHeight();
    }
    // Clamps y so the view sits at or below the top and does not run past the bottom of the root
    // view.
    if (position[1] < 0) {
      position[1] = 0;
    } else {
      int maxy = inputFloatableView.getRootView().getMeasuredHeight();
      if (position[1] > maxy - inputFloatableView.getMeasuredHeight()) {
        position[1] = maxy - inputFloatableView.getMeasuredHeight();
      }
    }
    return true;
  }

  @Override
  public int getPositionX() {
    // Returns -1 when not fixed, otherwise the same x pixel value as getPopupPosition without a
    // drag offset.
    return !floatState.fixed ? -1 : Math.round(floatState.landWidth * floatState.startX);
  }

  /**
   * Puts the keyboard at the margins from FloatKbdSetting.getMargin for both axes, measured
   * against the root view size.
   */
  private void placeInSplitScreen(InputFloatableView inputFloatableView) {
    int maxy = inputFloatableView.getRootView().getMeasuredHeight();
    float positionY = FloatKbdSetting.getMargin(inputFloatableView.getMeasuredHeight(), maxy, floatState.startY);
    int maxx = inputFloatableView.getRootView().getMeasuredWidth();
    float positionX = FloatKbdSetting.getMargin(inputFloatableView.getMeasuredWidth(), maxx, floatState.startX);
    // Keeps the previous values when the state is enabled and the computed X margin is zero or
    // below.
    if (!floatState.isEnabled() || !(positionX <= 0.0F)) {
      floatState.landWidth = positionX;
      floatState.landHeight = positionY;
    }
  }

  /**
   * Places the keyboard in landscape beside the avoid-rectangle on whichever side fits, or in
   * portrait centred horizontally and above or below it.
   */
  private void placeOnDefault(InputFloatableView inputFloatableView) {
    int maxx = inputFloatableView.getRootView().getMeasuredWidth();
    float positionX = FloatKbdSetting.getMargin(inputFloatableView.getMeasuredWidth(), maxx, floatState.startX);
    if (!floatState.isEnabled() || !(positionX <= 0.0F)) {
      int maxy = inputFloatableView.getRootView().getMeasuredHeight();
      Rect skipRect = getEmptyRect();
      if (floatState.landscape) {
        // The left gap is used only when the right gap is no wider than the keyboard and no wider
        // than the left gap; otherwise the keyboard is centred in the right gap.
        if ((floatState.startX - skipRect.right <= inputFloatableView.getMeasuredWidth())
            && (floatState.startX - skipRect.right <= skipRect.left)) {
          positionX = (((float) skipRect.left) - inputFloatableView.getMeasuredWidth())
          / ((float) (floatState.startX * 2));
        } else {
          positionX = ((float) skipRect.right +
          ((floatState.startX - skipRect.right) - inputFloatableView.getMeasuredWidth()) / 2.0F)
          / (float) floatState.startX;
        }
        floatState.landWidth = positionX;
        // Centres vertically, e.g. maxy 1080, height 400 and startY 1080 give 680 / 2160 ≈ 0.315.
        floatState.landHeight = ((float) maxy - inputFloatableView.getMeasuredHeight())
        / (float) (floatState.startY * 2);
      } else {
        // Centres horizontally, e.g. startX 1080 and width 600 give 480 / 2160 ≈ 0.222.
        floatState.landWidth = (floatState.startX -
        inputFloatableView.getMeasuredWidth()) / (float) (floatState.startX * 2);
        int[] screenLocation = new int[2];
        // The root's screen offset turns the screen-space rectangle into root-view coordinates for
        // the gap comparisons below.
        inputFloatableView.getRootView().getLocationOnScreen(screenLocation);
        if (maxy - skipRect.bottom + screenLocation[1] <= inputFloatableView.getMeasuredHeight()
            && maxy - skipRect.bottom + screenLocation[1] <= skipRect.top - screenLocation[1]) {
          floatState.landHeight = ((float) skipRect.top - screenLocation[1] - inputFloatableView.getMeasuredWidth())
          / (float) floatState.startY;
        } else {
          floatState.landHeight = ((float) skipRect.bottom - screenLocation[1] * 1.0F
          + (maxy - skipRect.bottom + screenLocation[1] - inputFloatableView.getMeasuredHeight()) / 2.0F)
          / (float) floatState.startY;
        }
      }
    }
  }

  /**
   * Like the default landscape placement, but it avoids the zoom window, and a stored landscape
   * margin ratio takes priority.
   */
  private void placeInZoomWindow(InputFloatableView inputFloatableView) {
    int maxx = inputFloatableView.getRootView().getMeasuredWidth();
    float positionX = FloatKbdSetting.getMargin(inputFloatableView.getMeasuredWidth(), maxx, floatState.startX);
    if (!floatState.isEnabled() || !(positionX <= 0.0F)) {
      int maxy = inputFloatableView.getRootView().getMeasuredHeight();
      Rect skipRect = getZoomWindowRect();
      if (floatState.landscape) {
        // A saved position is used when present, else the keyboard goes beside the zoom window
        Pair ratio = keyboardController.getLandMarginRatio();
        if (!(ratio != null && (Float) ratio.first >= 0.0F && (Float) ratio.second >= 0.0F)) {
          // For example, zoom rect right 1000, startX 2400 and width 800 leave a right gap of
          // 1400, so x = (1000 + 300) / 2400 ≈ 0.54.
          if ((floatState.startX - skipRect.right <= inputFloatableView.getMeasuredWidth())
              && (floatState.startX - skipRect.right <= skipRect.left)) {
            positionX = ((float) skipRect.left - inputFloatableView.getMeasuredWidth())
            / (float) (floatState.startX * 2);
          } else {
            positionX = ((float) skipRect.right
            + ((floatState.startX - skipRect.right) - inputFloatableView.getMeasuredWidth()) / 2.0F)
            / (float) floatState.startX;
          }
          floatState.landWidth = positionX;
          floatState.landHeight = ((float) maxy - inputFloatableView.getMeasuredHeight())
          / (float) (floatState.startY * 2);
        } else {
          floatState.landWidth = (Float) ratio.first;
          floatState.landHeight = (Float) ratio.second;
        }
      }
    }
  }

  /**
   * Adds the drag offset to the position, clamps both ratios at zero, clears the drag state, and
   * saves the position for later placements when floating.
   */
  @Override
  public boolean applyDrag() {
    if (!floatState.fixed) {
      return false;
    }
    floatState.landWidth += floatState.floatWidth;
    floatState.landHeight += floatState.floatHeight;
    floatState.landWidth = Math.max(0.0F, floatState.landWidth);
    floatState.landHeight = Math.max(0.0F, floatState.landHeight);
    floatState.dragging = false;
    floatState.floatWidth = 0.0F;
    floatState.floatHeight = 0.0F;
    if (isFloatingPositioned()) {
      keyboardController.setLandMarginRatio(floatState.landWidth, floatState.landHeight);
    }
    return true;
  }

  @Override
  public boolean saveKeyboardSize(float positionX, float keyboardWidth, float keyboardHeight, InputFloatableView inputFloatableView, SettingMainConcrete keyboardController) {
    if (!floatState.fixed) {
      return false;
    }
    // Position is stored as a ratio of startX, the same form getPopupPosition reads.
    floatState.landWidth = positionX / floatState.startX;
    float portWidth;
    float landWidth;
    if (floatState.landscape) {
      portWidth = Settings.getLandFloatKeyboardWidth();
    } else {
      portWidth = Settings.getPortFloatKeyboardWidth();
    }
    float portHeight;
    if (floatState.landscape) {
      portHeight = Settings.getLandKeyboardHeight(true);
    } else {
      portHeight = Settings.getPortKeyboardHeight(true);
    }
    // Settings hold a percentage p with size = base × (1 + 3p / 100), so the base is recovered
    // from the current size; e.g. width 1300 with p = 10 gives base 1000.
    landWidth = (float) inputFloatableView.getWidth() / (1.0F + 3.0F * portWidth / 100.0F);
    portWidth = (float) inputFloatableView.getInputKeyboardHeight() / (1.0F + 3.0F * portHeight / 100.0F);
    // The inverse maps the new size back to a percentage, e.g. 1150 against base 1000 gives 100 ×
    // 0.15 / 3 = 5.
    keyboardWidth = 100.0F * (keyboardWidth / landWidth - 1.0F) / 3.0F;
    keyboardHeight = 100.0F * (keyboardHeight / portWidth - 1.0F) / 3.0F;
    // Landscape and portrait keep separate offset and size settings; only landscape also stores
    // the margin ratio, and only when floating.
    if (floatState.landscape) {
      keyboardController.setLandOffsetRatio(floatState.widthRatio, floatState.heightRatio);
      Settings.setLandFloatKeyboardWidth(keyboardWidth);
      Settings.setLandKeyboardHeight(keyboardHeight, true);
      if (isFloatingPositioned()) {
        keyboardController.setLandMarginRatio(floatState.landWidth, floatState.landHeight);
      }
    } else {
      keyboardController.setPortOffsetRatio(floatState.widthRatio, floatState.heightRatio);
      Settings.setPortFloatKeyboardWidth(keyboardWidth);
      Settings.setPortKeyboardHeight(keyboardHeight, true);
    }
    return true;
  }

  public boolean isGameMode() {
    return (modeFlags & MODE_FLAG_GAME) != 0;
  }

  public boolean isNormalMode() {
    return (modeFlags & MODE_FLAG_NORMAL) != 0;
  }

  private boolean isFloatingMode() {
    return (modeFlags & MODE_FLAG_FLOATING) != 0;
  }

  /**
   * Floating positioning needs the floating bit, an active float state and no forced normal mode.
   */
  private boolean isFloatingPositioned() {
    return isFloatingMode() && floatState.isActive() && !RunConfig.isFloatingWindowForceShowNormalMode();
  }

  private boolean isSplitScreenMode() {
    return (modeFlags & MODE_FLAG_SPLIT_SCREEN) != 0;
  }

  private boolean isSplitScreenPositioned() {
    return isSplitScreenMode() && !RunConfig.isSplitScreenForceShowNormalMode();
  }
}
