/*
 * Runs the magic keyboard: it owns the view, a lazily built menu and a position holder, and turns
 * menu clicks, speech callbacks and recording requests into KeyTouchData keys for the dispatcher.
 * The listener classes keep a reference back and reach its package-level fields directly. The
 * view's integer state steers behaviour: 2 and 3 count as showing, 4 takes commits and animations,
 * 4 or 7 end speech into 5, and 5 returns to 2 after a delay. Horizontal position snaps to the
 * nearer screen edge and vertical position is clamped, and the holder persists the result.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.CandidateView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.inputmethod.depend.input.magickeyboard.view.OnSpeechStateListener;

public class MagicKeyboardController implements KeyboardState, OnSpeechStateListener {
    public static final String TAG = MagicKeyboardController.class.getSimpleName();
    /**
     * Its integer state is what isShowing, the speech callbacks and onCommitAnimation test.
     */
    MagicKeyboardView magicView;
    /**
     * Stays null until SpeechCommitListener creates it on the first emoji pick.
     */
    SpeechDialog speechDialog;
    /**
     * Created by ensurePopupCreated, so it is null until getView or attachToService runs; dismiss
     * checks it for that reason.
     */
    private MagicBoardMenu popup;
    private MagicBoardDataLoader popupModel;
    private MagicKeyboardPosition position;
    private Context context;
    private MagicKeyboardCallback callback;
    private InputHandler keyboardSettings;

    /**
     * Receives every key built here and in the listeners, which is why it is package-visible.
     */
    ResultListener dispatcher;
    InputStateSource softWindowController;
    SearchResultCallback dataSource;
    IImeShow imeShow;

    private CandidateView candidateView;
    private InputView inputView;

    /**
     * Built on the constructing thread, so the controller must be created on a thread with a
     * Looper; delayed state changes run on that thread.
     */
    private Handler handler;
    /**
     * callbackCount and maxVolume throttle onVolumeChanged; both go back to zero whenever a value
     * is forwarded.
     */
    private int callbackCount;
    private int maxVolume;

    public MagicKeyboardController(Context context,
                                   ResultListener dispatcher,
                                   MagicKeyboardCallback callback,
                                   InputStateSource softWindowController,
                                   InputHandler keyboardSettings,
                                   SearchResultCallback valueSource,
                                   IImeShow imeShow,
                                   CandidateView candidateView,
                                   InputView inputView) {
        this.context = context;
        this.handler = new Handler();
        // The view receives this controller as its second argument; no position is applied to it
        // until attachToService calls saveCurrentPosition.
        this.magicView = new MagicBoardController(this.context, this);
        this.position = new MagicKeyboardPositionHolder(this.context);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.softWindowController = softWindowController;
        this.keyboardSettings = keyboardSettings;
        this.dataSource = valueSource;
        this.imeShow = imeShow;
        this.candidateView = candidateView;
        this.inputView = inputView;
    }

    /**
     * 恢复保存的悬浮框位置
     */
    private void saveCurrentPosition() {
        // Loads the persisted point, or the default, into the holder's in-memory position and
        // moves the view there, without clamping or edge snapping.
        LogAgent.collectStatLog("1429", 1);
        Point position = this.position.readPosition();
        this.position.setPosition(position.x, position.y);
        magicView.setLocation(position.x, position.y);
    }

    @Override
    public View getView() {
        // Builds the menu on the first call and returns its root view every time.
        ensurePopupCreated();
        return popup.rootView;
    }

    @Override
    public void relayout(boolean animation) {
        // x snaps to an edge and y is clamped, but unlike updatePosition the result is neither
        // stored in the holder nor saved.
        int x = getPopupWidth();
        int y = getPopupHeight();
        magicView.updateLocation(x, y, animation);
    }

    public void attachToService(InputMethodService service) {
        View keyboardView = getView();
        // A View can have only one parent, so it is detached before setInputView; removeAllViews
        // clears every child of the old parent, not just this view.
        ViewParent parent = keyboardView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        service.setInputView(keyboardView);
        if (candidateView != null) {
            // UNSPECIFIED specs make getMeasuredHeight report the view's natural height before any
            // layout pass.
            measureView(keyboardView);
            // The update is bracketed by unlocking and relocking size changes; dismiss unlocks
            // again and leaves it unlocked.
            candidateView.setLockSizeChange(false);
            candidateView.updateSize(PhoneInfoUtils.getScreenWidth(context), keyboardView.getMeasuredHeight());
            candidateView.setLockSizeChange(true);
        }
        saveCurrentPosition();
    }

    private void measureView(View keyboardView) {
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        keyboardView.measure(measureSpec, measureSpec);
    }

    private void dismiss() {
        // Tears down the shown state: resets the view, restores the candidate size and sends key
        // -1374, in that order.
        magicView.reset();
        // showMenu and the clearing of pending handler tasks, such as a queued
        // DelayedStateRunnable, happen only once the menu has been built.
        if (popup != null) {
            popup.showMenu();
            handler.removeCallbacksAndMessages(null);
        }
        if (candidateView != null) {
            // The new height is the input view's container height plus its popup height, and the
            // width is the container width.
            candidateView.setLockSizeChange(false);
            candidateView.updateSize(inputView.getDisplayContainer().getWidth(), inputView.getDisplayContainer().getHeight() + inputView.getPopupHeight());
        }
        KeyTouchData data = KeyTouchData.obtain(3, -1374);
        dispatcher.handleKey(data);
        data.recycle();
    }

    private void ensurePopupCreated() {
        // Built once. Each listener holds this controller; the show-symbol and show-emoji setters
        // get listeners that only log a stat.
        if (popup == null) {
            popupModel = new MagicBoardDataLoader(dataSource);
            popup = new MagicBoardMenu(context, popupModel, this);
            popup
                    .setSwitchKeyboardListener(new BackClickListener3(this))
                    .setDeleteListener(new DeleteLongPressListener(this))
                    .setHideKeyboardListener(new HideKeyboardClickListener(this))
                    .setShowSymbolListener(new SettingsClickLogger(this))
                    .setShowEmojiListener(new HelpClickLogger(this))
                    .setEnterListener(new ActiveClickListener(this))
                    .setSymbolSelectListener(new CandidateSelectListener(this))
                    .setEmojiSelectListener(new SpeechCommitListener(this));
        }
    }

    @Override
    public boolean isShowing() {
        // States 2 and 3 count as showing; any other state, or a null view, gives false.
        if (magicView != null) {
            int currentState = magicView.getState();
            return currentState == 2 || currentState == 3;
        }
        return false;
    }


    final void onBackToKeyboard() {
        // Recording is stopped before the callback hides input, so key -1065 reaches the
        // dispatcher first.
        stopRecord();
        callback.onInputHidden();
    }

    public void release() {
        // Persists the in-memory position, including moves made through moveBy, so the next
        // readPosition returns it.
        position.savePosition();
        magicView.destroy();
    }

    public void hide() {
        dismiss();
    }


    @Override
    public void moveBy(int xOffset, int yOffset) {
        // Offsets the holder's live Point in place, subtracting the y offset: (100, 400) moved by
        // (10, 30) becomes (110, 370).
        Point point = getPosition();
        point.offset(xOffset, -yOffset);
        magicView.updateLocation(point.x, point.y, false);
    }

    @Override
    public void updatePosition() {
        // Snaps and clamps the current point, stores it, moves the view without animation only if
        // it is shown, then persists the point either way.
        int x = getPopupWidth();
        int y = getPopupHeight();
        position.setPosition(x, y);
        if (magicView.isShown()) {
            Point point = position.getPosition();
            magicView.updateLocation(point.x, point.y, false);
        }
        position.savePosition();
    }

    /**
     * Returns the x that puts the view against the nearer screen edge, judged by its centre: with
     * screen width 1080 and view width 200, x 300 (centre 400) gives 0 and x 500 (centre 600)
     * gives 880.
     */
    private int getPopupWidth() {
        Point point = position.getPosition();
        int keyboardWidth = magicView.getWidth();
        int entranceXOffset = point.x + (keyboardWidth / 2);
        int screenWidth = PhoneInfoUtils.getAbsScreenWidth(context);
        int x = entranceXOffset < screenWidth / 2 ? 0 : screenWidth - keyboardWidth;
        return x;
    }

    /**
     * Returns the stored y clamped between topSpace and bottomSpace: with topSpace 240 and
     * bottomSpace 1500, y 100 gives 240, y 1800 gives 1500 and y 800 is kept.
     */
    private int getPopupHeight() {
        Point point = position.getPosition();
        int y = point.y;
        /** 顶部预留空间高度为DIP的80个像素 */
        int topSpace = ConvertUtils.convertDipOrPx(context, 80);
        /** 底部预留空间高度为DIP的148个像素 */
        int bottomSpace = DeviceUtil.getScreenHeight(context) - ConvertUtils.convertDipOrPx(context, 148);
        if (point.y >= topSpace) {
            if (point.y > bottomSpace) {
                y = bottomSpace;
            } else {
                y = point.y;
            }
        } else {
            y = topSpace;
        }
        return y;
    }

    @Override
    public void startRecord() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "start to record");
        }
        // With RECORD_AUDIO granted, key -1378 goes to the dispatcher. Without it, the keyboard is
        // dismissed, the soft window hidden and permission requested with code -1. The failure is
        // then shown through onSpeechError, which also clears pending handler tasks.
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.RECORD_AUDIO)) {
            KeyTouchData data = KeyTouchData.obtain(3, -1378);
            dispatcher.handleKey(data);
            data.recycle();
        } else {
            dismiss();
            softWindowController.hideSoftWindow();
            RequestPermissionHelper.simpleRequestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO}, -1);
            onSpeechError(0, context.getResources().getString(R.string.magic_permission_failure_title), "onStartRecord error", (byte) 0);
        }
    }

    @Override
    public void stopRecord() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "stop recording");
        }
        // Sent without checking any state.
        KeyTouchData data = KeyTouchData.obtain(3, -1065);
        dispatcher.handleKey(data);
        data.recycle();
    }

    @Override
    public Point getPosition() {
        // Returns the holder's own Point rather than a copy, so a caller that changes it changes
        // the stored position.
        return position.getPosition();
    }

    @Override
    public void onSpeechStart() {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onSpeechStart");
        }
    }

    @Override
    public void onSpeechEnd(boolean isCommit) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onSpeechEnd");
        }
        // Every speech end moves the view to state 5, whatever isCommit or the current state is.
        magicView.setState(5);
    }

    @Override
    public void onLastResult() {
        position.setLocked(false);
        // From state 4 or 7 speech is ended first, and the state is then read again, so a view
        // already in 5 or just moved there returns to state 2 after 500 ms.
        int state = magicView.getState();
        if (state == 4 || state == 7) {
            onSpeechEnd(false);
        }

        if (magicView.getState() == 5) {
            handler.postDelayed(new DelayedStateRunnable(this), 500);
        }
    }

    @Override
    public void onVolumeChanged(int currentValue) {
        // Throttles volume updates. With callbackCount starting at 0, calls one to three only
        // track the largest value in maxVolume. The fourth call forwards its own value to the view
        // and resets both counters, so one value in four reaches the view.
        if (callbackCount++ < 3) {
            if (maxVolume < currentValue) {
                maxVolume = currentValue;
            }
        } else {
            magicView.setVolume(currentValue);
            callbackCount = 0;
            maxVolume = 0;
        }
    }

    @Override
    public void onSpeechError(int error, String speechIdentifier, String pluginVersion, byte pluginId) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onSpeechError: " + speechIdentifier + "; aitalkText" + pluginVersion + "; status = " + pluginId);
        }
        // Cancels pending tasks, such as a queued DelayedStateRunnable, before the view shows
        // speechIdentifier as the error text.
        handler.removeCallbacksAndMessages(null);
        magicView.showError(speechIdentifier);
    }

    @Override
    public void onRecordStart() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onRecordStart");
        }
        // Puts the view in state 4, the only state where onSpeechCommand locks the position and
        // onCommitAnimation runs.
        magicView.setState(4);
    }

    @Override
    public void onSpeechCommand(String englishText, String appHandleText, int sub) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onSpeechCommend text = " + englishText + "; status = " + sub + "; magicboardview status = " + magicView.getState());
        }
        // Text is committed only in states 4 and 7; in any other state it is dropped.
        if (magicView.getState() == 4) {
            magicView.commitText(englishText);
            // A commit in state 4 locks the position, which blocks commit animations until
            // onLastResult unlocks it.
            position.setLocked(true);
        } else if (magicView.getState() == 7) {
            magicView.commitText(englishText);
        }
    }

    public void onCommitAnimation(float entranceXOffset, float entranceYOffset, float duration) {
        // Runs only in state 4, while unlocked and with a non-zero offset; the float arguments are
        // truncated, so 12.7 becomes 12.
        if (magicView.getState() == 4 && !position.isLocked() && !(entranceXOffset == 0 && entranceYOffset == 0)) {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "do commit animation at time = " + System.currentTimeMillis());
            }
            magicView.startCommitAnimation((int) entranceXOffset, (int) entranceYOffset, (int) duration);
        }
    }


    public static void setMagicKeyboardShowing(boolean flag) {
        RunConfig.setMagicKeyboardShowing(flag);
    }

    /**
     * With backup true, the current long-speech and doutu settings are first copied to RunConfig;
     * both modes are turned off either way, and backup false leaves the saved values as they were.
     */
    public static void backupAndDisableModes(boolean backup) {
        if (backup) {
            RunConfig.setIsLongSpeechModeBeforeMagicKeyboard(Settings.isLongSpeechMode());
            RunConfig.setIsSpeechDoutuModeBeforeMagicKeyboard(Settings.isSpeechDoutuModeOpen());
        }
        Settings.setLongSpeechMode(false);
        Settings.setSpeechDoutuModeOpen(false);
    }

    /**
     * Only turns modes back on: a mode saved as off keeps whatever value Settings has now.
     */
    public static void restoreModes() {
        if (RunConfig.isLongSpeechModeBeforeMagicKeyboard()) {
            Settings.setLongSpeechMode(true);
        }
        if (RunConfig.isSpeechDoutuModeBeforeMagicKeyboard()) {
            Settings.setSpeechDoutuModeOpen(true);
        }
    }

    public static boolean isSupportedApp(Context context, String packageName) {
        // Config key "010102" must equal 1 and touch exploration must be off. After that the
        // package name must match a supported app, ignoring case, and a null or empty name gives
        // false.
        if (BlcConfig.getConfigValue("010102") != 1 || AccessibilityHelper.checkTouchExploration(context.getApplicationContext())) {
            return false;
        }
        if (!TextUtils.isEmpty(packageName)) {
            for (String app : MagicKeyboardPositionHolder.SUPPORTED_APPS) {
                if (app.equalsIgnoreCase(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


}
