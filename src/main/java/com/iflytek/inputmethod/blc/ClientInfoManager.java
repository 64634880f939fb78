/*
 * Builds the client description that accompanies server requests, in two forms: getCommonProtos
 * fills a protobuf CommonRequest and packXmlData writes the base header of an XML request. Both
 * first call refreshInfos, which updates one cached ClientInfo held by the singleton.
 * Session-style values such as uid, user id, sid, state, APN type and bundle info are reread on
 * every call. Identifiers such as app id, IMEI, MAC, OSID and version are fetched only while still
 * empty and then reused. setContext has to run before any of these calls, because refreshInfos and
 * getChannelId hand mContext to AppEnvironment.getInstance.
 */
package com.iflytek.inputmethod.blc;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.data.pullxml.XmlDoc;
import com.iflytek.common.util.data.pullxml.XmlElement;
import com.iflytek.common.util.data.pullxml.XmlPacker;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.entity.ClientInfo;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.ClientInfoWrapper;
import com.iflytek.inputmethod.blc.utils.AppEnvUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.util.Map;

/**
 * 保存一些客户端的个人信息，如 appId、userId、osid、uid、imei、imsi、version
 *
 */
public class ClientInfoManager implements ClientInfoWrapper {
    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static ClientInfoManager sInstance = null;
    /**
     * Cache filled by refreshInfos and read by both packing methods; getClientInfo creates it
     * lazily.
     */
    private ClientInfo mInfo;
    private Context mContext;
    /**
     * When set, refreshInfos takes bundle info from this service's app config instead of
     * AppEnvironment.
     */
    private AssistProcessService mAssistService;

    public static ClientInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new ClientInfoManager();
        }
        return sInstance;
    }

    public synchronized void setAssistProcessService(AssistProcessService assistService) {
        mAssistService = assistService;
    }

    public void setContext(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to whatever
        // context, for example an Activity, the caller passed.
        mContext = context.getApplicationContext();
    }

    private synchronized ClientInfo getClientInfo() {
        // Synchronized so concurrent first calls share one ClientInfo instead of each creating its
        // own.
        if (mInfo == null)
            mInfo = new ClientInfo();

        return mInfo;
    }

    @Override
    public String getChannelId() {
        // Reads AppEnvironment directly rather than the cached mChannelId, so it needs no prior
        // refresh.
        return AppEnvironment.getInstance(mContext).getChannelId();
    }

    /**
     * 刷新后返回组织好的CommonRequest信息
     *
     * @return
     */
    @Override
    public CommonProtos.CommonRequest getCommonProtos() {
        // A null scene ends up as "undefine", and a null trace id becomes a fresh random UUID in
        // the three-argument overload.
        return getCommonProtos(null);
    }

    /**
     * 刷新后返回组织好的CommonRequest信息
     *
     * @return
     */
    @Override
    public CommonProtos.CommonRequest getCommonProtos(String callScene) {
        return getCommonProtos(callScene, null);
    }

    @Override
    public CommonProtos.CommonRequest getCommonProtos(String callScene, String traceId) {
        // With update false, a MAC address that is still missing is looked up without forcing an
        // update.
        return getCommonProtos(callScene, traceId, false);
    }

    /**
     * 刷新后返回组织好的CommonRequest信息
     *
     * @return
     */
    public CommonProtos.CommonRequest getCommonProtos(String callScene, String traceId, boolean update) {
        // refreshInfos also calls getClientInfo; this check only makes mInfo non-null before the
        // refresh.
        if (mInfo == null) {
            mInfo = getClientInfo();
        }
        // Refreshing first makes the copied values current for this request; update is forwarded
        // only to the MAC lookup.
        refreshInfos(update);

        CommonProtos.CommonRequest requestCommon = new CommonProtos.CommonRequest();
        // Each field is copied only when non-empty, so a missing value leaves the proto field at
        // its default instead of an empty string.
        try {
            if (!TextUtils.isEmpty(mInfo.mAppId)) {
                requestCommon.appId = mInfo.mAppId;
            }
            if (!TextUtils.isEmpty(mInfo.mUid)) {
                requestCommon.uid = mInfo.mUid;
            }
            if (!TextUtils.isEmpty(mInfo.mImei)) {
                requestCommon.imei = mInfo.mImei;
            }
            if (!TextUtils.isEmpty(mInfo.mMac)) {
                requestCommon.mac = mInfo.mMac;
            }
            if (!TextUtils.isEmpty(mInfo.mImsi)) {
                requestCommon.imsi = mInfo.mImsi;
            }
            if (!TextUtils.isEmpty(mInfo.mOsid)) {
                requestCommon.osid = mInfo.mOsid;
            }
            if (!TextUtils.isEmpty(mInfo.mUserAgent)) {
                requestCommon.ua = mInfo.mUserAgent;
            }
            if (!TextUtils.isEmpty(mInfo.mVersion)) {
                requestCommon.version = mInfo.mVersion;
            }
            // The channel id goes to the proto field df.
            if (!TextUtils.isEmpty(mInfo.mChannelId)) {
                requestCommon.df = mInfo.mChannelId;
            }
            if (!TextUtils.isEmpty(mInfo.mCaller)) {
                requestCommon.caller = mInfo.mCaller;
            }
            if (!TextUtils.isEmpty(mInfo.mCpuSerial)) {
                requestCommon.cpu = mInfo.mCpuSerial;
            }
            if (!TextUtils.isEmpty(mInfo.mAndroidId)) {
                requestCommon.androidId = mInfo.mAndroidId;
            }
            if (!TextUtils.isEmpty(mInfo.mMobileCellInfo)) {
                requestCommon.cellId = mInfo.mMobileCellInfo;
            }
            if (!TextUtils.isEmpty(mInfo.mState)) {
                requestCommon.state = mInfo.mState;
            }
            if (!TextUtils.isEmpty(mInfo.mUserId)) {
                requestCommon.userId = mInfo.mUserId;
            }
            if (!TextUtils.isEmpty(mInfo.mSid)) {
                requestCommon.sid = mInfo.mSid;
            }
            if (!TextUtils.isEmpty(mInfo.mAllApnType)) {
                requestCommon.ap = mInfo.mAllApnType;
            }
            if (!TextUtils.isEmpty(mInfo.mBundleInfo)) {
                requestCommon.bundleInfo = mInfo.mBundleInfo;
            }
            if (!TextUtils.isEmpty(mInfo.mOaid)) {
                requestCommon.oaid = mInfo.mOaid;
            }
        } catch (Exception ex) {
        }

        // A null or empty scene becomes "undefine", so callScene is always set.
        if (!TextUtils.isEmpty(callScene)) {
            requestCommon.callScene = callScene;
        } else {
            requestCommon.callScene = "undefine";
        }

        // Only null triggers generation. With traceId "" the isEmpty check below fails and traceId
        // stays unset, while null gets a random UUID from StringUtils.getRandomUUid.
        if (traceId == null) {
            traceId = StringUtils.getRandomUUid();
        }
        if (!TextUtils.isEmpty(traceId)) {
            requestCommon.traceId = traceId;
        }

        return requestCommon;
    }

    /**
     * 打包Xml请求数据的包头，返回值格式为：<BR>
     * {@code
     * <request>
     *  <cmd></cmd>
     *  <base>
     *   <aid></aid>
     *   <imei></imei>
     *   <imsi></imsi>
     *   <caller></caller>
     *   <osid></osid>
     *   <ua></ua>
     *   <version></version>
     *   <df></df>
     *   <uid></uid>
     *   <uuid></uuid>
     *   <mac></mac>
     *   <cpu></cpu>
     *   <androidid></androidid>
     *   <cellid></cellid>
     *   <lg></lg>
     *   <bundleInfo></bundleInfo>
     *   <uniqueid></uniqueid>
     *   <state></state> // 只有getconfig命令在包含这个字段
     *   <userid></userid>
     *   <sid></sid>
     *   <ap></ap>
     *   <traceid></traceid>
     *  </base>
     *  <param>
     *  </param>
     * </request>
     * }
     *
     * @param cmd 命令字
     * @param param 需要发送的设别值
     */
    @Override
    public String packXmlData(String cmd, Map<String, Object> param) {
        if (mInfo == null) {
            mInfo = getClientInfo();
        }
        // Unlike getCommonProtos, this always refreshes with update false.
        refreshInfos(false);

        String ret = null;
        XmlDoc doc = new XmlDoc();
        try {
            // cmd, base and param are added in that order before they are filled, which fixes the
            // element order of the output; param content is added at the end.
            XmlElement requestNode = doc.addRoot("request");
            XmlElement cmdNode = requestNode.addSubElement("cmd");
            cmdNode.setValue(cmd);
            XmlElement baseNode = requestNode.addSubElement("base");
            XmlElement paramNode = requestNode.addSubElement("param");

            // Every base child is added whatever its value; there is no empty check as in the
            // proto path.
            XmlElement aid = baseNode.addSubElement("aid");
            aid.setValue(mInfo.mAppId);
            XmlElement imei = baseNode.addSubElement("imei");
            imei.setValue(mInfo.mImei);
            XmlElement imsi = baseNode.addSubElement("imsi");
            imsi.setValue(mInfo.mImsi);
            XmlElement caller = baseNode.addSubElement("caller");
            caller.setValue(mInfo.mCaller);
            XmlElement osid = baseNode.addSubElement("osid");
            osid.setValue(mInfo.mOsid);
            XmlElement ua = baseNode.addSubElement("ua");
            ua.setValue(mInfo.mUserAgent);
            XmlElement version = baseNode.addSubElement("version");
            version.setValue(mInfo.mVersion);
            XmlElement df = baseNode.addSubElement("df");
            df.setValue(mInfo.mChannelId);
            XmlElement uid = baseNode.addSubElement("uid");
            uid.setValue(mInfo.mUid);
            XmlElement uuid = baseNode.addSubElement("uuid");
            uuid.setValue(mInfo.mUuid);

            XmlElement mac = baseNode.addSubElement("mac");
            mac.setValue(mInfo.mMac);
            XmlElement cpu = baseNode.addSubElement("cpu");
            cpu.setValue(mInfo.mCpuSerial);
            XmlElement androidId = baseNode.addSubElement("androidid");
            androidId.setValue(mInfo.mAndroidId);
            XmlElement cellId = baseNode.addSubElement("cellid");
            cellId.setValue(mInfo.mMobileCellInfo);
            XmlElement lg = baseNode.addSubElement("lg");
            // lg comes from TimeUtils' locale at pack time, not from the cache.
            lg.setValue(TimeUtils.getAvailableLocale().toString());
            XmlElement bundleInfo = baseNode.addSubElement("bundleInfo");
            bundleInfo.setValue(mInfo.mBundleInfo);
            XmlElement uniqueId = baseNode.addSubElement("uniqueid");
            uniqueId.setValue(mInfo.mUniqueId);
            // state is written only for cmd "getconfig", between uniqueid and userid.
            if ("getconfig".equals(cmd)) {
                XmlElement state = baseNode.addSubElement("state");
                state.setValue(mInfo.mState);
            }

            XmlElement userId = baseNode.addSubElement("userid");
            userId.setValue(mInfo.mUserId);
            XmlElement sid = baseNode.addSubElement("sid");
            sid.setValue(mInfo.mSid);
            XmlElement ap = baseNode.addSubElement("ap");
            ap.setValue(mInfo.mAllApnType);
            XmlElement traceId = baseNode.addSubElement("traceid");
            // The trace id is a new random UUID on every call; callers cannot supply one here.
            traceId.setValue(StringUtils.getRandomUUid());

            if (param != null) {
                // Each entry becomes a child of param named after its key, in the map's iteration
                // order; String.valueOf turns a null value into "null".
                for (String key : param.keySet()) {
                    XmlElement item = paramNode.addSubElement(key);
                    item.setValue(String.valueOf(param.get(key)));
                }
            }

            // ret stays null if anything above throws.
            ret = XmlPacker.pack(doc);
        } catch (Exception e) {
            // With crash collection off, the exception is dropped and null is returned. With it
            // on, XmlPacker's reason is logged under "BLC" when available, and the exception goes
            // to CrashHelper.throwCatchException.
            if (CrashHelper.isCrashCollectOpen()) {
                String info = XmlPacker.getExceptionReason();
                if (info != null) {
                    CrashHelper.log("BLC", info);
                }
                CrashHelper.throwCatchException(e);
            }
        }

        return ret;
    }

    /**
     * 刷新相关数据
     *
     * @param update
     */
    private synchronized void refreshInfos(boolean update) {
        // Synchronized together with getClientInfo, so two refreshes do not interleave their
        // writes to the shared ClientInfo.
        Context context = mContext;
        mInfo = getClientInfo();
        AppEnvironment env = AppEnvironment.getInstance(context);

        // These fields are overwritten on every refresh, so changes to login, uid, network state
        // or OAID show up in the next request.
        mInfo.mUid = AssistSettings.getTerminalUID();
        mInfo.mUserId = AssistSettings.getUserId();
        mInfo.mUuid = AssistSettings.getTerminalUUID();
        mInfo.mCaller = AssistSettings.getTerminalCaller();
        mInfo.mSid = AssistSettings.getLoginSid();
        mInfo.mState = env.getState();
        mInfo.mAllApnType = env.getAllApnType();
        mInfo.mUniqueId = AppEnvUtils.getInstance(context).getMscUniqueId();
        mInfo.mOaid = env.getOAID();
        // A new AppConfig is built from the service's config on each refresh.
        if (mAssistService != null) {
            IAppConfig appConfig = new AppConfig(context, mAssistService.getAppConfig());
            mInfo.mBundleInfo = appConfig.getBundleInfo();
        } else {
            mInfo.mBundleInfo = env.getBundleInfo();
        }

        // From here on a field is filled only while empty, so each identifier is read once and
        // then reused for later requests.
        if (TextUtils.isEmpty(mInfo.mAppId)) {
            mInfo.mAppId = env.getAid();
        }
        // IMEI, MAC, IMSI and Android ID are read only when AssistSettings reports privacy
        // authorization. A value already cached is kept whatever the current authorization.
        if (TextUtils.isEmpty(mInfo.mImei) && AssistSettings.isPrivacyAuthorized()) {
            mInfo.mImei = env.getIMEI();
        }
        if (TextUtils.isEmpty(mInfo.mMac) && AssistSettings.isPrivacyAuthorized()) {
            // update matters only while the MAC is still empty: update true from the ad request
            // has no effect once a MAC has been cached.
            mInfo.mMac = env.getLocalMacAddress(update);
        }

        if (TextUtils.isEmpty(mInfo.mImsi) && AssistSettings.isPrivacyAuthorized()) {
            mInfo.mImsi = env.getIMSI();
        }
        if (TextUtils.isEmpty(mInfo.mOsid)) {
            mInfo.mOsid = env.getOSID();
        }

        if (TextUtils.isEmpty(mInfo.mUserAgent)) {
            mInfo.mUserAgent = env.getUserAgent();
        }

        if (TextUtils.isEmpty(mInfo.mVersion)) {
            mInfo.mVersion = env.getVersion();
        }

        if (TextUtils.isEmpty(mInfo.mChannelId)) {
            mInfo.mChannelId = env.getChannelId();
        }

        if (TextUtils.isEmpty(mInfo.mCpuSerial)) {
            mInfo.mCpuSerial = env.getCpuSerial();
        }

        if (TextUtils.isEmpty(mInfo.mAndroidId) && AssistSettings.isPrivacyAuthorized()) {
            mInfo.mAndroidId = env.getAndroidId();
        }

        if (TextUtils.isEmpty(mInfo.mMobileCellInfo)) {
            mInfo.mMobileCellInfo = env.getMobileCellInfo();
        }
    }
}
