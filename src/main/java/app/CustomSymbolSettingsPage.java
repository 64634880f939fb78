/*
 * Settings screen for custom symbols, whose preferences live in the hosting SysPreferenceActivity.
 * The constructor binds the main process and assist services through one listener, and onShow
 * looks up two preferences and routes their clicks to onPreferenceClick. The keyboard-symbol entry
 * opens a web page or an OEM dialog. The clear entry opens a bottom dialog whose button calls
 * recoverCustomSymbols through RecoverClickListener. onDestroy unbinds and drops both service
 * references.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIPreference;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;

public class CustomSymbolSettingsPage extends BaseAssistDialog implements PreferenceClickHandler
{

    IMainProcess mainProcess;
    AssistProcessService assistService;

    private Context context;

    private COUIPreference keyboardSymbolPref;

    private COUIPreference clearSymbolPref;

    private BundleContext bundleContext;


    public CustomSymbolSettingsPage(Context context, BundleContext bundleContext)
    {
        this.context = context;
        this.bundleContext = bundleContext;
        // serviceListener is declared below, but as a field initializer it is assigned before this
        // constructor body runs, so both bindings get the same non-null listener.
        this.bundleContext.bindService(IMainProcess.class.getName(), serviceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), serviceListener);
    }


    @Override
    public void onPause()
    {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        bundleContext.unBindService(serviceListener);
        mainProcess = null;
        assistService = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {

    }

    @Override
    public int getViewType()
    {
        return 9728;
    }

    @Override
    public View getView()
    {
        return null;
    }

    @Override
    public int getWidth()
    {
        return LayoutResIds.custom_symbol_settings;
    }

    @Override
    public int getHeight()
    {
        return StringRes4.setting_custom_symbol_title;
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    public void setState2(int type)
    {

    }

    @Override
    public void onShow(Intent intent, boolean state)
    {
        // Requires the context to be a SysPreferenceActivity; the preferences are looked up afresh
        // on each show, and this page becomes their click listener.
        super.onShow(intent, state);


        //keyboard symbols
        keyboardSymbolPref = (COUIPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                StringRes4.settings_custom_keyboard_symbol_key));
        keyboardSymbolPref.setOnPreferenceClickListener(this);


        //clear symbols
        clearSymbolPref = (COUIPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                StringRes4.settings_custom_symbol_clear_key));
        clearSymbolPref.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        // The result is true only for the two preferences handled here and false for any other
        // preference.
        boolean vaild = true;
        //keyboard symbols
        if (preference == keyboardSymbolPref)
        {

            // Only when isOplusOemNotShowTip is false and isOemNotShowPromptDialog is true does
            // the click open the customsymboladdr URL directly; every other combination goes to
            // the OEM dialog.
            if (!AssistSettings.isOplusOemNotShowTip() && AssistSettings.isOemNotShowPromptDialog())
            {
                final String url = UrlAddresses.getUrlNonblocking("customsymboladdr");
                CommonSettingUtils.launchMmpActivity(context, url, false, -1);
            }
            else
            {
                showOemDialogOrLaunch();
            }

        }
        //clear symbols
        else if (preference == clearSymbolPref)
        {

            //recover all
            OplusDialogUtils.createBottomDialogWithSingleButton(context,
                    context.getString(StringRes4.setting_recover_all_title),
                    new RecoverClickListener(this)).show();

        }
        else
        {
            vaild = false;
        }

        return vaild;
    }

    /**
     * Recovers symbol data and shows a confirmation toast only when the main process is connected;
     * otherwise the call does nothing.
     */
    final void recoverCustomSymbols()
    {
        if (mainProcess != null)
        {
            mainProcess.recoverCustomSymbolData();
            ToastUtils.show(context, StringRes4.recover_all_toast, true);
        }
    }

    private BundleServiceListener serviceListener = new CustomSymbolServiceListener(this);

    private void showOemDialogOrLaunch()
    {

        // The result is stored in the inherited dialog field and shown only when the checker
        // returns a dialog.
        dialog = ImeOemChecker.getInstance().showOplusOemDialogForSettings(context);
        if(dialog != null){
            dialog.show();
        }
    }
}
