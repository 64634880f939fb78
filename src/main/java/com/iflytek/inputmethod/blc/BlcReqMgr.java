/*
 * Builds network requests for four backend calls and hands each one to RequestManager.addRequest
 * before returning it, so a non-null return means the request is already queued and results arrive
 * through the supplied listener. Each public method first rejects an empty URL and then builds a
 * body. The plugin and notice calls use a protobuf message with a ClientInfoManager common header,
 * the client-info upload uses form data plus ContentInfo parts, and the caller lookup uses a JSON
 * string. The body goes into the builder for its format, along with the interface number and
 * protocol version from InterfaceNumber, an operation type and POST.
 */
package com.iflytek.inputmethod.blc;

import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest.RequestType;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.entity.CallerInfo;
import com.iflytek.inputmethod.blc.entity.ClientInfoResult;
import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.blc.net.request.BlcJsonRequest;
import com.iflytek.inputmethod.blc.net.request.BlcJsonRequest$Builder;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos.CommonRequest;
import com.iflytek.inputmethod.blc.pb.nano.GetNoticeProtos.GetNoticeRequest;
import com.iflytek.inputmethod.blc.pb.nano.GetNoticeProtos.GetNoticeResponse;
import com.iflytek.inputmethod.blc.pb.nano.GetNoticeProtos.NoticeEntry;
import com.iflytek.inputmethod.blc.pb.nano.GetNoticeProtos.Param;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos.PluginRequest;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos.PluginResponse;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [功能说明] BLC请求管理类。
 *
 */
public class BlcReqMgr {

    /**
     * Log tag for the debug log in getNotice and the JSON failure log in packCallerRequest.
     */
    private static final String TAG = "BlcReqMgr";

	/**
	 * @interfaceNo  :100805
	 * @interfaceName:获取插件
	 */
	public BaseBlcRequest getPlugin(String url, String moreId, String clientId, String size, RequestListener<PluginResponse> listener) {
		BlcPbRequest request = null;
		// A null or empty URL returns null before anything is built, so no request is queued and
		// the listener is never attached.
		if (TextUtils.isEmpty(url)) return request;

		// The common header uses the fixed client type "undefine" and a fresh random UUID per
		// call; if ClientInfoManager yields null, the call is abandoned with null rather than sent
		// without a header.
		CommonRequest common = ClientInfoManager.getCommonProtos("undefine", StringUtils.getRandomUUid());
		if (common == null) {
			return null;
		}
		PluginRequest pluginRequest = new PluginRequest();
		pluginRequest.base = common;
		
		// Each optional field is assigned only when non-empty, so a null or "" argument leaves
		// that field of the new message as constructed.
		if (!TextUtils.isEmpty(moreId)) {
			pluginRequest.moreId = moreId;
		}
		
		if (!TextUtils.isEmpty(clientId)) {
			pluginRequest.clientId = clientId;
		}
		
		if (!TextUtils.isEmpty(size)) {
			pluginRequest.size = size;
		}
		
		 // Operation type 38, protocol 3.0 and command 100805 select the plugin call; build() runs
		 // before addRequest, so the object that is queued is the same one that is returned.
		 BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
		 builder.listener(listener)
		       .url(url)
		       .operionType(38)
		       .version(InterfaceNumber.OSSP_3)
		       .cmd(InterfaceNumber.C_GET_PLUGIN_RES)
		       .body(pluginRequest)
		       .method(RequestType.POST);
		 request = builder.build();
		 RequestManager.addRequest(request);
		 
		
		return request;
	}
    /**
     * @interfaceNo :1006
     * @interfaceName:获取公告
     */
    public BaseBlcRequest getNotice(String url, String allowid, String forbidid, String userName, String downFrom,
            String clientType, RequestListener<GetNoticeResponse> listener) {
        BlcPbRequest request = null;
        if (TextUtils.isEmpty(url)) {
            return request;
        }

        // The message is concatenated only when debug logging is on; missing values print as the
        // text "null".
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "get notice, allowId =" + ((allowid != null) ? allowid : "null") + ", forbidId ="
                    + ((forbidid != null) ? forbidid : "null") + ", userName ="
                    + ((userName != null) ? userName : "null"));
        }

        // Unlike getPlugin, the header's client type comes from the caller.
        CommonRequest common = ClientInfoManager.getCommonProtos(clientType, StringUtils.getRandomUUid());
        if (common == null) {
            return null;
        }

        GetNoticeRequest getNoticeRequest = new GetNoticeRequest();
        getNoticeRequest.base = common;
        Param param = new Param();

        if (!TextUtils.isEmpty(allowid)) {
            param.allowid = allowid;
        }

        if (!TextUtils.isEmpty(forbidid)) {
            param.forbidid = forbidid;
        }

        // Extras form a key/value list: userName "u1" with an empty downFrom yields one entry,
        // username=u1; both set yield two entries in the order username, downfrom.
        List<NoticeEntry> listEntry = new ArrayList<NoticeEntry>();
        NoticeEntry entry = null;

        if (!TextUtils.isEmpty(userName)) {
            entry = new NoticeEntry();
            entry.key = "username";
            entry.value = userName;
            listEntry.add(entry);
        }
        if (!TextUtils.isEmpty(downFrom)) {
            entry = new NoticeEntry();
            entry.key = "downfrom";
            entry.value = downFrom;
            listEntry.add(entry);
        }

        // The entries are copied into an array because the message field is an array; when both
        // inputs are empty, param.extras is not assigned at all.
        if (listEntry.size() > 0) {
            NoticeEntry[] extras = new NoticeEntry[listEntry.size()];
            for (int index = 0; index < listEntry.size(); index++) {
                extras[index] = listEntry.get(index);
            }
            param.extras = extras;
        }

        getNoticeRequest.param = param;

        // Operation type 20 is 0x14, the value InterfaceNumber.isNewOsspType pairs with the name
        // "notice"; this call uses protocol 3.1.
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(listener)
               .url(url)
               .operionType(20)
               .version(InterfaceNumber.OSSP_3_1)
               .cmd(InterfaceNumber.C_GET_NOTICE)
               .body(getNoticeRequest)
               .method(RequestType.POST);
        request = builder.build();
        RequestManager.addRequest(request);
        return request;
    }

    /**
     * @interfaceNo :1015
     * @interfaceName:上报用户手机信息<br>
     * ossp 2.0
     */
    public BaseBlcRequest uploadClientInfo(String url, List<String> clientinfo, ContentInfo[] contentInfos,
            RequestListener<ClientInfoResult> listener) {
        BlcXmlRequest request = null;
        if (TextUtils.isEmpty(url)){
            return request;
        }

        // The request is refused only when both sources are absent: clientinfo is null or empty
        // and contentInfos is null. A non-null but empty contentInfos array still lets it through,
        // and with no clientinfo the form map stays empty.
        boolean clientInfoEmpty = null == clientinfo || clientinfo.isEmpty();
        boolean contentFailed = clientInfoEmpty && null == contentInfos;

        if (contentFailed) {
            return request;
        }

        Map<String, Object> formData = new HashMap<String, Object>();
        if (!clientInfoEmpty) {
            // All entries go under the single key "clientinfo", joined with ",": ["a","b"] is sent
            // as "a,b".
            formData.put("clientinfo", TextUtils.join(",", clientinfo));
        }

        // This is an XML request over protocol 2.0. getInterfaceNumber("clientinfo") gives "1015",
        // and operation type 47 is 0x2F, which isNewOsspType pairs with "clientinfo" and
        // getContentType maps to "application/x-dc".
        BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
        builder.listener(listener)
               .url(url)
               .version(InterfaceNumber.OSSP_2)
               .cmd(InterfaceNumber.getInterfaceNumber("clientinfo"))
               .operionType(47)
               .body(formData)
               .contentInfos(contentInfos)
               .method(RequestType.POST);
        request = builder.build();
        RequestManager.addRequest(request);
        return request;
    }

    /**
     * @interfaceNo :1022
     * @interfaceName:获取Caller信息
     */
    public BaseBlcRequest getCaller(String url, RequestListener<CallerInfo> listener) {
        BlcJsonRequest request = null;
        if (TextUtils.isEmpty(url)){
            return request;
        }

        // No protocol version is set on this builder; the body from packCallerRequest carries pver
        // "1.0", and getInterfaceNumber("getcaller") gives "1022".
        BlcJsonRequest$Builder builder = new BlcJsonRequest$Builder();
        String body = packCallerRequest();
        builder.listener(listener)
               .url(url)
               .cmd(InterfaceNumber.getInterfaceNumber("getcaller"))
               .operionType(58)
               .body(body)
               .method(RequestType.POST);
        request = builder.build();
        RequestManager.addRequest(request);
        return request;
    }

    /**
     * @return 与协议一致的请求体JSON信息。
     */
    private String packCallerRequest() {
        // Produces {"base": {...}} holding client identifiers, channel, version, user id, APN
        // types, IMEI and IMSI, all read at call time.
        JSONObject request = new JSONObject();
        JSONObject base = new JSONObject();
        try {
            base.put("aid", ClientInfoManager.getAid());
            base.put("df", ClientInfoManager.getChannelId());
            base.put("version", ClientInfoManager.getVersion());
            base.put("pver", InterfaceNumber.OSSP_1);
            base.put("osid", ClientInfoManager.getOsid());
            base.put("userid", AssistSettings.getUserId());
            base.put("sid", ClientInfoManager.getUid());
            base.put("apn", ClientInfoManager.getAllApnType());
            base.put("imei", ClientInfoManager.getIMEI());
            base.put("imsi", ClientInfoManager.getIMSI());
            request.put("base", base);
        } catch (JSONException e) {
            Logging.d(TAG, "" + e);
        }
        return request.toString();
    }
}
