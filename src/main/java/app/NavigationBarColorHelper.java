/*
 * Keeps the input method window's navigation bar coloured to match the keyboard background on
 * Lollipop and later. The colour comes from fixed values for the default white and black skins,
 * straight from a single-colour background, or from a main colour that a task extracts on
 * AsyncExecutor and applies back through colorHandler. navBarColor is the state these tasks share,
 * and applyNavBarColor does nothing until applyNavBarFlags or onLayoutChanged has activated the
 * helper. A floating or locked keyboard, or an active speech callback, forces the colour to 0.
 */
package app;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;
import com.iflytek.sdk.thread.AsyncExecutor;

class NavigationBarColorHelper {
    /**
     * Evaluated once; on older releases the constructor leaves service, skinInfo and colorHandler
     * null.
     */
    private static boolean supportsNavBarColor = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    private boolean active = false;
    private CandidateView2 callback;
    Handler colorHandler;
    /**
     * 0 means no colour has been chosen; onLayoutChanged uses this to decide whether to derive a
     * new colour.
     */
    int navBarColor = 0;
    private InputMethodService service;
    private String skinName;
    private SettingMainConcrete skinInfo;

    NavigationBarColorHelper(InputMethodService inputService, SettingMainConcrete skinInfoProvider) {
        if (supportsNavBarColor) {
            this.service = inputService;
            this.skinInfo = skinInfoProvider;
            this.colorHandler = new NavigationBarHandler(this);
            // Seeds the stored dark-mode flag from the current configuration so that
            // onConfigChanged reacts only to real changes.
            applyDarkMode(inputService.getResources().getConfiguration());
        }
    }

    public void setCallback(CandidateView2 callback) {
        this.callback = callback;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void applyNavBarFlags() {
        // Marks the helper active, then switches the window from a translucent bar to drawing its
        // own bar background.
        this.active = true;
        if (supportsNavBarColor) {
            Window win = this.service.getWindow().getWindow();
            if (win != null) {
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // If the view with id 16908336 is a ViewGroup, its first child is set to fit system
            // windows.
            View navigationBarBackground = this.service.getWindow().findViewById(16908336);
            if (navigationBarBackground instanceof ViewGroup) {
                View nativeNavigationBarBackground = ((ViewGroup) navigationBarBackground).getChildAt(0);
                if (nativeNavigationBarBackground != null) {
                    nativeNavigationBarBackground.setFitsSystemWindows(true);
                }
            }
        }
    }

    /**
     * Marks the helper active. It then reapplies a known colour, or the 0 forced by float, lock or
     * speech states, and otherwise derives a colour from the container's background.
     */
    void onLayoutChanged(LayoutContainer container) {
        this.active = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.navBarColor != 0 || FloatKeyboardState.isLocked() || FloatKeyboardState.isFloatAvailable() || hasCallbackVisible()) {
                applyNavBarColor();
            } else {
                updateColorFromContainer(container);
            }
        }
    }

    private boolean hasCallbackVisible() {
        return this.callback != null && this.callback.isSpeechActive();
    }

    public void onConfigChanged(Configuration newConfig) {
        // Reapply only when the stored flag changes.
        boolean isDarkMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        if (RunConfig.isDarkModeEnabled() != isDarkMode) {
            RunConfig.setDarkModeEnable(isDarkMode);
            applyNavBarColor();
        }
    }

    /**
     * After this, applyNavBarColor does nothing until applyNavBarFlags or onLayoutChanged runs
     * again.
     */
    void deactivate() {
        this.active = false;
    }

    private void applyDarkMode(Configuration newConfig) {
        RunConfig.setDarkModeEnable((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void applyNavBarColor() {
        if (supportsNavBarColor && this.active) {
            int color;
            // The default black skin with no colour yet falls back to its fixed dark colour.
            if (this.navBarColor == 0 && !FloatKeyboardState.isLocked() && !FloatKeyboardState.isFloatAvailable() && SkinConstants.isDefaultBlackSkin(this.skinName)) {
                this.navBarColor = Color.parseColor("#FF1F1F1F");
            }
            // Float, lock or speech states replace any stored colour with 0, and the 0 stays
            // stored, so the next layout change derives the colour again.
            if (FloatKeyboardState.isLocked() || FloatKeyboardState.isFloatAvailable() || hasCallbackVisible()) {
                this.navBarColor = 0;
                color = this.navBarColor;
            } else {
                color = computeNavBarColor();
            }
            // The colour is set both on the window's navigation bar and as the background of the
            // view with id 16908336, if that view exists.
            if (this.service.getWindow() != null) {
                Window window = this.service.getWindow().getWindow();
                if (window != null) {
                    window.setNavigationBarColor(color);
                }
                View tempView = this.service.getWindow().findViewById(16908336);
                if (tempView != null) {
                    tempView.setBackgroundColor(color);
                }
            }
        }
    }

    // In night mode, blends the bar color with the night overlay color 0x881F1F1F.
    private int computeNavBarColor() {
        if (!Settings.isNightModeEnable()) {
            return this.navBarColor;
        }
        int color = this.navBarColor;
        float blackAlpha = ((float) Color.alpha(-2011226337)) / 255.0f;
        float backgroundAlpha = ((float) Color.alpha(color)) / 255.0f;
        // The overlay alpha is 136/255, about 0.533, and the result is always opaque. Example:
        // opaque white gives red 255 × 0.467 + 31 × 0.533 ≈ 135.5, truncated to 135 for each
        // channel; a transparent colour 0 gives about 16.5, so 16.
        return Color.rgb((int) (((float) Color.red(color)) * (1.0f - blackAlpha) * backgroundAlpha + ((float) Color.red(-2011226337)) * blackAlpha), (int) (((float) Color.green(color)) * (1.0f - blackAlpha) * backgroundAlpha + ((float) Color.green(-2011226337)) * blackAlpha), (int) (blackAlpha * ((float) Color.blue(-2011226337)) + backgroundAlpha * (((float) Color.blue(color)) * (1.0f - blackAlpha))));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void updateColorFromContainer(LayoutContainer container) {
        if (FloatKeyboardState.isLocked() || FloatKeyboardState.isFloatAvailable() || hasCallbackVisible()) {
            this.navBarColor = 0;
            applyNavBarColor();
            return;
        }
        AbsDrawable drawable = findContainerBackground(container);
        if (drawable instanceof SingleColorDrawable) {
            this.navBarColor = ((SingleColorDrawable) drawable).getColor();
            applyNavBarColor();
        } else if (drawable != null) {
            AsyncExecutor.execute(new ColorExtractTask(this, drawable));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void updateSkinColor(LayoutArea container) {
        if (supportsNavBarColor) {
            String themeId = this.skinInfo.getThemeId();
            if (!TextUtils.equals(themeId, this.skinName)) {
                this.skinName = themeId;
                updateColorFromView(container);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void updateColorFromView(LayoutArea container) {
        // The order matters: float, lock and speech states take priority over the fixed
        // default-skin colours, which take priority over the background.
        if (FloatKeyboardState.isFloatAvailable() || FloatKeyboardState.isLocked() || hasCallbackVisible()) {
            this.navBarColor = 0;
            applyNavBarColor();
        } else if (SkinConstants.isDefaultWhiteSkin(this.skinName)) {
            this.navBarColor = Color.parseColor("#FFF2F2F2");
            applyNavBarColor();
        } else if (SkinConstants.isDefaultBlackSkin(this.skinName)) {
            this.navBarColor = Color.parseColor("#FF1F1F1F");
            applyNavBarColor();
        } else {
            AbsDrawable drawable = findBackground(container);
            if (drawable instanceof SingleColorDrawable) {
                this.navBarColor = ((SingleColorDrawable) drawable).getColor();
                applyNavBarColor();
                return;
            }
            // Any result that is not a single-colour drawable, null included, goes to the fallback
            // extraction task.
            AsyncExecutor.execute(new ColorExtractFallbackTask(this, drawable));
        }
    }

    /**
     * Uses the secondary layout's background when the container has none; a null container gives
     * null.
     */
    private AbsDrawable findBackground(LayoutArea container) {
        AbsDrawable drawable = null;
        if (container != null) {
            drawable = container.getBackground();
            if (drawable == null && container.getSecondaryLayout() != null) {
                drawable = container.getSecondaryLayout().getBackground();
            }
        }
        return drawable;
    }

    /**
     * Uses the keyboard container's background when the container has none; a null container gives
     * null.
     */
    private AbsDrawable findContainerBackground(LayoutContainer container) {
        AbsDrawable drawable = null;
        if (container != null) {
            drawable = container.getBackground();
            if (drawable == null && container.getKeyboardContainer() != null) {
                drawable = container.getKeyboardContainer().getBackground();
            }
        }
        return drawable;
    }
}
