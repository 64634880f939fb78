/*
 * Supplies device, network, version, user and channel details to IAppConfig callers, mostly by
 * passing each call on to the AppEnvironment singleton, AssistSettings, the stats Logger or FIGI.
 * A few values live only in this object: the uuid, caller and sid strings, and a server host list
 * that is created on first use, edited by addServerHost and clearServerHosts, and returned by
 * getIpLists. The constructor also starts a ChannelIdHelper, and getOEMChannelId returns null
 * until that helper's background load has finished.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SimUtils.MobileCellInfo;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.blc.entity.ServerHostInfo;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.channel.ChannelUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.statssdk.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppConfigImpl implements IAppConfig {
    private AppEnvironment environment;
    private Context context;

    public AppConfigImpl(Context context) {
        // Only the application context is stored, so the kept reference lasts as long as the
        // process rather than any single component.
        this.context = context.getApplicationContext();
        environment = AppEnvironment.getInstance(context);
        // Building the helper here queues the channel file load straight away, so it has a head
        // start before getOEMChannelId is first asked.
        channelHelper = new ChannelIdHelper(context);
    }

    @Override
    public String getState() {
        return environment.getState();
    }

    @Override
    public boolean isBlcBackground() {
        return AssistSettings.isBlcBackground();
    }

    @Override
    public void setBlcBackground(boolean blcBackground) {
        AssistSettings.setBlcBackground(blcBackground);
    }

    @Override
    public void setDebugLogging(boolean isOpen) {
        Logging.setDebugLogging(isOpen);
    }

    @Override
    public String getNetSubName() {
        return environment.getNetSubName();
    }

    @Override
    public int getNetSubType() {
        return environment.getNetSubType();
    }

    @Override
    public List<ServerHostInfo> getIpLists() {
        // This is the same list object that addServerHost fills, or null if no host has ever been
        // added.
        return getServerHosts();
    }

    @Override
    public String getApnType() {
        return environment.getApnType();
    }

    @Override
    public String getAllApnType() {
        return environment.getAllApnType();
    }

    @Override
    public String getVersion() {
        return environment.getVersionName();
    }

    @Override
    public int getVersionCode() {
        return environment.getVersionCode();
    }

    @Override
    public String getIMSI() {
        return environment.getIMSI();
    }

    @Override
    public String getIMEI() {
        return environment.getIMEI();
    }

    @Override
    public String getOSID() {
        return "android";
    }

    @Override
    public String getAid() {
        return "100IME";
    }

    @Override
    public String getUserAgent() {
        return environment.getUserAgent();
    }

    @Override
    public String getUid() {
        return Logger.getUid();
    }

    /**
     * Starts empty; setUUid stores whatever it is given, null included.
     */
    private String uuid = "";

    @Override
    public void setUUid(String mUuid) {
        this.uuid = mUuid;
    }

    @Override
    public String getUUid() {
        return uuid;
    }

    private String caller;

    @Override
    public void setCaller(String mCaller) {
        this.caller = mCaller;
    }

    @Override
    public String getCaller() {
        return caller;
    }

    /**
     * Nothing in this class assigns sid, so getSid returns the empty string.
     */
    private String sid = "";

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public String getLoginSid() {
        return AssistSettings.getLoginSid();
    }

    @Override
    public String getChannelId() {
        // getChannel gives a Pair whose second element holds the channel id; the whole pair and
        // the version name go to collectErrorLog before the id is cast out of it.
        Pair channelPair = ChannelUtils.getChannel(context);
        ChannelUtils.collectErrorLog(channelPair, getVersion());
        String channelId = (String) channelPair.second;
        return channelId;
    }

    @Override
    public String getPackagePath() {
        return environment.getPackagePath();
    }

    @Override
    public String getSymResolution() {
        return environment.getSymResolution();
    }

    @Override
    public String getUserName() {
        return AssistSettings.getUserAccount();
    }

    @Override
    public String getUserId() {
        return AssistSettings.getUserId();
    }

    @Override
    public String getMobileCellInfo() {
        MobileCellInfo cellInfo = environment.getMobileCell();
        // With no cell info the result is null, not an empty string.
        return cellInfo == null ? null : cellInfo.getString();
    }

    @Override
    public String getLocalMacAddress(boolean format) {
        return environment.getLocalMacAddress(format);
    }

    @Override
    public String getCpuSerial() {
        return environment.getCpuSerial();
    }

    @Override
    public String getAndroidId() {
        return environment.getAndroidId();
    }

    @Override
    public String getBundleInfo() {
        return FIGI.joinBundleInfo();
    }

    @Override
    public int getDensityDpi() {
        return environment.getDensityDpi();
    }

    private List<ServerHostInfo> serverHosts;

    @Override
    public void addServerHost(ServerHostInfo hostInfo) {
        // The list is made on the first add, so before that getServerHosts returns null and
        // clearServerHosts does nothing.
        if (serverHosts == null) {
            serverHosts = new ArrayList<>();
        }
        serverHosts.add(hostInfo);
    }

    @Override
    public void clearServerHosts() {
        if (serverHosts != null) {
            serverHosts.clear();
        }
    }

    public List<ServerHostInfo> getServerHosts() {
        return serverHosts;
    }

    private String pendingSid = null;

    private ChannelIdHelper channelHelper;

    @Override
    public String getOEMChannelId() {
        // Before the background load marks the helper initialized, this returns null. After it, a
        // non-empty id is returned as is. An empty id gives the fixed fallback only while debug
        // logging is on, and null otherwise.
        if (channelHelper.isInitialized()) {
            String temId = channelHelper.getChannelId();
            if (!TextUtils.isEmpty(temId)) {
                return temId;
            } else if (Logging.isDebugLogging()) {
                return "01014000";
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

}
