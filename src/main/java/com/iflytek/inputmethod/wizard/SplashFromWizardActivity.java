/*
 * Splash variant that, on the first assist binding, forwards the op logs carried in its intent
 * under extra_wizard_log_pool and extra_wizard_notice_log. It reuses the base readiness checks and
 * replaces only the choice of destination, which can be an MMP page, a deep-linked settings view
 * or the regular settings entry.
 */
package com.iflytek.inputmethod.wizard;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.EntryViewUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.List;
import java.util.Map;

public class SplashFromWizardActivity extends AbsSplashActivity
{
    /**
     * Guards against sending the carried logs twice if the assist binding callback runs more than
     * once.
     */
    private boolean wizardLogsSent;

    @Override
    public void onAssistProcessBound(AssistProcessService assistProcessService)
    {
        super.onAssistProcessBound(assistProcessService);
        if(!wizardLogsSent && getIntent() != null)
        {
            // Each entry of the pool list is sent as its own op log, and a missing extra is simply
            // skipped.
            List<Map> pool = (List) getIntent().getSerializableExtra("extra_wizard_log_pool");
            if(pool != null)
            {
                for (Map map : pool)
                {
                    LogAgent.collectOpLog(map);
                }
            }
            Map noticeLog = (Map) getIntent().getSerializableExtra("extra_wizard_notice_log");
            if(noticeLog != null)
            {
                LogAgent.collectOpLog(noticeLog, "oplog_notice_rt");
            }
            wizardLogsSent = true;
        }
    }

    @Override
    protected void launchSettings()
    {
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        // The MMP flag takes priority over every other routing extra.
        if (bundle != null && bundle.getBoolean("extra_is_to_mmp", false) == true)
        {
            CommonSettingUtils.launchMmpActivity(this, bundle.getString("extra_mmp_url"), false, -1);
            finish();
        } else {
            Bundle params = new Bundle();
            params.putLong("extra_pre_splash_show_time",
                    getSettingSwitchTime());
            params.putInt("launch_view_from_type",
                    512);
            if (bundle != null) params.putAll(bundle);
            // The log extras were already sent, so they are dropped from the forwarded parameters.
            params.remove("extra_wizard_log_pool");
            params.remove("extra_wizard_notice_log");
            // A value of -1 marks that no deep-link view type was given.
            if(bundle != null &&
                    -1 != bundle.getInt("view_type_from_deeplink", -1)){
                int viewType = bundle.getInt("view_type_from_deeplink", -1);
                // The deep-link path builds its intent from the incoming extras, minus the view
                // type key, rather than from params. An empty bundle is passed as null.
                bundle.remove("view_type_from_deeplink");
                Intent intent = null;
                if(!bundle.isEmpty()){
                    intent = SettingLauncher.getIntent(this, bundle, viewType);
                }else{
                    intent = SettingLauncher.getIntent(this, null, viewType);
                }
                // Every deep-linked view except 768 gets back_view 12288.
                if(768 != viewType && intent != null){
                    intent.putExtra("back_view", 12288);
                }
                // The intent is started only if it resolves on this device, and the splash
                // finishes either way.
                if(intent != null && IntentUtils.isExistIntent(this, intent)){
                    startActivity(intent);
                }
            } else {
                // Without a deep link, settings open through the normal launcher entry, with the
                // source set to "settings" after any incoming extras.
                params.putString("launcher_from_desktop", "settings");
                SettingLauncher.launch(this, params, EntryViewUtils.getDetailEntryViewTypeFromLauncher(this, assistProcess));
            }
            finish();
        }
    }
}
