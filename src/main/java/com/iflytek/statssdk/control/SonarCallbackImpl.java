/*
 * Connects the sonar module to the stats SDK. Configuration comes from LogConfigurationController,
 * collected data is logged as a sonarlog event through Logger, and the debug flag, app version and
 * channel are read from LogX and DeviceInfo.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.util.Pair;

import com.iflytek.statssdk.Logger;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.sonar.ISonarCallback;
import com.iflytek.statssdk.utils.LogX;

import java.util.Map;

import org.json.JSONObject;

public final class SonarCallbackImpl implements ISonarCallback
{
    @Override
    public final Map<String, String> getSonarConfigs(Context context, String key)
    {
        return LogConfigurationController.getParams("1", key);
    }

    @Override
    public final void onSonarData(JSONObject jsonObject)
    {
        // A null payload is dropped; otherwise its JSON text is logged.
        if (null != jsonObject)
            Logger.onEvent("sonarlog", "sonarlog", null, jsonObject.toString());
    }

    @Override
    public final Pair<String, Integer> getHandlerConfigs()
    {
        return new Pair<>("StatsSdkHandlerThread", 10);
    }

    @Override
    public final boolean isDebugMode()
    {
        return LogX.isDebug();
    }

    @Override
    public final String getAppVersion()
    {
        return DeviceInfo.getInstance().getAppVersion();
    }

    @Override
    public final String getAppChannel()
    {
        return DeviceInfo.getInstance().getChannelId();
    }
}
