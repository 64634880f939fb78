/*
 * Watches two secure settings and the measured system navigation bar, and relayouts the host's
 * views when the bar's height or shown flag changes. init sets the reported height, registers both
 * observers on the main looper and takes a first reading; each settings change then re-runs
 * updateNavBarState. setHost must come before init whenever the bar height is positive, because
 * the first reading then relayouts. setKeyboard must come before any visibility query.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * 导航栏控制类，用来初始化导航信息，并维护导航栏显示状态
 */
public class NavBarController implements NavBarState {
    private CandidateView2 host;
    private InputHandler keyboard; // 键盘
    private Context context;
    private NavSettingsObserver hideNavObserver; // 设置中隐藏导航栏的Observer
    private NavSettingsObserver immersiveObserver; // 沉浸式导航栏设置的Observer
    /**
     * Height reported by getNavBarHeight; it is derived from the constant 28 and is unrelated to
     * the measured system bar height.
     */
    private int navBarHeight;
    private int lastNavBarHeight; // 上次导航栏的高度
    private boolean oplusNavBarShown = false; // 记录oplus手机导航栏是否显示

    public NavBarController(Context ctx) {
        this.context = ctx;
    }

    public void setHost(CandidateView2 host) {
        this.host = host;
    }

    public void setKeyboard(InputHandler keyboard) {
        this.keyboard = keyboard;
    }


    public void init() {
        navBarHeight = ConvertUtils.convertDipOrPx(context, 28);
        registerObservers();
        updateNavBarState();
    }

    /**
     * 更新导航栏高度
     */
    public void refreshDimens() {
        // Updates only the reported height and triggers no relayout.
        navBarHeight = ConvertUtils.convertDipOrPx(context, 28);
    }

    /**
     * 注销设置监听
     */
    public void onDetach() {
        unregisterObservers();
    }

    /**
     * 是否手动隐藏导航栏
     */
    protected boolean isManuallyHidden() {
        // While this returns true, shouldHideNavBar is false even if the keyboard is showing.
        return FloatKeyboardState.isFloatAvailable();
    }

    @Override
    public boolean isKeyboardVisible() {
        return keyboard.isVisible();
    }

    /**
     * 隐藏系统导航栏：当键盘显示并且不是手动隐藏
     */
    @Override
    public boolean shouldHideNavBar() {
        return isKeyboardVisible() && !isManuallyHidden();
    }

    @Override
    public int getNavBarHeight() {
        return navBarHeight;
    }

    final void updateNavBarState() {
        int height = DisplayUtils.getNavigationBarHeight(context);
        boolean show = DisplayUtils.isOplusNavBarShow(context);
        // A non-positive height forces shown to false, so the stored pair is (0, false) whatever
        // the check reported.
        if (height <= 0) show = false;
        // 导航栏高度或显示状态变化时重新布局
        if (lastNavBarHeight != height || oplusNavBarShown != show) {
            // Both values are stored before relayout, so the same reading twice, e.g. height 96
            // and shown, relayouts only once; because the fields start as (0, false), the first
            // positive reading always relayouts.
            lastNavBarHeight = height;
            oplusNavBarShown = show;
            relayout();
        }
    }

    protected void relayout() {
        host.setAnimating(true);
        host.accept(1048704, null);
        View content = host.getContentView();
        if (content != null) {
            content.forceLayout();
        }
        // forceLayout only marks the content view, while requestLayout on the input view schedules
        // the layout pass.
        View view = host.getInputView();
        if (view != null) {
            view.requestLayout();
        }
    }

    private void registerObservers() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The null checks stop repeated init calls from registering a second observer of either
        // kind.
        if (hideNavObserver == null) {
            hideNavObserver = new NavSettingsObserver(this, handler);
            try {
                // Failures are swallowed and printed only when debug logging is on, which leaves
                // that setting unobserved.
                context.getContentResolver().registerContentObserver(
                        Settings.Secure.getUriFor("manual_hide_navigationbar"), false, hideNavObserver);
            } catch (Throwable e) {
                if (Logging.isDebugLogging())
                    e.printStackTrace();
            }
        }
        if (immersiveObserver == null) {
            immersiveObserver = new NavSettingsObserver(this, handler);
            try {
                context.getContentResolver().registerContentObserver(
                        Settings.Secure.getUriFor("nav_bar_immersive"), false, immersiveObserver);
            } catch (Throwable e) {
                if (Logging.isDebugLogging())
                    e.printStackTrace();
            }
        }
    }

    private void unregisterObservers() {
        if (hideNavObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(hideNavObserver);
            } catch (Throwable e) {
                if (Logging.isDebugLogging())
                    e.printStackTrace();
            }
        }
        if (immersiveObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(immersiveObserver);
            } catch (Throwable e) {
                if (Logging.isDebugLogging())
                    e.printStackTrace();
            }
        }
    }
}
