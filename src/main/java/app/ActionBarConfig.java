/*
 * Reads action bar and screen metrics from the Context passed to create, and every getter asks the
 * resources or configuration again when called. Nothing is cached and the context is the only
 * stored state. The getters cover the screen size class, the overflow menu choice, half the screen
 * width, tab embedding, the bar height and the stacked tab width.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ViewConfiguration;

public class ActionBarConfig {
    private Context context;

    public static ActionBarConfig create(Context context) {
        return new ActionBarConfig(context);
    }

    private ActionBarConfig(Context context) {
        this.context = context;
    }

    // Size class from 2 (small) to 5 (large) derived from the screen dimensions in dp
    public int getScreenSizeClass() {
        Configuration conf = this.context.getResources().getConfiguration();
        int dpW = conf.screenWidthDp;
        int dpH = conf.screenHeightDp;
        // A width above 600 dp or a smallest width above 600 dp gives class 5. For example, a
        // 540x960 dp screen fails every class 5 test but passes dpW >= 500, so it gets class 4.
        if (conf.smallestScreenWidthDp > 600 || dpW > 600 || (dpW > 960 && dpH > 720) || (dpW > 720 && dpH > 960)) {
            return 5;
        }
        if (dpW >= 500 || (dpW > 640 && dpH > 480) || (dpW > 480 && dpH > 640)) {
            return 4;
        }
        if (dpW >= 360) {
            return 3;
        }
        return 2;
    }

    public boolean shouldShowOverflowMenu() {
        // From KitKat on, the overflow menu is shown in every case. On older releases it is shown
        // only when the device has no hardware menu key.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || !ViewConfiguration.get(this.context).hasPermanentMenuKey();
    }

    public int getHalfScreenWidth() {
        return this.context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public boolean isActionBarEmbedTabs() {
        return this.context.getResources().getBoolean(BoolIds.abc_action_bar_embed_tabs);
    }

    public int getActionBarHeight() {
        // The height comes from the height attribute of the theme's action bar style, and a
        // missing value gives 0.
        TypedArray a = this.context.obtainStyledAttributes(null, ViewBackgroundStyleable.ActionBar, AttrIds.actionBarStyle, 0);
        int height = a.getLayoutDimension(ViewBackgroundStyleable.ActionBar_height, 0);
        Resources r = this.context.getResources();
        // When tabs are not embedded, the height is capped at the stacked maximum. For example, a
        // 64 px style height with a 48 px cap returns 48.
        if (!isActionBarEmbedTabs()) {
            height = Math.min(height, r.getDimensionPixelSize(DimenIds.abc_action_bar_stacked_max_height));
        }
        // The TypedArray is recycled before returning so the pooled array can be reused.
        a.recycle();
        return height;
    }

    public boolean isTargetSdkBelow14() {
        return this.context.getApplicationInfo().targetSdkVersion < 14;
    }

    public int getStackedTabMaxWidth() {
        return this.context.getResources().getDimensionPixelSize(DimenIds.abc_action_bar_stacked_tab_max_width);
    }
}
