package com.iflytek.crashcollect.collectcontrol;

import com.iflytek.crashcollect.base.CrashInfoFiller;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One collected crash, as cached on disk (json) and uploaded.
 */
public class CrashInfo implements CrashInfoFiller {
    /** uid_millis, filled in before upload */
    public String id;
    /** 0 java crash, 1 native crash, 2 anr, 3 error, 4 caught exception */
    public int type;
    /** yyyy-MM-dd HH:mm:ss.SSS */
    public String crashTime;
    public String exname;
    public String crashMsg;
    public String crashStack;
    public String javaStack;
    public String anrmsg;
    public String feature;
    public String appId;
    public String uid;
    public String version;
    public String channel;
    public String packageName;
    public String processName;
    public String threadName;
    public String usedApp;
    public String origin;
    public boolean foreground;
    public String foregroundActivity;
    /** the crash setups, call stacks and user data of the app, as json */
    public String userData;
    /** the collector's log lines before the crash */
    public String log;

    /**
     * Returns this, so the app can chain the setters.
     */
    @Override
    public CrashInfoFiller setCrashOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    @Override
    public CrashInfoFiller setCrashForeground(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    @Override
    public boolean isForegroundCrashJudgeBySdk() {
        // Live state at the time of the call, not the value stored in foreground.
        return ForegroundStateHolder.isForeground();
    }

    /**
     * The json keys are lower case and some differ from the field names (fgactivity for
     * foregroundActivity), so fromJson must use the same keys. A null field leaves its key out,
     * because JSONObject.put with null removes the mapping.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("type", type);
            json.put("crashtime", crashTime);
            json.put("exname", exname);
            json.put("crashmsg", crashMsg);
            json.put("crashstack", crashStack);
            json.put("javastack", javaStack);
            json.put("anrmsg", anrmsg);
            json.put("feature", feature);
            json.put("appid", appId);
            json.put("uid", uid);
            json.put("version", version);
            json.put("channel", channel);
            json.put("packagename", packageName);
            json.put("processname", processName);
            json.put("threadname", threadName);
            json.put("usedapp", usedApp);
            json.put("origin", origin);
            json.put("foreground", foreground);
            json.put("fgactivity", foregroundActivity);
            json.put("userdata", userData);
            json.put("log", log);
        } catch (JSONException e) {
            // keeps what was written
        }
        return json.toString();
    }

    /** null for empty or unparsable text */
    public static CrashInfo fromJson(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            CrashInfo info = new CrashInfo();
            // optString with a null fallback turns a missing key back into null rather than "",
            // matching what toJson left out.
            info.id = json.optString("id", null);
            // A missing type reads as 0, the java crash type, and a missing foreground reads as
            // false.
            info.type = json.optInt("type");
            info.crashTime = json.optString("crashtime", null);
            info.exname = json.optString("exname", null);
            info.crashMsg = json.optString("crashmsg", null);
            info.crashStack = json.optString("crashstack", null);
            info.javaStack = json.optString("javastack", null);
            info.anrmsg = json.optString("anrmsg", null);
            info.feature = json.optString("feature", null);
            info.appId = json.optString("appid", null);
            info.uid = json.optString("uid", null);
            info.version = json.optString("version", null);
            info.channel = json.optString("channel", null);
            info.packageName = json.optString("packagename", null);
            info.processName = json.optString("processname", null);
            info.threadName = json.optString("threadname", null);
            info.usedApp = json.optString("usedapp", null);
            info.origin = json.optString("origin", null);
            info.foreground = json.optBoolean("foreground");
            info.foregroundActivity = json.optString("fgactivity", null);
            info.userData = json.optString("userdata", null);
            info.log = json.optString("log", null);
            return info;
        } catch (JSONException e) {
            // Malformed text gives null rather than a partly filled record.
            return null;
        }
    }
}
