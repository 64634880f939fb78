/*
 * Shows one checkbox per fuzzy-pinyin pair and keeps them in step with a bit mask stored in the
 * main process under key 4104. onShow sets pageReady and calls applyFuzzyState, and both listeners
 * call it again when their service connects. Once both services are bound, it looks up the
 * checkboxes, reads the mask and checks each box whose two-bit group is fully set. onPause
 * rebuilds the mask from the boxes, writes it to the main process, sends it to the smart engine
 * and broadcasts it. BasicSettingsPage reads and writes the same mask layout through its
 * multi-select list.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.preference.CheckBoxPreference;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

/**
 * 模糊音设置界面
 */
public class FuzzySettingsPage extends BaseAssistDialog  {

    /**
     * 模糊音复选框
     */
    private CheckBoxPreference zhZhPref;
    private CheckBoxPreference cChPref;
    private CheckBoxPreference sShPref;
    private CheckBoxPreference fHPref;
    private CheckBoxPreference lNPref;
    private CheckBoxPreference anAngPref;
    private CheckBoxPreference enEngPref;
    private CheckBoxPreference inIngPref;
    private CheckBoxPreference rLPref;
    private CheckBoxPreference kGPref;
    /**
     * 模糊音蒙版
     */
    private int fuzzyFlags;

    /**
     * 是否设置过界面的复选框
     */
    private boolean rulesApplied = false;
    private Context context;
    private BundleContext bundleContext;
    /**
     * True between onShow and onPause, and it gates applyFuzzyState.
     */
    private boolean pageReady;

    /**
     * Filled by the listeners. remoteSmart is cleared on disconnect, but mainProcess is not.
     */
    IRemoteSmart remoteSmart;
    IMainProcess mainProcess;

    private BundleServiceListener remoteSmartListener = new FuzzyRemoteSmartListener(this);
    private BundleServiceListener mainProcessListener = new MainProcessListener7(this);

    public FuzzySettingsPage(Context context, BundleContext bundleContext) {
        this.context = context;
        this.bundleContext = bundleContext;
        pageReady = false;
        this.bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        this.bundleContext.bindService(IRemoteSmart.class.getName(), remoteSmartListener);
    }

    @Override
    public int getViewType() {
        return 3584;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setState2(int paramInt) {

    }
    /**
     * 刷新自己，这里就是说，复选框的选中状态跟页面同步
     */
    final void applyFuzzyState() {
        // Returns early until the page is shown and both services are bound. The last of onShow
        // and the two connect callbacks does the work.
        if (!pageReady || mainProcess == null || remoteSmart == null) {
            return;
        }
        // Looked up by literal keys and used below without null checks, so every key must exist in
        // the page's layout or setChecked throws.
        zhZhPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_z_zh");
        cChPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_c_ch");
        sShPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_s_sh");
        fHPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_f_h");
        lNPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_l_n");
        anAngPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_an_ang");
        enEngPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_en_eng");
        inIngPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_in_ing");
        rLPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_r_l");
        kGPref = (CheckBoxPreference) ((SysPreferenceActivity) context).findPreference("fuzzy_k_g");

        // Must be loaded before the checks below, because isRuleEnabled reads fuzzyFlags.
        fuzzyFlags = mainProcess.getInt(4104);
        zhZhPref.setChecked(isRuleEnabled("fuzzy_z_zh"));
        cChPref.setChecked(isRuleEnabled("fuzzy_c_ch"));
        sShPref.setChecked(isRuleEnabled("fuzzy_s_sh"));
        fHPref.setChecked(isRuleEnabled("fuzzy_f_h"));
        lNPref.setChecked(isRuleEnabled("fuzzy_l_n"));
        anAngPref.setChecked(isRuleEnabled("fuzzy_an_ang"));
        enEngPref.setChecked(isRuleEnabled("fuzzy_en_eng"));
        inIngPref.setChecked(isRuleEnabled("fuzzy_in_ing"));
        rLPref.setChecked(isRuleEnabled("fuzzy_r_l"));
        kGPref.setChecked(isRuleEnabled("fuzzy_k_g"));

        rulesApplied = true;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onShow(Intent intent, boolean paramBoolean) {
        // Set before applying, so the guard in applyFuzzyState passes.
        pageReady = true;
        applyFuzzyState();
    }

    @Override
    public void onPause() {
        pageReady = false;
        // Only rebuild the mask from the checkboxes once they were filled. Otherwise the mask
        // was never loaded, so nothing is written or broadcast.
        if(!rulesApplied){
            return;
        }
        // saveFuzzyRules rebuilds fuzzyFlags from zero, so any bits loaded from 4104 that lie
        // outside the ten groups are not written back.
        saveFuzzyRules();
        if (mainProcess != null) {
            mainProcess.setInt(4104, fuzzyFlags);
        }
        if (remoteSmart != null) {
            remoteSmart.setFuzzyRules(fuzzyFlags);
        }
        // Carries the mask as parameter type 3, the same pair of extras BasicSettingsPage.onPause
        // sends.
        Intent intent = new Intent("com.iflytek.inputmethod.action_engine_param_changed");
        intent.putExtra("extra_engine_param_type", 3);
        intent.putExtra("extra_engine_param_value", fuzzyFlags);

        context.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Unbinds the same listener instances that the constructor bound.
        bundleContext.unBindService(mainProcessListener);
        bundleContext.unBindService(remoteSmartListener);
    }

    @Override
    public void onWindowFocusChanged(boolean paramBoolean) {

    }

    /**
     * 每组模糊音在蒙版中占两个二进制位
     */
    private void saveFuzzyRules(){
        // Each checked box sets both bits of its group. For example, fuzzy_z_zh and fuzzy_s_sh
        // checked give 0x3 | 0x30 = 0x33. Bits 0x10000 through 0x80000 are never set.
        fuzzyFlags = 0;
        if (zhZhPref.isChecked()) {
            fuzzyFlags |= 2;
            fuzzyFlags |= 1;
        }

        if (cChPref.isChecked()) {
            fuzzyFlags |= 8;
            fuzzyFlags |= 4;
        }

        if (sShPref.isChecked()) {
            fuzzyFlags |= 0x20;
            fuzzyFlags |= 0x10;
        }

        if (fHPref.isChecked()) {
            fuzzyFlags |= 0x40;
            fuzzyFlags |= 0x80;
        }

        if (lNPref.isChecked()) {
            fuzzyFlags |= 0x100;
            fuzzyFlags |= 0x200;
        }

        if (anAngPref.isChecked()) {
            fuzzyFlags |= 0x800;
            fuzzyFlags |= 0x400;
        }

        if (enEngPref.isChecked()) {
            fuzzyFlags |= 0x2000;
            fuzzyFlags |= 0x1000;
        }

        if (inIngPref.isChecked()) {
            fuzzyFlags |= 0x8000;
            fuzzyFlags |= 0x4000;
        }

        if (rLPref.isChecked()) {
            fuzzyFlags |= 0x200000;
            fuzzyFlags |= 0x100000;
        }

        if (kGPref.isChecked()) {
            fuzzyFlags |= 0x400000;
            fuzzyFlags |= 0x800000;
        }
    }

    /**
     * 模糊音是否选中了
     */
    private boolean isRuleEnabled(String key) {
        // Null and unknown keys return false. Each key needs both bits of its group, so a mask
        // with only 0x4 leaves fuzzy_c_ch unchecked.
        if (key == null) {
            return false;
        }

        if (key.equals("fuzzy_c_ch")) {
            return (fuzzyFlags & 0xc) == 0xc;
        } else if (key.equals("fuzzy_z_zh")) {
            return (fuzzyFlags & 0x3) == 0x3;
        } else if (key.equals("fuzzy_s_sh")) {
            return (fuzzyFlags & 0x30) == 0x30;
        } else if (key.equals("fuzzy_f_h")) {
            return (fuzzyFlags & 0xc0) == 0xc0;
        } else if (key.equals("fuzzy_l_n")) {
            return (fuzzyFlags & 0x300) == 0x300;
        } else if (key.equals("fuzzy_an_ang")) {
            return (fuzzyFlags & 0xc00) == 0xc00;
        } else if (key.equals("fuzzy_en_eng")) {
            return (fuzzyFlags & 0x3000) == 0x3000;
        } else if (key.equals("fuzzy_in_ing")) {
            return (fuzzyFlags & 0xc000) == 0xc000;
        } else if (key.equals("fuzzy_r_l")) {
            return (fuzzyFlags & 0x300000) == 0x300000;
        } else if (key.equals("fuzzy_k_g")) {
            return (fuzzyFlags & 0xc00000) == 0xc00000;
        } else {
            return false;
        }
    }

    @Override
    public int getWidth() {
        // Returns the page's layout resource id, not a width. getHeight likewise returns the title
        // string resource.
        return LayoutResIds.input_settings_fuzzy;
    }

    @Override
    public int getHeight() {
        return StringRes4.setting_fuzzy_pinyin;
    }
}
