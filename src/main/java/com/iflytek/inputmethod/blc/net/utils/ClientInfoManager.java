package com.iflytek.inputmethod.blc.net.utils;

import android.content.Context;
import android.text.TextUtils;

import app.ClientRequestInfo;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.data.pullxml.XmlDoc;
import com.iflytek.common.util.data.pullxml.XmlElement;
import com.iflytek.common.util.data.pullxml.XmlPacker;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.util.Map;
import java.util.Set;

/**
 * 客户端信息.
 */
public final class ClientInfoManager {

    private static ClientRequestInfo sInfo;

    /**
     * 辅助进程的AIDL服务
     */
    private static AssistProcessService assistService;

    /**
     * 设置辅助进程服务
     */
    public static void setAssistProcessService(AssistProcessService service) {
        assistService = service;
    }

    private static synchronized ClientRequestInfo getClientInfo() {
        if (sInfo == null) {
            sInfo = new ClientRequestInfo();
        }
        return sInfo;
    }

    /**
     * 获取公共请求信息.
     * @return CommonProtos.CommonRequest
     * callScene 设置为null
     * traceId 设置为null
     */
    public static CommonProtos.CommonRequest getCommonProtos() {
        return getCommonProtos(null, null);
    }

    /**
     * 获取公共请求信息.
     * @param callScene 请求的场景
     * @return CommonProtos.CommonRequest
     * traceId 设置为null
     */
    public static CommonProtos.CommonRequest getCommonProtos(String callScene) {
        return getCommonProtos(callScene, null);
    }

    /**
     * 获取公共请求信息.
     * @param callScene 请求的场景
     * @param traceId 请求的统一ID
     * @return CommonProtos.CommonRequest
     */
    public static CommonProtos.CommonRequest getCommonProtos(String callScene, String traceId) {
        // The null check is outside the lock, so two threads can both pass it; getClientInfo()
        // still hands back the one cached instance.
        if (sInfo == null) {
            sInfo = getClientInfo();
        }
        // Refresh runs on every call, so per-user values such as uid, userId, sid and bundle info
        // are re-read each time and are never stale.
        refreshInfos();
        CommonProtos.CommonRequest request = new CommonProtos.CommonRequest();
        // The catch swallows any failure, so the request may go out with only the fields copied
        // before the error.
        try {
            if (!TextUtils.isEmpty(sInfo.a)) {
                request.appId = sInfo.a;
            }
            if (!TextUtils.isEmpty(sInfo.b)) {
                request.uid = sInfo.b;
            }
            if (!TextUtils.isEmpty(sInfo.c)) {
                request.imei = sInfo.c;
            }
            if (!TextUtils.isEmpty(sInfo.d)) {
                request.mac = sInfo.d;
            }
            if (!TextUtils.isEmpty(sInfo.e)) {
                request.imsi = sInfo.e;
            }
            if (!TextUtils.isEmpty(sInfo.f)) {
                request.osid = sInfo.f;
            }
            if (!TextUtils.isEmpty(sInfo.g)) {
                request.ua = sInfo.g;
            }
            if (!TextUtils.isEmpty(sInfo.h)) {
                request.version = sInfo.h;
            }
            if (!TextUtils.isEmpty(sInfo.i)) {
                request.df = sInfo.i;
            }
            if (!TextUtils.isEmpty(sInfo.j)) {
                request.caller = sInfo.j;
            }
            if (!TextUtils.isEmpty(sInfo.k)) {
                request.cpu = sInfo.k;
            }
            if (!TextUtils.isEmpty(sInfo.l)) {
                request.androidId = sInfo.l;
            }
            if (!TextUtils.isEmpty(sInfo.m)) {
                request.cellId = sInfo.m;
            }
            if (!TextUtils.isEmpty(sInfo.n)) {
                request.state = sInfo.n;
            }
            if (!TextUtils.isEmpty(sInfo.o)) {
                request.userId = sInfo.o;
            }
            if (!TextUtils.isEmpty(sInfo.p)) {
                request.sid = sInfo.p;
            }
            if (!TextUtils.isEmpty(sInfo.s)) {
                request.ap = sInfo.s;
            }
            if (!TextUtils.isEmpty(sInfo.q)) {
                request.bundleInfo = sInfo.q;
            }
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(callScene)) {
            request.callScene = callScene;
        } else {
            // An empty or null scene is sent as the literal "undefine", so callScene is always
            // set.
            request.callScene = "undefine";
        }
        // Only null gets a generated UUID; an empty traceId is kept as is and then left off the
        // request by the check below.
        if (traceId == null){
            traceId = StringUtils.getRandomUUid();
        }
        if (!TextUtils.isEmpty(traceId)) {
            request.traceId = traceId;
        }

        return request;
    }

    /**
     * 打包XML请求数据.
     * @param cmd 请求接口指令
     * @param params 请求参数
     * @return 打包后的XML字符串，失败时为null
     */
    public static String packXmlData(String cmd, Map<String, Object> params) {
        if (sInfo == null) {
            sInfo = getClientInfo();
        }
        refreshInfos();
        String xmlbody = null;
        XmlDoc doc = new XmlDoc();
        try {
            XmlElement request = doc.addRoot("request");
            request.addSubElement("cmd").setValue(cmd);
            XmlElement base = request.addSubElement("base");
            XmlElement param = request.addSubElement("param");
            base.addSubElement("aid").setValue(sInfo.a);
            base.addSubElement("imei").setValue(sInfo.c);
            base.addSubElement("imsi").setValue(sInfo.e);
            base.addSubElement("caller").setValue(sInfo.j);
            base.addSubElement("osid").setValue(sInfo.f);
            base.addSubElement("ua").setValue(sInfo.g);
            base.addSubElement("version").setValue(sInfo.h);
            base.addSubElement("df").setValue(sInfo.i);
            base.addSubElement("uid").setValue(sInfo.b);
            base.addSubElement("uuid").setValue(sInfo.r);
            base.addSubElement("mac").setValue(sInfo.d);
            base.addSubElement("cpu").setValue(sInfo.k);
            base.addSubElement("androidid").setValue(sInfo.l);
            base.addSubElement("cellid").setValue(sInfo.m);
            base.addSubElement("lg").setValue(TimeUtils.getAvailableLocale().toString());
            base.addSubElement("bundleInfo").setValue(sInfo.q);
            // The state element is added only for the "getconfig" command; every other command
            // omits it.
            if ("getconfig".equals(cmd)) {
                base.addSubElement("state").setValue(sInfo.n);
            }
            base.addSubElement("userid").setValue(sInfo.o);
            base.addSubElement("sid").setValue(sInfo.p);
            base.addSubElement("ap").setValue(sInfo.s);
            // Each packed XML body gets a fresh trace id; unlike getCommonProtos there is no way
            // to pass one in.
            base.addSubElement("traceid").setValue(StringUtils.getRandomUUid());
            if (params != null) {
                Set<String> keys = params.keySet();
                for (String k : keys) {
                    // Values are written with String.valueOf, so a null map value becomes the text
                    // "null".
                    param.addSubElement(k).setValue(String.valueOf(params.get(k)));
                }
            }

            xmlbody = XmlPacker.pack(doc);
        } catch (Exception e){
            // Failures are logged and rethrown to the crash helper only when crash collection is
            // on; either way the method returns null.
            if (CrashHelper.isCrashCollectOpen()) {
                String message = XmlPacker.getExceptionReason();
                if (message != null) {
                    CrashHelper.log("BLC", message);
                }
                CrashHelper.throwCatchException(e);
            }
        }

        return xmlbody;
    }

    /**
     * 获取UserAgent
     */
    public static String getUserAgent() {
        // Before the first request fills sInfo, these getters read AppEnvironment directly;
        // afterwards they return the cached value, which for the device fields is never re-read.
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getUserAgent() : sInfo.g;
    }

    /**
     * 获取NetSubType
     */
    public static int getNetSubType() {
        return AppEnvironment.getInstance(RequestManager.getContext()).getNetSubType();
    }

    /**
     * 获取AllApnType
     */
    public static String getAllApnType() {
        // Same field as getApnType(); both return the all-APN value once sInfo exists.
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getAllApnType() : sInfo.s;
    }

    /**
     * 获取AppVersion
     */
    public static String getAppVersion() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getVersion() : sInfo.h;
    }

    /**
     * 获取ChannelId
     */
    public static String getChannelId() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getChannelId() : sInfo.i;
    }

    /**
     * 获取Aid
     */
    public static String getAid() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getAid() : sInfo.a;
    }

    /**
     * 获取Uid
     */
    public static String getUid() {
        // Uid comes from settings rather than AppEnvironment before sInfo is created.
        return sInfo == null ? AssistSettings.getTerminalUID() : sInfo.b;
    }

    /**
     * 获取IMEI
     */
    public static String getIMEI() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getIMEI() : sInfo.c;
    }

    /**
     * 获取IMSI
     */
    public static String getIMSI() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getIMSI() : sInfo.e;
    }

    /**
     * 获取ApnType
     */
    public static String getApnType() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getApnType() : sInfo.s;
    }

    /**
     * 获取当前version
     */
    public static String getVersion() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getVersion() : sInfo.h;
    }

    /**
     * 获取Sid
     */
    public static String getSid() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getSid() : sInfo.p;
    }

    /**
     * 获取OSID
     */
    public static String getOsid() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getOSID() : sInfo.f;
    }

    /**
     * 获取Unikey
     * @return 联通网络下返回随机生成的Unikey，否则返回null
     */
    public static String getUnikey() {
        // A Unikey is produced when either the subtype or the APN looks like a Unicom network; it
        // is a UUID with dashes removed and lowercased, so 32 characters.
        if (NetworkUtils.isUnicomeNetwork(getNetSubType()) || NetworkUtils.isUnicomeNetwork(getAllApnType())) {
            return StringUtils.getRandomUUid().replace("-", "").toLowerCase();
        }
        return null;
    }

    /**
     * Login and network fields are overwritten on every call, while device fields (aid, imei, mac,
     * imsi, osid, ua, version, channel, cpu, androidId, cell) are fetched only while still empty,
     * so a device value is looked up once it is non-empty and then reused.
     */
    private static void refreshInfos() {
        IAppConfig config = null;
        // Bundle info comes from the assist process config when its service is set, and falls back
        // to the local AppEnvironment otherwise.
        if (assistService != null) {
            config = new AppConfig(RequestManager.getContext(), assistService.getAppConfig());
        }
        sInfo = getClientInfo();
        Context context = RequestManager.getContext();
        sInfo.b = AssistSettings.getTerminalUID();
        sInfo.o = AssistSettings.getUserId();
        sInfo.r = AssistSettings.getTerminalUUID();
        sInfo.j = AssistSettings.getTerminalCaller();
        sInfo.p = AssistSettings.getLoginSid();
        sInfo.n = AppEnvironment.getInstance(context).getState();
        sInfo.s = AppEnvironment.getInstance(context).getAllApnType();
        if (config != null) {
            sInfo.q = config.getBundleInfo();
        } else {
            sInfo.q= AppEnvironment.getInstance(context).getBundleInfo();
        }

        if (TextUtils.isEmpty(sInfo.a)) {
            sInfo.a = AppEnvironment.getInstance(context).getAid();
        }
        if (TextUtils.isEmpty(sInfo.c)) {
            sInfo.c = AppEnvironment.getInstance(context).getIMEI();
        }
        if (TextUtils.isEmpty(sInfo.d)) {
            sInfo.d = AppEnvironment.getInstance(context).getLocalMacAddress(true);
        }
        if (TextUtils.isEmpty(sInfo.e)) {
            sInfo.e = AppEnvironment.getInstance(context).getIMSI();
        }
        if (TextUtils.isEmpty(sInfo.f)) {
            sInfo.f = AppEnvironment.getInstance(context).getOSID();
        }
        if (TextUtils.isEmpty(sInfo.g)) {
            sInfo.g = AppEnvironment.getInstance(context).getUserAgent();
        }
        if (TextUtils.isEmpty(sInfo.h)) {
            sInfo.h = AppEnvironment.getInstance(context).getVersion();
        }
        if (TextUtils.isEmpty(sInfo.i)) {
            sInfo.i = AppEnvironment.getInstance(context).getChannelId();
        }
        if (TextUtils.isEmpty(sInfo.k)) {
            sInfo.k = AppEnvironment.getInstance(context).getCpuSerial();
        }
        if (TextUtils.isEmpty(sInfo.l)) {
            sInfo.l = AppEnvironment.getInstance(context).getAndroidId();
        }
        if (TextUtils.isEmpty(sInfo.m)) {
            sInfo.m = AppEnvironment.getInstance(context).getMobileCellInfo();
        }
    }
}
