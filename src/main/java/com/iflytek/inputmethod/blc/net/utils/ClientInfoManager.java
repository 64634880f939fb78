/*
 * Builds the client identity sent with network requests, either as a CommonProtos.CommonRequest or
 * as an XML request body. Both builders first refresh one static ClientRequestInfo. Account and
 * network fields (uid, user id, uuid, caller, sid, state, APN types, bundle info) are reread on
 * every call. Device fields are fetched once and kept as long as they stay non-empty. The single
 * getters read that cached object once it exists and otherwise query AppEnvironment or
 * AssistSettings directly, so a getter can answer from a different source before the first build
 * than after it.
 */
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

    /**
     * Shared cache behind every builder and getter; it stays null until the first getCommonProtos
     * or packXmlData call, which the getters use to choose their fallback path.
     */
    private static ClientRequestInfo sInfo;

    /**
     * 辅助进程的AIDL服务
     */
    private static AssistProcessService assistService;

    /**
     * 设置辅助进程服务
     */
    public static void setAssistProcessService(AssistProcessService service) {
        // Read only by refreshInfos; while it is null, bundle info comes from AppEnvironment
        // instead of the assist process config.
        assistService = service;
    }

    /**
     * The only place sInfo is created; synchronized so concurrent first calls share one instance,
     * although the callers below read sInfo without holding this lock.
     */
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
        // refreshInfos below also calls getClientInfo, so this check only ensures sInfo is
        // non-null before the refresh.
        if (sInfo == null) {
            sInfo = getClientInfo();
        }
        // Must run before the copy so the per-call fields reflect the current login and network
        // state rather than the previous request's.
        refreshInfos();
        CommonProtos.CommonRequest request = new CommonProtos.CommonRequest();
        // Only non-empty values are copied, so an absent field keeps the proto's default; if
        // anything throws, the exception is swallowed and the fields copied so far are still
        // returned.
        try {
            if (!TextUtils.isEmpty(sInfo.mAppId)) {
                request.appId = sInfo.mAppId;
            }
            if (!TextUtils.isEmpty(sInfo.mUid)) {
                request.uid = sInfo.mUid;
            }
            if (!TextUtils.isEmpty(sInfo.mImei)) {
                request.imei = sInfo.mImei;
            }
            if (!TextUtils.isEmpty(sInfo.mMac)) {
                request.mac = sInfo.mMac;
            }
            if (!TextUtils.isEmpty(sInfo.mImsi)) {
                request.imsi = sInfo.mImsi;
            }
            if (!TextUtils.isEmpty(sInfo.mOsid)) {
                request.osid = sInfo.mOsid;
            }
            if (!TextUtils.isEmpty(sInfo.mUserAgent)) {
                request.ua = sInfo.mUserAgent;
            }
            if (!TextUtils.isEmpty(sInfo.mVersion)) {
                request.version = sInfo.mVersion;
            }
            if (!TextUtils.isEmpty(sInfo.mChannelId)) {
                request.df = sInfo.mChannelId;
            }
            if (!TextUtils.isEmpty(sInfo.mCaller)) {
                request.caller = sInfo.mCaller;
            }
            if (!TextUtils.isEmpty(sInfo.mCpuSerial)) {
                request.cpu = sInfo.mCpuSerial;
            }
            if (!TextUtils.isEmpty(sInfo.mAndroidId)) {
                request.androidId = sInfo.mAndroidId;
            }
            if (!TextUtils.isEmpty(sInfo.mMobileCellInfo)) {
                request.cellId = sInfo.mMobileCellInfo;
            }
            if (!TextUtils.isEmpty(sInfo.mState)) {
                request.state = sInfo.mState;
            }
            if (!TextUtils.isEmpty(sInfo.mUserId)) {
                request.userId = sInfo.mUserId;
            }
            if (!TextUtils.isEmpty(sInfo.mSid)) {
                request.sid = sInfo.mSid;
            }
            if (!TextUtils.isEmpty(sInfo.mAllApnType)) {
                request.ap = sInfo.mAllApnType;
            }
            if (!TextUtils.isEmpty(sInfo.mBundleInfo)) {
                request.bundleInfo = sInfo.mBundleInfo;
            }
        } catch (Exception e) {

        }
        // Both null and "" become the literal "undefine", so every request carries a scene.
        if (!TextUtils.isEmpty(callScene)) {
            request.callScene = callScene;
        } else {
            request.callScene = "undefine";
        }
        // Only null gets a fresh UUID; an explicit "" is not replaced and then fails the check
        // below, so the request goes out with no traceId at all.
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
        // Same lazy creation and refresh as getCommonProtos, but unlike it every base field is
        // written even when empty.
        if (sInfo == null) {
            sInfo = getClientInfo();
        }
        refreshInfos();
        String xmlbody = null;
        XmlDoc doc = new XmlDoc();
        try {
            // The cmd, base and param children are added to the root in that order before base is
            // filled, so the packed XML keeps cmd, base, param order whatever happens below.
            XmlElement request = doc.addRoot("request");
            request.addSubElement("cmd").setValue(cmd);
            XmlElement base = request.addSubElement("base");
            XmlElement param = request.addSubElement("param");
            base.addSubElement("aid").setValue(sInfo.mAppId);
            base.addSubElement("imei").setValue(sInfo.mImei);
            base.addSubElement("imsi").setValue(sInfo.mImsi);
            base.addSubElement("caller").setValue(sInfo.mCaller);
            base.addSubElement("osid").setValue(sInfo.mOsid);
            base.addSubElement("ua").setValue(sInfo.mUserAgent);
            base.addSubElement("version").setValue(sInfo.mVersion);
            base.addSubElement("df").setValue(sInfo.mChannelId);
            base.addSubElement("uid").setValue(sInfo.mUid);
            base.addSubElement("uuid").setValue(sInfo.mUuid);
            base.addSubElement("mac").setValue(sInfo.mMac);
            base.addSubElement("cpu").setValue(sInfo.mCpuSerial);
            base.addSubElement("androidid").setValue(sInfo.mAndroidId);
            base.addSubElement("cellid").setValue(sInfo.mMobileCellInfo);
            base.addSubElement("lg").setValue(TimeUtils.getAvailableLocale().toString());
            base.addSubElement("bundleInfo").setValue(sInfo.mBundleInfo);
            // state is sent only for the getconfig command; other commands omit the element.
            if ("getconfig".equals(cmd)) {
                base.addSubElement("state").setValue(sInfo.mState);
            }
            base.addSubElement("userid").setValue(sInfo.mUserId);
            base.addSubElement("sid").setValue(sInfo.mSid);
            base.addSubElement("ap").setValue(sInfo.mAllApnType);
            // There is no trace-id parameter here, so each XML body gets its own new random trace
            // id.
            base.addSubElement("traceid").setValue(StringUtils.getRandomUUid());
            // Each map entry becomes a child of param named by its key, with the value passed
            // through String.valueOf, so a null value is written as the text "null".
            if (params != null) {
                Set<String> keys = params.keySet();
                for (String k : keys) {
                    param.addSubElement(k).setValue(String.valueOf(params.get(k)));
                }
            }

            // If packing or any element call throws, xmlbody stays null and the method returns
            // null.
            xmlbody = XmlPacker.pack(doc);
        } catch (Exception e){
            // The failure is reported only while crash collection is on, together with the
            // packer's own reason when it has one; otherwise it is dropped silently.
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
        // This and the getters below return the cached value once a request has been built; that
        // value may be stale, because device fields are fixed after the first fetch and the rest
        // change only at the next build.
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getUserAgent() : sInfo.mUserAgent;
    }

    /**
     * 获取NetSubType
     */
    public static int getNetSubType() {
        // Unlike its neighbours this always asks AppEnvironment, since sub-type is never cached in
        // sInfo.
        return AppEnvironment.getInstance(RequestManager.getContext()).getNetSubType();
    }

    /**
     * 获取AllApnType
     */
    public static String getAllApnType() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getAllApnType() : sInfo.mAllApnType;
    }

    /**
     * 获取AppVersion
     */
    public static String getAppVersion() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getVersion() : sInfo.mVersion;
    }

    /**
     * 获取ChannelId
     */
    public static String getChannelId() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getChannelId() : sInfo.mChannelId;
    }

    /**
     * 获取Aid
     */
    public static String getAid() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getAid() : sInfo.mAppId;
    }

    /**
     * 获取Uid
     */
    public static String getUid() {
        // Before the first build the uid comes from AssistSettings, the same source refreshInfos
        // copies it from.
        return sInfo == null ? AssistSettings.getTerminalUID() : sInfo.mUid;
    }

    /**
     * 获取IMEI
     */
    public static String getIMEI() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getIMEI() : sInfo.mImei;
    }

    /**
     * 获取IMSI
     */
    public static String getIMSI() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getIMSI() : sInfo.mImsi;
    }

    /**
     * 获取ApnType
     */
    public static String getApnType() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getApnType() : sInfo.mAllApnType;
    }

    /**
     * 获取当前version
     */
    public static String getVersion() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getVersion() : sInfo.mVersion;
    }

    /**
     * 获取Sid
     */
    public static String getSid() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getSid() : sInfo.mSid;
    }

    /**
     * 获取OSID
     */
    public static String getOsid() {
        return sInfo == null ? AppEnvironment.getInstance(RequestManager.getContext()).getOSID() : sInfo.mOsid;
    }

    /**
     * 获取Unikey
     * @return 联通网络下返回随机生成的Unikey，否则返回null
     */
    public static String getUnikey() {
        // The network counts as Unicom if either the live sub-type or the APN string says so; the
        // APN string may be the cached one.
        if (NetworkUtils.isUnicomeNetwork(getNetSubType()) || NetworkUtils.isUnicomeNetwork(getAllApnType())) {
            // A new key on every call: a random UUID with dashes removed and lower-cased.
            return StringUtils.getRandomUUid().replace("-", "").toLowerCase();
        }
        return null;
    }

    private static void refreshInfos() {
        // config stays null when no assist service was set, which makes bundle info fall back to
        // AppEnvironment below.
        IAppConfig config = null;
        if (assistService != null) {
            config = new AppConfig(RequestManager.getContext(), assistService.getAppConfig());
        }
        sInfo = getClientInfo();
        Context context = RequestManager.getContext();
        // These values are overwritten on every refresh, because login and network state can
        // change between requests.
        sInfo.mUid = AssistSettings.getTerminalUID();
        sInfo.mUserId = AssistSettings.getUserId();
        sInfo.mUuid = AssistSettings.getTerminalUUID();
        sInfo.mCaller = AssistSettings.getTerminalCaller();
        sInfo.mSid = AssistSettings.getLoginSid();
        sInfo.mState = AppEnvironment.getInstance(context).getState();
        sInfo.mAllApnType = AppEnvironment.getInstance(context).getAllApnType();
        if (config != null) {
            sInfo.mBundleInfo = config.getBundleInfo();
        } else {
            sInfo.mBundleInfo= AppEnvironment.getInstance(context).getBundleInfo();
        }

        // From here on a field is fetched only while it is empty, so after the first non-empty
        // result the device values stay fixed for the life of the process.
        if (TextUtils.isEmpty(sInfo.mAppId)) {
            sInfo.mAppId = AppEnvironment.getInstance(context).getAid();
        }
        if (TextUtils.isEmpty(sInfo.mImei)) {
            sInfo.mImei = AppEnvironment.getInstance(context).getIMEI();
        }
        if (TextUtils.isEmpty(sInfo.mMac)) {
            sInfo.mMac = AppEnvironment.getInstance(context).getLocalMacAddress(true);
        }
        if (TextUtils.isEmpty(sInfo.mImsi)) {
            sInfo.mImsi = AppEnvironment.getInstance(context).getIMSI();
        }
        if (TextUtils.isEmpty(sInfo.mOsid)) {
            sInfo.mOsid = AppEnvironment.getInstance(context).getOSID();
        }
        if (TextUtils.isEmpty(sInfo.mUserAgent)) {
            sInfo.mUserAgent = AppEnvironment.getInstance(context).getUserAgent();
        }
        if (TextUtils.isEmpty(sInfo.mVersion)) {
            sInfo.mVersion = AppEnvironment.getInstance(context).getVersion();
        }
        if (TextUtils.isEmpty(sInfo.mChannelId)) {
            sInfo.mChannelId = AppEnvironment.getInstance(context).getChannelId();
        }
        if (TextUtils.isEmpty(sInfo.mCpuSerial)) {
            sInfo.mCpuSerial = AppEnvironment.getInstance(context).getCpuSerial();
        }
        if (TextUtils.isEmpty(sInfo.mAndroidId)) {
            sInfo.mAndroidId = AppEnvironment.getInstance(context).getAndroidId();
        }
        if (TextUtils.isEmpty(sInfo.mMobileCellInfo)) {
            sInfo.mMobileCellInfo = AppEnvironment.getInstance(context).getMobileCellInfo();
        }
    }
}
