package com.iflytek.inputmethod.oppo;

import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorInfo;

import app.ImeBindTask;
import app.ImeSessionImpl;
import app.ImeWindowHandler;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.services.FlytekInputMethodService;
import com.iflytek.inputmethod.common.directboot.DirectBootManager;
import com.iflytek.inputmethod.depend.main.services.ImeProxy;

/**
 * The input method service. It holds no keyboard logic of its own: it binds the ImeProxy the main
 * bundle publishes on the service bus (ImeManager2) and hands every life-cycle callback to it.
 * Until the user has unlocked the device the proxy is not bound; an input view asked for meanwhile
 * is marked pending and ImeBindTask fills it in after unlock.
 */
public class FlyIME extends FlytekInputMethodService {

    private static final String TAG = "FlyIME";

    private ImeProxy imeProxy;
    private ImeBindTask bindTask;
    private ImeWindowHandler windowHandler;
    private boolean inputViewPending;
    private boolean creatingInputView;
    private boolean destroyed;

    public static boolean isInputViewPending(FlyIME ime) {
        return ime.inputViewPending;
    }

    public static void setInputViewPending(FlyIME ime, boolean pending) {
        ime.inputViewPending = pending;
    }

    public static boolean isImeDestroyed(FlyIME ime) {
        return ime.destroyed;
    }

    /**
     * Binds the ImeProxy published on the service bus (starting the bundle that declares it) and
     * creates it with this service. Outside onCreateInputView, a shown input also gets the proxy's
     * input view at once.
     */
    public static void bindImeProxy(FlyIME ime) {
        if (ime.imeProxy != null || ime.destroyed) {
            return;
        }
        BundleContext context = ime.getBundleContext();
        Object service = context != null ? context.getServiceSync(ImeProxy.class.getName()) : null;
        if (!(service instanceof ImeProxy)) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "no ImeProxy published");
            }
            return;
        }
        ime.imeProxy = (ImeProxy) service;
        ime.imeProxy.onCreate(ime);
        if (!ime.creatingInputView && ime.isShowInputRequested()) {
            View inputView = ime.imeProxy.onCreateInputView();
            if (inputView != null) {
                ime.setInputView(inputView);
                ime.imeProxy.onInputViewCreated(inputView);
            }
        }
    }

    /**
     * The window is attached and shown (message 1 of ImeWindowHandler).
     */
    public static void handleWindowMessage(FlyIME ime) {
        if (ime.imeProxy != null) {
            ime.imeProxy.onWindowShown();
        }
    }

    public ImeProxy getImeProxy() {
        return imeProxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowHandler = new ImeWindowHandler(this);
        bindTask = new ImeBindTask(this, "FlyIME_onCreate");
        DirectBootManager.getInstance().doWhenUnLocked(bindTask);
    }

    @Override
    public AbstractInputMethodImpl onCreateInputMethodInterface() {
        return new ImeSessionImpl(this, bindTask);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        windowHandler.removeCallbacksAndMessages(null);
        if (imeProxy != null) {
            imeProxy.onDestroy();
            imeProxy = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        creatingInputView = true;
        try {
            if (imeProxy == null) {
                DirectBootManager.getInstance().doWhenUnLocked(bindTask);
            }
            if (imeProxy == null) {
                inputViewPending = true;
                return super.onCreateInputView();
            }
            final View inputView = imeProxy.onCreateInputView();
            if (inputView != null) {
                // the service puts the view in its window's frame after this returns; the key
                // balloons go in that frame once the view stands in it
                final ImeProxy proxy = imeProxy;
                inputView.post(() -> proxy.onInputViewCreated(inputView));
            }
            return inputView;
        } finally {
            creatingInputView = false;
        }
    }

    @Override
    public View onCreateCandidatesView() {
        return imeProxy != null ? imeProxy.onCreateCandidatesView() : super.onCreateCandidatesView();
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        if (imeProxy != null) {
            imeProxy.onStartInput(attribute, restarting);
        }
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        if (imeProxy != null) {
            imeProxy.onStartInputView(info, restarting);
        }
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        if (imeProxy != null) {
            imeProxy.onFinishInputView(finishingInput);
        }
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        if (imeProxy != null) {
            imeProxy.onFinishInput();
        }
    }

    @Override
    public void onUnbindInput() {
        super.onUnbindInput();
        if (imeProxy != null) {
            imeProxy.onUnbindInput();
        }
    }

    @Override
    public boolean onShowInputRequested(int flags, boolean configChange) {
        boolean shown = super.onShowInputRequested(flags, configChange);
        if (imeProxy != null) {
            imeProxy.onShowInputRequested(flags, configChange);
        }
        return shown;
    }

    @Override
    public void onUpdateCursorAnchorInfo(CursorAnchorInfo cursorAnchorInfo) {
        super.onUpdateCursorAnchorInfo(cursorAnchorInfo);
        if (imeProxy != null && cursorAnchorInfo != null) {
            imeProxy.onUpdateCursorAnchorInfo(cursorAnchorInfo.getInsertionMarkerHorizontal(),
                    cursorAnchorInfo.getInsertionMarkerTop(), cursorAnchorInfo.getInsertionMarkerBottom());
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
            int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        if (imeProxy != null) {
            imeProxy.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart,
                    candidatesEnd);
        }
    }

    @Override
    public void onComputeInsets(Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (imeProxy != null) {
            imeProxy.onComputeInsets(outInsets);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (imeProxy != null) {
            imeProxy.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (imeProxy != null && imeProxy.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (imeProxy != null && imeProxy.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfigureWindow(Window win, boolean isFullscreen, boolean isCandidatesOnly) {
        super.onConfigureWindow(win, isFullscreen, isCandidatesOnly);
        if (imeProxy != null) {
            imeProxy.onConfigureWindow(win, isFullscreen, isCandidatesOnly);
        }
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        boolean fullscreen = super.onEvaluateFullscreenMode();
        return imeProxy != null ? imeProxy.onEvaluateFullscreenMode(fullscreen) : fullscreen;
    }

    @Override
    public boolean onEvaluateInputViewShown() {
        boolean shown = super.onEvaluateInputViewShown();
        if (imeProxy != null) {
            imeProxy.onEvaluateInputViewShown(shown);
        }
        return shown;
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        // The proxy is told once the window token is alive (ImeWindowHandler checks it).
        windowHandler.sendEmptyMessage(1);
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        windowHandler.removeMessages(1);
        if (imeProxy != null) {
            imeProxy.onWindowHidden();
        }
    }

    @Override
    public void hideWindow() {
        if (imeProxy != null) {
            imeProxy.onHidingWindow();
        }
        super.hideWindow();
    }
}
