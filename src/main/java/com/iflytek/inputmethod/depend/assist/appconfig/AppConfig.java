package com.iflytek.inputmethod.depend.assist.appconfig;

import android.content.Context;

import app.AppConfigImpl;

import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;

/**
 * The app config as a bundle outside the assist process sees it: the values the assist process
 * owns come from its AppconfigAidl, the rest are read in this process. Without the AIDL (the
 * assist service not bound yet) every value is read in this process.
 */
public class AppConfig extends AppConfigImpl {

    /**
     * Null means every getter below reads the value in this process instead of asking the assist
     * process.
     */
    private AppconfigAidl appconfigAidl;

    public AppConfig(Context context, AppconfigAidl appconfigAidl) {
        super(context);
        this.appconfigAidl = appconfigAidl;
    }

    /**
     * Pass null to go back to the values read in this process; calls made after this use the new
     * source.
     */
    public void setAppconfigAidl(AppconfigAidl appconfigAidl) {
        this.appconfigAidl = appconfigAidl;
    }

    @Override
    public String getNetSubName() {
        // Every getter follows this rule: once an AIDL is set its answer is returned as is, even
        // null or 0 (AppConfigWrapper gives those when the assist process is unreachable). Super
        // is used only while no AIDL is set.
        return appconfigAidl != null ? appconfigAidl.getNetSubName() : super.getNetSubName();
    }

    @Override
    public int getNetSubType() {
        return appconfigAidl != null ? appconfigAidl.getNetSubType() : super.getNetSubType();
    }

    @Override
    public String getApnType() {
        return appconfigAidl != null ? appconfigAidl.getApnType() : super.getApnType();
    }

    @Override
    public String getAllApnType() {
        return appconfigAidl != null ? appconfigAidl.getAllApnType() : super.getAllApnType();
    }

    @Override
    public String getVersion() {
        return appconfigAidl != null ? appconfigAidl.getVersion() : super.getVersion();
    }

    @Override
    public int getVersionCode() {
        return appconfigAidl != null ? appconfigAidl.getVersionCode() : super.getVersionCode();
    }

    @Override
    public String getIMSI() {
        return appconfigAidl != null ? appconfigAidl.getIMSI() : super.getIMSI();
    }

    @Override
    public String getIMEI() {
        return appconfigAidl != null ? appconfigAidl.getIMEI() : super.getIMEI();
    }

    @Override
    public String getUid() {
        return appconfigAidl != null ? appconfigAidl.getUid() : super.getUid();
    }

    @Override
    public String getCaller() {
        return appconfigAidl != null ? appconfigAidl.getCaller() : super.getCaller();
    }

    @Override
    public String getUserAgent() {
        return appconfigAidl != null ? appconfigAidl.getUserAgent() : super.getUserAgent();
    }

    @Override
    public String getSid() {
        return appconfigAidl != null ? appconfigAidl.getSid() : super.getSid();
    }

    @Override
    public String getLoginSid() {
        return appconfigAidl != null ? appconfigAidl.getLoginSid() : super.getLoginSid();
    }

    @Override
    public String getChannelId() {
        return appconfigAidl != null ? appconfigAidl.getChannelId() : super.getChannelId();
    }

    @Override
    public String getUserName() {
        return appconfigAidl != null ? appconfigAidl.getUserName() : super.getUserName();
    }

    @Override
    public String getUserId() {
        return appconfigAidl != null ? appconfigAidl.getUserId() : super.getUserId();
    }

    @Override
    public String getSymResolution() {
        return appconfigAidl != null ? appconfigAidl.getSymResolution() : super.getSymResolution();
    }
}
