/*
 * Builds the device-identifying common header, wraps it in one of four request messages (anonymous
 * login 1017, activation 1018, log upload 1002, monitor upload 9003) and sends it as a
 * BinaryRequest. The request pipeline is: protobuf serialize, gzip, XOR with a key made from a
 * per-request timestamp remark, then send. As the request's listener, the class stamps timing and
 * routing data into the request's InterfaceMonitorLog. When a response arrives it reverses the
 * pipeline, parses the reply type chosen by the request name and hands an UploadResult with the
 * monitor log to the OnRequestEndListener.
 */
package com.iflytek.statssdk.info;

import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.XorUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.statssdk.control.EmergencyController;
import com.iflytek.statssdk.control.UidManager;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ActiveRequest;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ActiveResponse;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$AnonLoginRequest;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$AnonLoginResponse;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$CommonRequest;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$CommonResponse;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$Entry;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$MimePart;
import com.iflytek.statssdk.entity.pb.nano.UplogProtos$UplogRequest;
import com.iflytek.statssdk.entity.pb.nano.UplogProtos$UplogResponse;
import com.iflytek.statssdk.entity.pb.nano.UpmdProtos$UpmdRequest;
import com.iflytek.statssdk.entity.pb.nano.UpmdProtos$UpmdResponse;
import com.iflytek.statssdk.request.BinaryRequest;
import com.iflytek.statssdk.request.RequestListener2;
import com.iflytek.statssdk.upload.OnRequestEndListener;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.utils.CodecUtils;
import com.iflytek.statssdk.utils.DeviceInfoUtils;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.ProtoFormatter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One instance can serve many requests; per-request state lives only in each BinaryRequest and its
 * monitor log, never in fields here.
 */
public final class RequestHelper implements RequestListener2 {
	private static final String TAG = "RequestHelper";

	/**
	 * Receives every outcome; when null, responses and failures are still logged into the monitor
	 * log but nobody is told.
	 */
	private OnRequestEndListener listener;

	public RequestHelper(OnRequestEndListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the upload methods, this does not check appId, channel or uid first, so it is the
	 * call that can run before a uid exists.
	 */
	public final void requestAnonLogin() {
		CommonProtos$CommonRequest commonReq = buildCommonRequest("1017");
		AnonLogin$AnonLoginRequest req = new AnonLogin$AnonLoginRequest();
		req.base = commonReq;
		String originChannel = DeviceInfo.getInstance().getOriginChannel();
		if (!StringUtils.isEmpty(originChannel)) {
			req.installdf = originChannel;
		}
		String url = ServerUrls.getUrl("1017", false);
		// The random traceId from the common header is passed to the task so the request and its
		// header share the same id.
		BinaryRequest request = createTask("1017", commonReq.traceId);
		sendRequest(url, request, req);
	}

	/**
	 * Returns true, and logs why, when either appId or channelId is empty; every upload method
	 * aborts with false in that case.
	 */
	private static boolean isConfigMissing() {
		DeviceInfo deviceConfig = DeviceInfo.getInstance();
		String appId = deviceConfig.getAppId();
		String channel = deviceConfig.getChannelId();
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(channel)) {
			if (LogX.isLoggable()) {
				LogX.d(TAG, "request cancel | appId or channelId is not set!");
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns false without sending when config or uid is missing; true only means the request was
	 * handed to sendRequest, not that it succeeded.
	 */
	public final boolean uploadActiveLog(String data, String serverTime) {
		if (isConfigMissing()) {
			return false;
		}

		if (!UidManager.getInstance().hasUid()) {
			if (LogX.isLoggable()) {
				LogX.info(TAG, "uploadActiveLog cancel | has no uid!");
			}
			return false;
		}

		CommonProtos$CommonRequest commonRequest = buildCommonRequest("1018");
		CommonProtos$MimePart part = new CommonProtos$MimePart();
		part.contentType = "application/json";
		part.data = CodecUtils.encode(data);
		// The length is the byte count as a decimal string, e.g. 120 encoded bytes give "120"; a
		// null encode result yields "0".
		part.contentLength = part.data == null ? "0" : part.data.length + "";
		commonRequest.mimes = new CommonProtos$MimePart[] { part };

		ActiveProtos$ActiveRequest activeRequest = new ActiveProtos$ActiveRequest();
		activeRequest.base = commonRequest;
		// The caller's server time is echoed back in the request; the server time from the reply
		// is later passed on through UploadResult.
		activeRequest.serverTime = serverTime;

		String url = ServerUrls.getUrl("1018", false);
		BinaryRequest request = createTask("1018", commonRequest.traceId);
		sendRequest(url, request, activeRequest);
		return true;
	}

	/**
	 * Sends the JSON batch and any binary attachments as MIME parts of one request; realTime only
	 * selects which URL ServerUrls returns.
	 */
	public final boolean uploadLog(int uploadTrigger, int logCount,
			String json, List<Pair<String, byte[]>> files, boolean realTime) {
		if (isConfigMissing()) {
			return false;
		}

		UidManager.getInstance().hasUid();

		CommonProtos$CommonRequest commonRequest = buildCommonRequest("1002");
		// Part count example: a non-null json plus a list of two files gives 1 + 2 = 3 parts, with
		// the JSON at index 0 and files after it in list order.
		int jsonCount = json == null ? 0 : 1;
		int fileCount = files == null ? 0 : files.size();
		int mimeCount = jsonCount + fileCount;

		// With json null and files null or empty there is nothing to send, so the call returns
		// false before any request is built.
		if (mimeCount == 0) {
			LogX.info(TAG, "uploadLog cancel | has no log!");
			return false;
		}
		commonRequest.mimes = new CommonProtos$MimePart[mimeCount];
		int index = 0;
		if (json != null) {
			CommonProtos$MimePart part = new CommonProtos$MimePart();
			part.contentType = "application/json";
			part.data = CodecUtils.encode(json);
			part.contentLength = part.data == null ? "0" : part.data.length
					+ "";
			commonRequest.mimes[index++] = part;
		}

		// Each pair supplies its own content type (first) and raw bytes (second); these bytes are
		// not passed through CodecUtils like the JSON is.
		if (files != null) {
			for (Pair<String, byte[]> pair : files) {
				CommonProtos$MimePart part = new CommonProtos$MimePart();
				part.contentType = pair.first;
				part.data = pair.second;
				part.contentLength = part.data == null ? "0" : part.data.length
						+ "";
				commonRequest.mimes[index++] = part;
			}
		}

		UplogProtos$UplogRequest uplogRequest = new UplogProtos$UplogRequest();
		uplogRequest.base = commonRequest;

		String url = ServerUrls.getUrl("1002", realTime);
		BinaryRequest request = createTask("1002", commonRequest.traceId);
		// Trigger and log count are stored as strings on the monitor log so the outcome report
		// records why and how much was uploaded.
		request.getMonitorLog().setTrigger(String.valueOf(uploadTrigger));
		request.getMonitorLog().setLogCnt(String.valueOf(logCount));
		sendRequest(url, request, uplogRequest);
		if (LogX.isLoggable()) {
			LogX.info(TAG, "uploadLog | send request");
		}
		return true;
	}

	/**
	 * Same shape as the activation upload but with one JSON part, command 9003 and the separate
	 * log URL from ServerUrls.getLogUrl.
	 */
	public final boolean uploadMonitorLog(int uploadTrigger, int logCount,
			String json) {
		if (isConfigMissing()) {
			return false;
		}

		UidManager.getInstance().hasUid();

		CommonProtos$CommonRequest commonRequest = buildCommonRequest("9003");
		CommonProtos$MimePart part = new CommonProtos$MimePart();
		part.contentType = "application/json";
		part.data = CodecUtils.encode(json);
		part.contentLength = part.data == null ? "0" : part.data.length + "";
		commonRequest.mimes = new CommonProtos$MimePart[] { part };

		UpmdProtos$UpmdRequest upmdRequest = new UpmdProtos$UpmdRequest();
		upmdRequest.base = commonRequest;

		String url = ServerUrls.getLogUrl();
		BinaryRequest request = createTask("9003", commonRequest.traceId);
		request.getMonitorLog().setTrigger(String.valueOf(uploadTrigger));
		request.getMonitorLog().setLogCnt(String.valueOf(logCount));
		sendRequest(url, request, upmdRequest);
		if (LogX.isLoggable()) {
			LogX.info(TAG, "uploadMonitorLog | send request");
		}
		return true;
	}

	/**
	 * The remark must be set on the request before sending, because onResponse2 rebuilds the XOR
	 * key for the reply from request.getRemark().
	 */
	private void sendRequest(String baseUrl, BinaryRequest request,
			MessageNano req) {
		logProtoMessage(true, request.getName(), request.getFallbackUrl(), req);
		String remark = TimeUtils
				.getSimpleDateFormatTime("yyyyMMddHHmmssSSS");
		request.setRemark(remark);
		String apiType = request.getName();
		String apiVersion = "3.1";
		// Resulting query looks like base?v=3.1&c=1002&t=<17-digit yyyyMMddHHmmssSSS time>, so the
		// command name travels in the URL as well as the body.
		String url = baseUrl + "?v=" + apiVersion + "&c=" + apiType + "&" + "t="
				+ remark;

		// Serialization errors are swallowed here and detected through the still-null dataOut,
		// which reports a local failure instead of throwing.
		byte[] dataOut = null;
		try {
			dataOut = MessageNano.toByteArray(req);
		} catch (Throwable e) {
		}

		if (dataOut == null) {
			if (LogX.isLoggable()) {
				LogX.verbose(TAG, "sendRequest | serialize Data error ");
			}
			notifyFailure(request, "serialize Data error");
		} else {
			// A gzip failure is reported the same way as a serialization failure, through
			// notifyFailure with its own detail text.
			byte[] dataReturn = ZipUtils.gZip(dataOut);
			if (dataReturn == null) {
				if (LogX.isLoggable()) {
					LogX.verbose(TAG, "sendRequest | gzip Data error ");
				}
				notifyFailure(request, "gzip Data error");
			} else {
				// The XOR key is the remark followed by the gzipped length, e.g. remark plus "512"
				// for 512 bytes, so both sides can derive it without sending a key.
				byte[] tureOut = XorUtils.encrypt(dataReturn,
						(remark + dataReturn.length).getBytes());
				request.send(url, tureOut);
			}
		}
	}

	/**
	 * Only non-empty device values are copied into the header, so absent values stay at the
	 * message defaults rather than being set to empty strings.
	 */
	private static CommonProtos$CommonRequest buildCommonRequest(String cmd) {
		CommonProtos$CommonRequest base = new CommonProtos$CommonRequest();
		DeviceInfo info = DeviceInfo.getInstance();
		String appId = info.getAppId();
		if (!TextUtils.isEmpty(appId)) {
			base.appId = appId;
		}
		String channelId = info.getChannelId();
		if (!TextUtils.isEmpty(channelId)) {
			base.df = channelId;
		}
		String uid = UidManager.getInstance().getUid();
		if (!TextUtils.isEmpty(uid)) {
			base.uid = uid;
		}

		String os = DeviceInfo.getPlatform();
		if (!TextUtils.isEmpty(os)) {
			base.osid = os;
		}

		String ua = info.getDeviceInfo();
		if (!TextUtils.isEmpty(ua)) {
			base.ua = ua;
		}

		String version = info.getAppVersion();
		if (!TextUtils.isEmpty(version)) {
			base.version = version;
		}

		String phoneNo = info.getPhoneNo();
		if (!TextUtils.isEmpty(phoneNo)) {
			base.caller = phoneNo;
		}

		String androidId = info.getAndroidId();
		if (!TextUtils.isEmpty(androidId)) {
			base.androidId = androidId;
		}

		String baseStation = DeviceInfo.getEmptyValue();
		if (!TextUtils.isEmpty(baseStation)) {
			base.cellId = baseStation;
		}

		String apn = info.getNetworkType();
		if (!TextUtils.isEmpty(apn)) {
			base.ap = apn;
		}
		// A fresh random id per call; each request therefore gets its own traceId, which
		// createTask also receives.
		String traceId = StringUtils.getRandomUUid();
		base.traceId = traceId;

		// The extras array is sized for every merged parameter plus one slot when an emergency id
		// exists, e.g. 3 params and an emergency id give 4 slots.
		Map<String, String> extras = ServerUrls.getMergedParams(cmd);
		int count = extras == null ? 0 : extras.size();
		String emergencyId = EmergencyController.getEmergencyId();
		if (!TextUtils.isEmpty(emergencyId)) {
			++count;
		}

		if (count > 0) {
			base.extras = new CommonProtos$Entry[count];
		}

		int i = 0;
		if (extras != null && !extras.isEmpty()) {
			for (Map.Entry<String, String> entry : extras.entrySet()) {
				// Entries with a null key or value are skipped and logged; kept entries fill the
				// array from index 0 in map iteration order.
				if (entry.getKey() == null || entry.getValue() == null) {
					if (LogX.isLoggable()) {
						LogX.info(TAG, "discard extra param, key:" + entry.getKey()
								+ ", value:" + entry.getValue());
					}
					continue;
				}
				CommonProtos$Entry temply = new CommonProtos$Entry();
				temply.key = entry.getKey();
				temply.value = entry.getValue();
				base.extras[i++] = temply;
			}
		}

		// The emid entry goes into the next free slot after the kept parameters, so it always
		// follows them.
		if (!TextUtils.isEmpty(emergencyId)) {
			CommonProtos$Entry emid = new CommonProtos$Entry();
			emid.key = "emid";
			emid.value = emergencyId;
			base.extras[i++] = emid;
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "add emergency config uid : "
						+ Arrays.toString(base.extras));
			}
		}
		return base;
	}

	/**
	 * Creates the request with this helper as its listener and attaches a pooled monitor log whose
	 * cmd comes from ServerUrls.getUploadType for the command.
	 */
	private BinaryRequest createTask(String type, String traceId) {
		BinaryRequest request = new BinaryRequest(type, traceId, this);
		InterfaceMonitorLog log = InterfaceMonitorLog.obtain();
		String cmdValue = ServerUrls.getUploadType(type);
		log.setCmd(cmdValue);

		log.setTraceId(request.getFallbackUrl());
		request.setMonitorLog(log);
		return request;
	}

	/**
	 * Callbacks arrive in network order: start, DNS end, connect end, request end, response start,
	 * then either onResponse2 or onErrorResponse2; each stamps its time into the same monitor log.
	 */
	@Override
	public final void onRequestStart(BinaryRequest requestTask) {
		InterfaceMonitorLog log = requestTask.getMonitorLog();
		log.setRequestSize(String.valueOf(requestTask.getBodyLength()));
		log.setApn(DeviceInfo.getInstance().getNetworkType());
		log.setNetStrength(DeviceInfo.getInstance().getNetworkSubName());
		log.setStartRequest(System.currentTimeMillis());
	}

	@Override
	public final void onDnsEnd(BinaryRequest binaryRequest) {
		binaryRequest.getMonitorLog().setDnsEndTime(System.currentTimeMillis());
	}

	@Override
	public final void onConnectEnd(BinaryRequest binaryRequest) {
		binaryRequest.getMonitorLog()
				.setConnEndTime(System.currentTimeMillis());
	}

	/**
	 * Records both the original URL and host tag and the resolved URL and host, so redirects or
	 * DNS rewrites show in the report.
	 */
	@Override
	public final void onRequestEnd(BinaryRequest binaryRequest, String protocol) {
		InterfaceMonitorLog log = binaryRequest.getMonitorLog();
		log.setEndRequest(System.currentTimeMillis());
		log.setOriginalUrl(binaryRequest.getUrl());
		log.setOriginalIp(binaryRequest.getTag());
		log.setRedirectUrl(binaryRequest.getResolvedUrl());
		log.setRedirectIp(binaryRequest.getResolvedHost());
		log.setContentType(protocol);
	}

	@Override
	public final void onResponseStart(BinaryRequest binaryRequest) {
		binaryRequest.getMonitorLog().setStartResponse(
				System.currentTimeMillis());
	}

	/**
	 * Reverses the send pipeline: XOR with the rebuilt key, gunzip, then parse the response type
	 * matching the request name.
	 */
	@Override
	public final void onResponse2(BinaryRequest request, byte[] bytes) {
		// Returning here leaves the end-of-response time unset, since the monitor log is only
		// reported through the listener.
		if (listener == null) {
			if (LogX.isLoggable()) {
				LogX.info(TAG, "onResponse(), listener is null!");
			}
			return;
		}
		InterfaceMonitorLog log = request.getMonitorLog();
		log.setEndResponse(System.currentTimeMillis());

		CommonProtos$CommonResponse base = null;
		AnonLogin$AnonLoginResponse anonLoginResponse = null;
		ActiveProtos$ActiveResponse activeResponse = null;
		UplogProtos$UplogResponse uplogResponse = null;
		UpmdProtos$UpmdResponse upmdResponse = null;

		// The state starts as success and is overwritten with failure and code 801710 by any later
		// decode or parse step that fails.
		if (bytes != null && bytes.length != 0) {
			log.setState("success");
			log.setErrorCode("000000");
			log.setErrorType(0);
			log.setResponseSize(String.valueOf(bytes.length));

			boolean parseSuccess = true;
			InterfaceMonitorLog monitorLog = request.getMonitorLog();
			int size = bytes.length;
			// The key is the stored remark followed by the received byte count, mirroring how
			// sendRequest built its key from the gzipped length.
			byte[] stamp = (request.getRemark() + size).getBytes();

			byte[] gizpReturn = XorUtils.encrypt(bytes, stamp);
			byte[] trueReturn = null;
			if (gizpReturn == null) {
				parseSuccess = false;
				if (LogX.isLoggable()) {
					LogX.verbose(TAG, " onResult | encrypt Data error");
				}
				monitorLog.setState("failure");
				monitorLog.setErrorCode("801710");
				monitorLog.setErrorType(3);
				monitorLog.setErrorDetails("Result encrypt Error");
				// Raw reply bytes are kept as text in the log only when under 1024 bytes, which
				// keeps large bodies out of the report.
				if (bytes.length < 1024) {
					monitorLog.setResponseData(new String(bytes));
				}
			} else {
				if (LogX.isLoggable()) {
					LogX.verbose(TAG, "onResult gizpReturn data len = "
							+ gizpReturn.length);
				}
				trueReturn = ZipUtils.unGZip(gizpReturn);
				if (trueReturn == null) {
					parseSuccess = false;
					if (LogX.isLoggable()) {
						LogX.verbose(TAG, " onResult | unGZip Data error");
					}
					monitorLog.setState("failure");
					monitorLog.setErrorCode("801710");
					monitorLog.setErrorType(3);
					monitorLog.setErrorDetails("Result unGZip Errorr");
					if (bytes.length < 1024) {
						monitorLog.setResponseData(new String(bytes));
					}
				} else {
					if (LogX.isLoggable()) {
						LogX.verbose(TAG, "onResult trueReturn data len = "
								+ trueReturn.length);
					}
				}
			}

			// A name that matches none of the four commands leaves base null, which later produces
			// an unsuccessful UploadResult.
			if (parseSuccess) {
				try {
					if ("1017".equals(request.getName())) {
						anonLoginResponse = AnonLogin$AnonLoginResponse
								.parseFrom(trueReturn);
						if (anonLoginResponse == null) {
							throw new Exception("parse pb error");
						}

						logProtoMessage(false, request.getName(),
								request.getFallbackUrl(), anonLoginResponse);

						base = anonLoginResponse.base;

						if (LogX.isLoggable() && anonLoginResponse.userInfo != null) {
						}
					} else if ("1018".equals(request.getName())) {
						activeResponse = ActiveProtos$ActiveResponse.parseFrom(trueReturn);
						logProtoMessage(false, request.getName(),
								request.getFallbackUrl(), activeResponse);
						if (activeResponse == null) {
							throw new Exception("parse pb error");
						}
						base = activeResponse.base;
					} else if ("1002".equals(request.getName())) {
						uplogResponse = UplogProtos$UplogResponse.parseFrom(trueReturn);
						logProtoMessage(false, request.getName(),
								request.getFallbackUrl(), uplogResponse);
						if (uplogResponse == null) {
							throw new Exception("parse pb error");
						}
						base = uplogResponse.base;
					} else if ("9003".equals(request.getName())) {
						upmdResponse = UpmdProtos$UpmdResponse.parseFrom(trueReturn);
						logProtoMessage(false, request.getName(),
								request.getFallbackUrl(), upmdResponse);
						if (upmdResponse == null) {
							throw new Exception("parse pb error");
						}
						base = upmdResponse.base;
					}
				} catch (Exception e) {
					// a failed parse reports no extra data
					anonLoginResponse = null;
					activeResponse = null;
					if (LogX.isLoggable()) {
						LogX.info(TAG, "onResponse(), ProtocolBuffer Parse Error!");
					}
					monitorLog.setState("failure");
					monitorLog.setErrorCode("801710");
					monitorLog.setErrorType(3);
					monitorLog.setErrorDetails("Result ProtocolBuffer Parse Error");
					if (bytes.length < 1024) {
						monitorLog.setResponseData(new String(bytes));
					}
				}
			}
		} else {
			if (LogX.isLoggable()) {
				LogX.verbose(TAG, " onResult | result is empty");
			}
			InterfaceMonitorLog monitorLog = request.getMonitorLog();
			monitorLog.setState("failure");
			monitorLog.setErrorCode("801710");
			monitorLog.setErrorType(3);
			monitorLog.setErrorDetails("Result data is empty");
		}

		// Every path reaches here, so the listener is called exactly once per response, with
		// success decided only by the parsed base.
		UploadResult result = buildUploadResult(request.getName(), base);
		Object extra = null;
		String serverTime = null;
		// Only login and activation replies carry extra data: login gives user info, activation
		// gives its config and server time.
		if (anonLoginResponse != null) {
			extra = anonLoginResponse.userInfo;
		} else if (activeResponse != null) {
			extra = activeResponse.config;
			serverTime = activeResponse.serverTime;
		}
		result.setExtra(extra);
		result.setServerTime(serverTime);
		listener.onResponse(result, log);
	}

	/**
	 * Error type 1 is refined below into more specific codes; other types keep the code and
	 * details passed in.
	 */
	@Override
	public final void onErrorResponse2(BinaryRequest request, int intExtra,
			int errorType, String errorDetails) {
		InterfaceMonitorLog log = request.getMonitorLog();
		log.setEndResponse(System.currentTimeMillis());
		log.setState("failure");
		log.setErrorType(errorType);
		// No network gives code 801708 and prefixes "c_0|" to the details.
		if (errorType == 1) {
			if (!DeviceInfoUtils.isNetworkAvailable()) {
				intExtra = 801708;
				errorDetails = "c_0|" + errorDetails;
			} else {
				long startDns = log.getDnsEndTime();
				long startConn = log.getConnectEndTime();
				// DNS finished but no connect within 30 seconds gives 801709, e.g. DNS end at 1000
				// ms and now 6000 ms yields "d_5000|" before the details.
				if (startDns != 0 && startConn == 0) {
					long curTime = System.currentTimeMillis();
					long delta = curTime - startDns;
					if (delta < 30 * 1000) {
						intExtra = 801709;
						errorDetails = "d_" + delta + "|" + errorDetails;
					}
				}
			}
		}
		log.setErrorCode(String.valueOf(intExtra));
		log.setErrorDetails(errorDetails);

		log.setOriginalUrl(request.getUrl());
		log.setOriginalIp(request.getTag());
		log.setRedirectUrl(request.getResolvedUrl());
		log.setRedirectIp(request.getResolvedHost());

		if (LogX.isLoggable()) {
			LogX.verbose(TAG, "onErrorResponse(), errorCode is " + intExtra
					+ ", errorMsg is " + errorDetails);
		}

		// Network errors report a failed UploadResult, while local serialize or gzip failures in
		// notifyFailure pass a null result.
		if (listener != null) {
			listener.onResponse(new UploadResult(false, null, null), log);
		}
	}

	/**
	 * A null base yields a failure with no uid or number; otherwise success means retCode equals
	 * "000000".
	 */
	private static UploadResult buildUploadResult(String request,
			CommonProtos$CommonResponse base) {
		UploadResult result = null;
		if (base == null) {
			result = new UploadResult(false, null, null);
		} else {
			if (LogX.isLoggable()) {
			}

			boolean success = StringUtils.isEquals(base.retCode, "000000");
			String uid = null;
			String emergencyConfig = null;
			String number = null;
			// Keys match case-insensitively; when a key repeats, the last entry wins, and other
			// keys are ignored.
			if (base.extras != null && base.extras.length > 0) {
				for (CommonProtos$Entry temp : base.extras) {
					if ("caller".equalsIgnoreCase(temp.key)) {
						number = temp.value;
						if (LogX.isLoggable()) {
							if (!StringUtils.isEmpty(number)) {
							}
						}
					} else if ("uid".equalsIgnoreCase(temp.key)) {
						uid = temp.value;
						if (LogX.isLoggable()) {
							if (!StringUtils.isEmpty(uid)) {
							}
						}
					} else if ("emcfg".equalsIgnoreCase(temp.key)) {
						emergencyConfig = temp.value;
						if (LogX.isLoggable()) {
						}
					}
				}
			}
			result = new UploadResult(success, uid, number);
			result.emergencyConfig = emergencyConfig;
		}
		return result;
	}

	/**
	 * Builds a JSON-like line with command, id, protocol version 3.1 and the formatted message,
	 * only when LogX logging is enabled.
	 */
	private static void logProtoMessage(boolean req, String type, String url,
			MessageNano object) {
		if (!LogX.isLoggable()) {
			return;
		}
		String title = req ? "LogSdkRequest = " : "LogSdkResponse = ";
		String name = req ? "request_content" : "response_content";
		String content = ProtoFormatter.format(object);
		String log = title + "{\"cmd\":\"" + type + "\", \"traceid\":\"" + url
				+ "\", \"protocol_version\":\"3.1\", \"" + name + "\":"
				+ content + "}";
	}

	/**
	 * Marks a local failure with code 801706 and type 3 before any network call, so no timing
	 * fields are filled in.
	 */
	private void notifyFailure(BinaryRequest request, String errorDetails) {
		InterfaceMonitorLog log = request.getMonitorLog();
		log.setErrorCode("801706");
		log.setErrorType(3);
		log.setErrorDetails(errorDetails);

		if (listener != null) {
			// The listener must accept a null UploadResult here and rely on the monitor log for
			// the error details.
			listener.onResponse(null, log);
		}
	}
}
