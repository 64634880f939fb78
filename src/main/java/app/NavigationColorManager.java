/*
 * Tints the system navigation bar behind the input method window to match the keyboard background,
 * on API level P and later. When the theme changes, the background is read either as one color or
 * by sampling the bottom fifth of its bitmap. That sample goes through a coarse-to-fine color
 * histogram in AsyncExecutor, and the result lands in mainColor and is applied through
 * restoreColor. apply and refresh set the adjusting flag that restoreColor requires, and
 * clearApplying turns coloring off again. The window's original flags and bar color are captured
 * once, in static fields shared by all instances.
 */
package app;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.WeakHoldHandler;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.sdk.thread.AsyncExecutor;

class NavigationColorManager {

    /**
     * Fully transparent. Also serves as the marker that no navigation bar color has been saved
     * yet.
     */
    public static final int DEFAULT_COLOR = Color.argb(0, 31, 47, 63);

    /**
     * On older platforms the constructor leaves the service, settings and handler null, and the
     * SUPPORTED-guarded methods do nothing.
     */
    public static boolean SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    public static int savedNavigationColor = DEFAULT_COLOR;
    /**
     * Zero means the window flags have not been captured yet.
     */
    public static int savedFlags = 0;

    public InputMethodService inputService;
    public KeyboardSettings settings;
    public Handler handler;
    public String lastThemeName;
    public int mainColor = 0;
    /**
     * Must be true for restoreColor to change the bar. apply and refresh set it and clearApplying
     * clears it.
     */
    public boolean adjusting = false;

    NavigationColorManager(InputMethodService service, KeyboardSettings settings) {
        if (SUPPORTED) {
            this.inputService = service;
            this.settings = settings;
            this.handler = new ColorHandler(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void apply() {
        adjusting = true;
        if (SUPPORTED) {
            Window window = inputService.getWindow().getWindow();
            if (window != null) {
                saveWindowState();
                // The navigation bar color only shows when translucent navigation is off and the
                // window draws system bar backgrounds. So the first flag is always cleared, and
                // the second is added when adaptation is on. When adaptation is off, a window that
                // originally drew backgrounds gets its saved color back; otherwise the flag is
                // removed.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                if (isAdaptEnabled()) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else if ((savedFlags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0) {
                    setBarColor(window, savedNavigationColor);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            }
            // If the platform's navigation bar background view is a ViewGroup, its first child is
            // set to fit system windows.
            View view = inputService.getWindow().findViewById(android.R.id.navigationBarBackground);
            if (view instanceof ViewGroup) {
                View child = ((ViewGroup) view).getChildAt(0);
                if (child != null) {
                    child.setFitsSystemWindows(true);
                }
            }
        }
    }

    void refresh() {
        adjusting = true;
        if (SUPPORTED) {
            saveWindowState();
        }
        restoreColor();
    }

    public boolean isAdaptEnabled() {
        // A user change to the adapt setting takes precedence. Until then the remote config value
        // decides, and adaptation is on only when that value equals 1.
        return RunConfig.isNavigationAdaptSettingChanged()
                ? Settings.isNavigationBarColorAdaptOpen()
                : BlcConfig.getConfigValue("110236") == 1;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void saveWindowState() {
        // Each value is captured only while it still holds its sentinel, so the first saved flags
        // and color survive later calls and other instances. A window whose flags really are 0 is
        // read again on every call.
        if (savedFlags == 0 || savedNavigationColor == DEFAULT_COLOR) {
            Window window = inputService.getWindow().getWindow();
            if (window != null) {
                if (savedFlags == 0) {
                    savedFlags = window.getAttributes().flags;
                }
                if (savedNavigationColor == DEFAULT_COLOR) {
                    savedNavigationColor = window.getNavigationBarColor();
                }
            }
        }
    }

    void clearApplying() {
        adjusting = false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void restoreColor() {
        if (SUPPORTED && adjusting && isAdaptEnabled()) {
            // Floating, game voice or magic keyboards get a transparent bar; otherwise the bar
            // takes the extracted main color.
            if (FloatKeyboardState.isFloatAvailable() || Settings.isGameVoiceKeyboardOn() || Settings.isMagicKeyboardOn()) {
                if (inputService.getWindow() != null) {
                    Window window = inputService.getWindow().getWindow();
                    if (window != null) {
                        setBarColor(window, Color.TRANSPARENT);
                    }
                }
            } else if (inputService.getWindow() != null) {
                Window window = inputService.getWindow().getWindow();
                if (window != null) {
                    setBarColor(window, mainColor);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setBarColor(@NonNull Window window, int color) {
        try {
            window.setNavigationBarColor(color);
            // On one device brand the navigation bar background view is also painted directly with
            // mainColor.
            if (TextUtils.equals("OPPO", Build.BRAND)) {
                View navBarBg = inputService.getWindow().findViewById(android.R.id.navigationBarBackground);
                if (navBarBg != null) {
                    navBarBg.setBackgroundColor(mainColor);
                }
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d("NavigationColorManager", "set navigation bar background color failed: " + e.toString());
            }
        }
    }

    void onKeyboardChanged(LayoutArea keyboard) {
        if (SUPPORTED) {
            String themeId = this.settings.getThemeId();
            // Sampling runs only when the theme id differs from the last one seen.
            // TextUtils.equals compares nulls safely, so the first non-null theme id always
            // triggers a pass.
            if (!TextUtils.equals(themeId, this.lastThemeName)) {
                this.lastThemeName = themeId;
                updateFrom(keyboard);
            }
        }
    }

    public void updateFrom(LayoutArea keyboard) {
        AbsDrawable drawable = findBackground(keyboard);
        if (drawable != null) {
            // A single color is applied at once. A bitmap background is sampled asynchronously and
            // applied later by MainColorCallback. A drawable with no bitmap changes nothing.
            if (drawable instanceof SingleColorDrawable) {
                this.mainColor = ((SingleColorDrawable) drawable).getColor();
                restoreColor();
            } else {
                Bitmap bmp = drawable.getBitmap();
                if (bmp != null) {
                    extractMainColor(bmp);
                }
            }
        }
    }

    public AbsDrawable findBackground(LayoutArea keyboard) {
        AbsDrawable background = null;
        if (keyboard != null) {
            background = keyboard.getBackground();
            // Falls back to the secondary layout's background when the keyboard has none. Returns
            // null when the keyboard is null or neither layout has a background.
            if (background == null && keyboard.getSecondaryLayout() != null) {
                background = keyboard.getSecondaryLayout().getBackground();
            }
        }
        return background;
    }

    public void extractMainColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Samples a strip covering the bottom fifth of the bitmap. Example: height 100 gives h =
        // 20 rows starting at row 79, so rows 79 to 98. Both h and width are clamped to at least
        // 1, so the pixel array is never empty.
        int h = (int) (height * 0.2f);
        if (h <= 0) {
            h = 1;
        }
        if (width <= 0) {
            width = 1;
        }
        int[] pixels = new int[width * h];
        // If the requested region falls outside the bitmap, getPixels throws and no color is
        // computed.
        try {
            bitmap.getPixels(pixels, 0, width, 0, (int) (height * 0.8f - 1), width, h);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d("NavigationColorManager", "exception raised while get pixels from bitmap: " + e.toString());
            }
            return;
        }
        MainColorTask task = new MainColorTask(this, pixels);
        AsyncExecutor.execute(task);
    }

    // 将ARGB空间按step分桶统计，outColor输出像素最多的桶对应的颜色下界
    public void findDominantColor(int[] pixels, int minA, int minR, int minG, int minB, int range,
                                  int step, int[] outColor) {
        // stride is the number of buckets per channel: range 256 with step 16 gives 16, range 16
        // with step 4 gives 4, and range 4 with step 2 gives 2. Only range 255 adds one more
        // bucket and skips the bounds check.
        boolean is255 = range == 255;
        int stride = is255 ? range / step + 1 : range / step;
        int x;
        int y;
        int z;
        int i;
        int a;
        int r;
        int g;
        int b;
        int[][][][] array = new int[stride][stride][stride][stride];
        for (int pixel : pixels) {
            a = Color.alpha(pixel) - minA;
            r = Color.red(pixel) - minR;
            g = Color.green(pixel) - minG;
            b = Color.blue(pixel) - minB;
            // A pixel is ignored when any channel lies outside [min, min + range). Example in pass
            // two with minR 192: red 200 has offset 8, which falls in bucket 2.
            if (is255 || (a >= 0 && a < range && r >= 0 && r < range && g >= 0 && g < range && b >= 0 && b < range)) {
                x = a / step;
                y = r / step;
                z = g / step;
                i = b / step;
                array[x][y][z][i] = array[x][y][z][i] + 1;
            }
        }
        int maxCnt = 0;
        for (int A = 0; A < stride; A++) {
            for (int R = 0; R < stride; R++) {
                for (int G = 0; G < stride; G++) {
                    for (int B = 0; B < stride; B++) {
                        // The strict comparison keeps the first bucket found, in A, R, G, B order,
                        // on ties. If no pixel fell inside the cell, outColor keeps its zeros from
                        // new int[4], so the result is just the min values.
                        if (array[A][R][G][B] > maxCnt) {
                            maxCnt = array[A][R][G][B];
                            outColor[0] = A;
                            outColor[1] = R;
                            outColor[2] = G;
                            outColor[3] = B;
                        }
                    }
                }
            }
        }
        // Turns bucket indices back into channel lower bounds. Bucket 2 at step 4 with minR 192
        // gives 200, which becomes the start of the next, finer pass.
        outColor[0] = (outColor[0] * step) + minA;
        outColor[1] = (outColor[1] * step) + minR;
        outColor[2] = (outColor[2] * step) + minG;
        outColor[3] = (outColor[3] * step) + minB;
    }

    /**
     * Never marks the manager destroyed and handles no messages. The manager only uses it to post
     * MainColorCallback.
     */
    public static final class ColorHandler extends WeakHoldHandler<NavigationColorManager> {
        ColorHandler(NavigationColorManager colorManager) {
            super(colorManager);
        }

        @Override
        protected boolean isObjectMarkAsDestroyed(NavigationColorManager colorManager) {
            return false;
        }

        @Override
        protected void onMessage(NavigationColorManager colorManager, Message message) {
        }
    }
}
