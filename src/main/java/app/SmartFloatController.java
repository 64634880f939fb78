/*
 * Float strategy driven by two secure settings, gb_boosting and quick_reply. Holder objects read
 * them at construction and keep them current through content observers until clearFloat
 * unregisters them. When either setting is on, checkFloatable decides floating from the
 * per-orientation force-normal flags in RunConfig and records the result in the shared FloatState.
 * onFinishFloat and onShow write those flags back. With passThrough set, calls also reach
 * BaseFloatStrategy; without it, the location, touch and mode queries report no float.
 */
package app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

class SmartFloatController extends BaseFloatStrategy {
    public Context context;
    public GbBoostingHolder gbBoostingHolder;
    /**
     * When true, each call is also passed to BaseFloatStrategy; when false, only the
     * setting-driven logic here runs.
     */
    public boolean passThrough;
    public FloatState owner;
    public QuickReplyHolder quickReplyHolder;
    /**
     * Whether either setting was on at the last checkFloatable; onFinishFloat, onShow and
     * isNormalModeForced read it.
     */
    public boolean boostingEnabled;

    SmartFloatController(Context context, FloatState floatState, boolean delegateFloat) {
        super(context, floatState);
        this.context = context;
        this.owner = floatState;
        this.gbBoostingHolder = new GbBoostingHolder(context);
        this.gbBoostingHolder.register();
        this.quickReplyHolder = new QuickReplyHolder(context);
        this.quickReplyHolder.register();
        this.passThrough = delegateFloat;
    }

    @Override
    // app.BaseFloatStrategy
    public boolean checkFloatable(EditorInfo editorInfo) {
        // The base result is discarded; the return value comes only from the settings below.
        if (passThrough) {
            super.checkFloatable(editorInfo);
        }
        boostingEnabled = gbBoostingHolder.isGbBoostingOn() || quickReplyHolder.isQuickReplyOn();
        boolean floatable;
        // Reads the force-normal flag for the current orientation; in landscape with the land flag
        // false and boosting on, floatable ends up true.
        if (PhoneInfoUtils.isLandscape(context)) {
            floatable = RunConfig.isMiFloatForceShowNormalModeLand();
        } else {
            floatable = RunConfig.isMiFloatForceShowNormalModePort();
        }
        // while boosting or quick reply is on, float unless normal mode is forced for this orientation
        if (boostingEnabled) {
            floatable = !floatable;
        }
        // Game mode in the shared FloatState follows the settings on every check, so it turns off
        // as soon as both settings are off.
        owner.gameModeActive = boostingEnabled;
        if (owner.gameModeActive) {
            // floatableChanged is set only when the value actually differs and is not cleared
            // here; either way a check in game mode returns true.
            if (floatable != owner.floatable) {
                owner.floatable = floatable;
                owner.floatableChanged = true;
                return true;
            }
            return true;
        }
        // Outside game mode the result is false and the FloatState float flags stay as they were.
        return false;
    }

    @Override
    // app.BaseFloatStrategy
    public void onStartFloat() {
        if (passThrough) {
            super.onStartFloat();
        }
    }

    @Override
    // app.BaseFloatStrategy
    public void onFinishFloat() {
        if (passThrough) {
            super.onFinishFloat();
        }
        // Finishing a float while boosting sets the force-normal flags, so the next checkFloatable
        // in that state gives floatable = !true = false.
        if (boostingEnabled) {
            setNormalModeForced(true);
        }
    }

    @Override
    // app.BaseFloatStrategy
    public void onShow() {
        if (passThrough) {
            super.onShow();
        }
        // Showing while boosting clears the flags, so the next check gives floatable = !false =
        // true.
        if (boostingEnabled) {
            setNormalModeForced(false);
        }
    }

    @Override
    // app.BaseFloatStrategy
    public void setFloatVisible(boolean visible) {
        if (passThrough) {
            super.setFloatVisible(visible);
        }
    }

    @Override
    // app.BaseFloatStrategy
    public boolean isFloatActive() {
        if (passThrough) {
            return super.isFloatActive();
        }
        return false;
    }

    @Override
    // app.BaseFloatStrategy
    public boolean handleFloatTouch(int dx, int dy, int barH, InputFloatableView inputFloatableView, KeyboardSettings keyboardSettings) {
        if (passThrough) {
            return super.handleFloatTouch(dx, dy, barH, inputFloatableView, keyboardSettings);
        }
        return false;
    }

    @Override
    // app.BaseFloatStrategy
    public boolean getFloatLocation(InputFloatableView inputFloatableView, int[] location) {
        if (passThrough) {
            return super.getFloatLocation(inputFloatableView, location);
        }
        return false;
    }

    @Override
    // app.BaseFloatStrategy
    public int getFloatMode() {
        if (passThrough) {
            return super.getFloatMode();
        }
        return -1;
    }

    @Override
    // app.BaseFloatStrategy
    public void clearFloat() {
        if (passThrough) {
            super.clearFloat();
        }
        // Nothing in this class registers the holders again, so after clearFloat the two setting
        // flags keep their last values.
        gbBoostingHolder.unregister();
        quickReplyHolder.unregister();
    }

    @Override
    // app.BaseFloatStrategy
    public boolean isNormalModeForced() {
        // Reports the state from the last checkFloatable, not the stored RunConfig flags.
        return boostingEnabled;
    }

    /**
     * Writes the flags unevenly: forcing in landscape sets both orientations but forcing in
     * portrait sets only portrait; clearing in portrait clears both but clearing in landscape
     * clears only landscape.
     */
    public void setNormalModeForced(boolean forced) {
        if (PhoneInfoUtils.isLandscape(context)) {
            RunConfig.setMiFloatForceShowNormalModeLand(forced);
            if (forced) {
                RunConfig.setMiFloatForceShowNormalModePort(forced);
                return;
            }
            return;
        }
        RunConfig.setMiFloatForceShowNormalModePort(forced);
        if (!forced) {
            RunConfig.setMiFloatForceShowNormalModeLand(forced);
        }
    }

    @Override
    // app.BaseFloatStrategy
    public boolean isFloatShowing(EditorInfo editorInfo) {
        if (passThrough) {
            return super.isFloatShowing(editorInfo);
        }
        // Without passThrough, game mode alone counts as showing even when the base class says
        // otherwise.
        return super.isFloatShowing(editorInfo) || owner.gameModeActive;
    }

    /**
     * Caches the gb_boosting setting; GbBoostingObserver writes gbBoostingOn on the main looper.
     */
    public static final class GbBoostingHolder {
        public ContentObserver observer;
        public boolean gbBoostingOn;
        public Context context;

        GbBoostingHolder(Context context) {
            this.context = context;
        }

        void register() {
            // A second register does nothing; the current value is read before observing so the
            // flag is right before the first change arrives.
            if (observer == null) {
                ContentResolver resolver = context.getContentResolver();
                gbBoostingOn = Settings.Secure.getInt(resolver, "gb_boosting", 0) != 0;
                observer = new GbBoostingObserver(this, new Handler(Looper.getMainLooper()));
                Uri uri = Settings.Secure.getUriFor("gb_boosting");
                context.getContentResolver().registerContentObserver(uri, false, observer);
            }
        }

        boolean isGbBoostingOn() {
            return gbBoostingOn;
        }

        void unregister() {
            // Nulling the observer makes a second unregister do nothing and lets register observe
            // again.
            if (observer != null) {
                context.getContentResolver().unregisterContentObserver(observer);
                observer = null;
            }
        }
    }

    /**
     * Same pattern as GbBoostingHolder for the quick_reply setting, updated through
     * QuickReplyObserver.
     */
    public static final class QuickReplyHolder {
        public ContentObserver observer;
        public boolean quickReplyOn;
        public Context context;

        QuickReplyHolder(Context context) {
            this.context = context;
        }

        void register() {
            if (observer == null) {
                ContentResolver resolver = context.getContentResolver();
                quickReplyOn = Settings.Secure.getInt(resolver, "quick_reply", 0) != 0;
                observer = new QuickReplyObserver(this, new Handler(Looper.getMainLooper()));
                Uri uri = Settings.Secure.getUriFor("quick_reply");
                context.getContentResolver().registerContentObserver(uri, false, observer);
            }
        }

        boolean isQuickReplyOn() {
            return quickReplyOn;
        }

        void unregister() {
            if (observer != null) {
                context.getContentResolver().unregisterContentObserver(observer);
                observer = null;
            }
        }
    }
}
