/*
 * Shows a page of ten colour choices for the brush, each drawn as a filled circle, and saves the
 * one picked as an int under key 4097 of the main-process service. The constructor binds that
 * service, and BrushColorServiceListener stores it in mainProcess when it connects.
 * bindColorPreferences runs from onShow and from that callback, but does its work only once the
 * page is visible and the service is present, whichever happens last. A click writes the new
 * colour, moves the check mark and asks the host to go back.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIMarkPreference;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;

public class BrushColorController extends BaseAssistDialog implements PreferenceClickHandler {
    /**
     * The same listener instance is passed to bindService and unBindService, so it must stay the
     * same between construction and onDestroy.
     */
    private BundleServiceListener serviceListener;
    private Context context;
    private SettingViewManager host;
    private BundleContext bundleContext;
    /**
     * Package-private so BrushColorServiceListener can set it; it is null until the service
     * connects.
     */
    IMainProcess mainProcess;
    /**
     * Set in onDestroy before unbinding; the listener checks it, so a connection that arrives
     * after destroy neither stores the service nor touches the preferences.
     */
    boolean destroyed;         // service unbinded
    /**
     * True from onShow until onPause; while false, bindColorPreferences returns at once.
     */
    private boolean visible;
    private COUIMarkPreference blackColorPreference;
    private COUIMarkPreference redColorPreference;
    private COUIMarkPreference orangeColorPreference;
    private COUIMarkPreference yellowColorPreference;
    private COUIMarkPreference greenColorPreference;
    private COUIMarkPreference mintColorPreference;
    private COUIMarkPreference skyColorPreference;
    private COUIMarkPreference purpleColorPreference;
    private COUIMarkPreference greyColorPreference;
    private COUIMarkPreference pinkColorPreference;

    /**
     * Binding starts here, but the service comes later through the listener callback, which may
     * run before or after onShow.
     */
    public BrushColorController(Context context, BundleContext bundleContext, SettingViewManager host) {
        this.serviceListener = new BrushColorServiceListener(this);
        this.context = context;
        this.bundleContext = bundleContext;
        this.host = host;
        this.bundleContext.bindService(IMainProcess.class.getName(), serviceListener);
    }

    /**
     * Requires the context to be a SysPreferenceActivity, because every lookup casts it to that
     * type. Since it runs on each onShow and on each connection, it looks up the preferences again
     * each time and gives them new icons.
     */
    final void bindColorPreferences() {
        if (!visible || mainProcess == null) {
            return;
        }
        // Each of the ten blocks follows one pattern: look up by key, and if found, set a circle
        // icon, clear the check and route clicks to this controller. A key that is not found
        // leaves its field null.
        blackColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_default_black_key));
        if (blackColorPreference != null) {
            // In dark mode the circle gets a grey outline. Otherwise the outline colour is 0,
            // which ColorCircleDrawable.draw treats as no outline.
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFF000000, RunConfig.isDarkModeEnabled() ? Color.parseColor("#5C5C5C") : 0);

            blackColorPreference.setIcon(drawable);
            // All ten start unchecked so that the switch below leaves just the matching one
            // checked.
            blackColorPreference.setChecked(false);
            blackColorPreference.setOnPreferenceClickListener(this);
        }
        redColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_watermelon_red_key));
        if (redColorPreference != null) {
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFFFD0024);

            redColorPreference.setIcon(drawable);
            redColorPreference.setChecked(false);
            redColorPreference.setOnPreferenceClickListener(this);
        }
        orangeColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_vibrant_orange_key));
        if (orangeColorPreference != null) {
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFFFD7628);

            orangeColorPreference.setIcon(drawable);
            orangeColorPreference.setChecked(false);
            orangeColorPreference.setOnPreferenceClickListener(this);
        }
        yellowColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_leaves_yellow_key));
        if (yellowColorPreference != null) {
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFFFFC44D);

            yellowColorPreference.setIcon(drawable);
            yellowColorPreference.setChecked(false);
            yellowColorPreference.setOnPreferenceClickListener(this);
        }
        greenColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_grass_green_key));
        if (greenColorPreference != null) {
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFF67E381);

            greenColorPreference.setIcon(drawable);
            greenColorPreference.setChecked(false);
            greenColorPreference.setOnPreferenceClickListener(this);
        }
        mintColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_mint_green_key));
        if (mintColorPreference != null) {
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFF39E3D0);

            mintColorPreference.setIcon(drawable);
            mintColorPreference.setChecked(false);
            mintColorPreference.setOnPreferenceClickListener(this);
        }
        skyColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_sky_blue_key));
        if (skyColorPreference != null) {
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFF479AFB);

            skyColorPreference.setIcon(drawable);
            skyColorPreference.setChecked(false);
            skyColorPreference.setOnPreferenceClickListener(this);
        }
        purpleColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_taro_purple_key));
        if (purpleColorPreference != null) {
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFFC991FD);

            purpleColorPreference.setIcon(drawable);
            purpleColorPreference.setChecked(false);
            purpleColorPreference.setOnPreferenceClickListener(this);
        }
        greyColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_silver_grey_key));
        if (greyColorPreference != null) {
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFFDBDDE4);

            greyColorPreference.setIcon(drawable);
            greyColorPreference.setChecked(false);
            greyColorPreference.setOnPreferenceClickListener(this);
        }
        pinkColorPreference = (COUIMarkPreference) ((SysPreferenceActivity) this.context).findPreferenceByKey(this.context.getString(R.string.color_lovely_pink_key));
        if (pinkColorPreference != null) {
            ColorCircleDrawable drawable = new ColorCircleDrawable(0xFFFE74B2);

            pinkColorPreference.setIcon(drawable);
            pinkColorPreference.setChecked(false);
            pinkColorPreference.setOnPreferenceClickListener(this);
        }

        // The stored value is compared with the same constants used for the icons. For example, a
        // stored 0xFF479AFB checks skyColorPreference.
        int color = mainProcess.getInt(4097);
        switch (color) {
            case 0xFF000000:
                blackColorPreference.setChecked(true);
                break;
            case 0xFFFD0024:
                redColorPreference.setChecked(true);
                break;
            case 0xFFFD7628:
                orangeColorPreference.setChecked(true);
                break;
            case 0xFFFFC44D:
                yellowColorPreference.setChecked(true);
                break;
            case 0xFF67E381:
                greenColorPreference.setChecked(true);
                break;
            case 0xFF39E3D0:
                mintColorPreference.setChecked(true);
                break;
            case 0xFF479AFB:
                skyColorPreference.setChecked(true);
                break;
            case 0xFFC991FD:
                purpleColorPreference.setChecked(true);
                break;
            case 0xFFDBDDE4:
                greyColorPreference.setChecked(true);
                break;
            case 0xFFFE74B2:
                pinkColorPreference.setChecked(true);
                break;
            // A stored value that matches none of the ten constants, such as 0, checks
            // blackColorPreference.
            default:
                blackColorPreference.setChecked(true);
        }
    }

    @Override
    public int getWidth() {
        return R.xml.oplus_color_picker;
    }

    @Override
    public int getViewType() {
        return 22784;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setState2(int state) {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Setting visible before the call lets bindColorPreferences proceed when the service is
     * already connected.
     */
    @Override
    public void onShow(Intent intent, boolean isSplit) {
        visible = true;
        bindColorPreferences();
    }

    @Override
    public void onPause() {
        // After this, a late connection does not refresh the page until the next onShow.
        visible = false;
    }

    @Override
    public void onDestroy() {
        // The flag is set before unbinding, so the listener ignores any callback that arrives from
        // here on.
        destroyed = true;
        bundleContext.unBindService(serviceListener);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        int color;
        if (preference == blackColorPreference) {
            color = 0xFF000000;
        } else if (preference == redColorPreference) {
            color = 0xFFFD0024;
        } else if (preference == orangeColorPreference) {
            color = 0xFFFD7628;
        } else if (preference == yellowColorPreference) {
            color = 0xFFFFC44D;
        } else if (preference == greenColorPreference) {
            color = 0xFF67E381;
        } else if (preference == mintColorPreference) {
            color = 0xFF39E3D0;
        } else if (preference == skyColorPreference) {
            color = 0xFF479AFB;
        } else if (preference == purpleColorPreference) {
            color = 0xFFC991FD;
        } else if (preference == greyColorPreference) {
            color = 0xFFDBDDE4;
        } else if (preference == pinkColorPreference) {
            color = 0xFFFE74B2;
        } else {
            // A preference that is not one of the ten fields falls back to the same colour as
            // blackColorPreference.
            color = 0xFF000000;
        }

        // When the service is not connected, nothing is saved, yet the check mark still moves and
        // the page still closes.
        if (mainProcess != null) {
            mainProcess.setInt(4097, color);
        }
        resetColorChecks(preference);
        // goBack runs after the check marks are updated, so the page closes showing the new
        // choice.
        this.host.goBack(null);
        // Returning true tells androidx the click was handled.
        return true;
    }

    @Override
    public int getHeight() {
        return R.string.setting_brush_color;
    }

    /**
     * Clearing all ten and then checking the clicked one keeps exactly one mark. The cast requires
     * the clicked preference to be a COUIMarkPreference.
     */
    private void resetColorChecks(Preference preference) {
        blackColorPreference.setChecked(false);
        redColorPreference.setChecked(false);
        orangeColorPreference.setChecked(false);
        yellowColorPreference.setChecked(false);
        greenColorPreference.setChecked(false);
        mintColorPreference.setChecked(false);
        skyColorPreference.setChecked(false);
        purpleColorPreference.setChecked(false);
        greyColorPreference.setChecked(false);
        pinkColorPreference.setChecked(false);
        COUIMarkPreference cOUIMarkPreference = (COUIMarkPreference) preference;
        cOUIMarkPreference.setChecked(true);
    }
}
