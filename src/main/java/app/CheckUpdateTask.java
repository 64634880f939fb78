/*
 * Runs the periodic update checks for one request id. For each feature it calls
 * checkRequestInterval with that feature's stored last-run time and a per-feature value, gated by
 * BlcConfig switches. When config 110112 is 1, only the HCI check runs; otherwise the full list
 * runs. The search-config, bundle and app-update checks at the end run in either branch.
 */
package app;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;

class CheckUpdateTask
implements Runnable
{
  final AssistHandler2 assistHandler;
  final long requestId;
  
  CheckUpdateTask(AssistHandler2 paramAssistHandler, long paramLong)
  {
    assistHandler = paramAssistHandler;
    requestId = paramLong;
  }
  
  @Override
  public void run()
  {
    // The three pending flags are raised before the checks. The later blocks read them again, so
    // any call in between that clears a flag skips that block.
    assistHandler.searchConfigPending = true;
    assistHandler.bundleUpdatePending = true;
    assistHandler.appUpInfoPending = true;
    int i;
    if (BlcConfig.getConfigValue("110112") == 1)
    {
      assistHandler.checkRequestInterval("BlcAlarmManager.getHci", requestId, AssistSettings.getLastCheckHciTime(), 1, false);
    }
    else
    {
      // The hotword and skin checks also need a non-null assistCallback.
      if ((assistHandler.assistCallback != null) && (BlcConfig.getConfigValue("010025") == 1)) {
        assistHandler.checkRequestInterval("BlcAlarmManager.getHotword", requestId, AssistSettings.getLastCheckNewHotwordTime(), 1, false);
      }
      if ((assistHandler.assistCallback != null) && (BlcConfig.getConfigValue("010028") == 1)) {
        assistHandler.checkRequestInterval("BlcAlarmManager.getSkin", requestId, AssistSettings.getLastCheckNewSkinTime(), 13, false);
      }
      assistHandler.checkRequestInterval("BlcAlarmManager.getAitalk", requestId, AssistSettings.getLastCheckNewAitalkTime(), 13, false);
      if (BlcConfig.getConfigValue("010098") == 1) {
        assistHandler.checkRequestInterval("BlcAlarmManager.getAIEngine", requestId, AssistSettings.getLastCheckAiEngineTime(), 3, false);
      }
      if (BlcConfig.getConfigValue("010040") == 1) {
        assistHandler.checkRequestInterval("BlcAlarmManager.getRnnEngine", requestId, AssistSettings.getLastCheckRnnEngineTime(), 13, false);
      }
      assistHandler.checkRequestInterval("BlcAlarmManager.getPlugin", requestId, AssistSettings.getLastCheckNewPluginTime(), 13, false);
      if (BlcConfig.getConfigValue("110049") == 1) {
        assistHandler.checkRequestInterval("getPermissions", requestId, AssistSettings.getLastUpdatePermissionTime(), 13, false);
      }
      assistHandler.checkRequestInterval("BlcAlarmManager.getDistrictDict", requestId, AssistSettings.getLastGetDistrictDictTime(), 3, false);
      assistHandler.checkRequestInterval("BlcAlarmManager.getGameList", requestId, AssistSettings.getLastGetGameListTime(), 13, false);
      assistHandler.checkRequestInterval("BlcAlarmManager.getCandidateAdWord", requestId, AssistSettings.getLastGetCandidateAdWordTime(), 1, false);
      // The thesaurus package time is the response timestamp that ThesaurusPkgListener stores. It
      // is passed through TimeUtils.getDateTime before the interval check, unlike the other stored
      // times.
      assistHandler.checkRequestInterval("BlcAlarmManager.getThesaurusPkg", requestId, TimeUtils.getDateTime(Settings.getLastGetThesaurusPkgTime()), 1, false);
      assistHandler.checkRequestInterval("AlarmManager.getSubscribeSkinUpdate", requestId, AssistSettings.getLastCheckSubscribeSkinUpdateTime(), 7, false);
      assistHandler.imeLogger.checkUpdateLogConfig();
    }
    // Search config needs switch 110137, plus either both 110078 and 110087 set to 1 or 010042 set
    // to 1.
    if ((assistHandler.searchConfigPending) && (BlcConfig.getConfigValue("110137") == 1) && (((BlcConfig.getConfigValue("110078") == 1) && (BlcConfig.getConfigValue("110087") == 1)) || (BlcConfig.getConfigValue("010042") == 1)))
    {
      i = BlcConfig.getConfigValue("110149");
      // Values from 30 to 1439 fire the alarm at once, for example 60. Any other value, for
      // example 0 or 1440, falls back to the interval check with 1.
      if ((i >= 30) && (i < 1440)) {
        assistHandler.handleAlarm("BlcAlarmManager.getSearchConfig");
      } else {
        assistHandler.checkRequestInterval("BlcAlarmManager.getSearchConfig", requestId, AssistSettings.getLastGetSearchConfigYuYinCaiDanTime(), 1, false);
      }
    }
    if (assistHandler.bundleUpdatePending)
    {
      i = BlcConfig.getConfigValue("110110");
      // The config value is used as the interval argument unless it is above 13, in which case 1
      // is used: 7 stays 7 and 20 becomes 1. Zero or negative values pass through unchanged.
      assistHandler.checkRequestInterval("BlcAlarmManager.getBundle", requestId, AssistSettings.getLastGetBundleTime(), i > 13 ? 1 : i, false);
    }
    if ((assistHandler.appUpInfoPending) && (assistHandler.shouldRequestAppUpInfo(requestId)))
    {
      // Only reached once shouldRequestAppUpInfo allows the request. A config value of 24 or more
      // goes through the interval check; below 24 the alarm is handled directly.
      if (BlcConfig.getConfigValue("110147") >= 24) {
        assistHandler.checkRequestInterval("BlcAlarmManager.getAppUpInfo", requestId, AssistSettings.getLastGetAppUpInfoTime(), 1, false);
      } else {
        assistHandler.handleAlarm("BlcAlarmManager.getAppUpInfo");
      }
    }
  }
}
