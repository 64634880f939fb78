/*
 * Runs cloud pinyin lookups. requestCloudInput checks the config and network switches, stores the
 * request in one shared CloudRequestCache and queues a post message, which may be delayed. When
 * that message is handled, requestFromCloud either answers from the local result cache or builds a
 * URL and an encrypted body with a JSON or protobuf builder and posts it, queuing a timeout first.
 * The network listener callbacks drop responses whose id no longer matches the pending request,
 * parse the rest with the per-request time key, and pass results or errors back to the
 * CloudResultListener through messages. cancel clears every queued message and aborts the post in
 * flight, and every new request calls it first.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;
import com.iflytek.inputmethod.blc.net.request.SimplePostRequest;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.smart.api.decoder.AbsCloudDecoder;
import com.iflytek.inputmethod.smart.api.interfaces.PinyinCloudCallback;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 作用：云端请求解码类
 * 前后续：上一个操作是 请求云端查询，云端返回成功后回到这里
 * 
 */
public class PinyinCloudDecoder extends AbsCloudDecoder implements CloudInputDecoder, SimpleRequestListener {
    static final String TAG = "PinyinCloud";

    /**
     * Message kinds handled by handleMessage. LOAD, ERROR and TIMEOUT carry the request id in an
     * arg so the listener can match each one to its request.
     */
    private static final int MSG_POST = 0;
    private static final int MSG_LOAD = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_TIMEOUT = 3;

    // 数据协议
    public static final int PROTOCOL_TYPE_PB = 1;

    /**
     * All in milliseconds. The request delay is only a fallback, because loadRequestDelay replaces
     * it from config before every request. The suggestion timeout is used instead of the network
     * timeout while search suggestions are open.
     */
    private static final int DEFAULT_REQUEST_DELAY = 300; 
    private static final int DEFAULT_NETWORK_TIMEOUT = 3000; 
    private static final int DEFAULT_SUGGESTION_TIMEOUT = 150;  

    /**
     * Values the cached url was last built from. requestFromCloud rebuilds url only when one of
     * the fresh values is non-null and differs from the stored one.
     */
    private String lastHost;
    private String lastUid;
    private String lastNetType;

    /**
     * Derived from the timestamp of the latest request. requestCloudInput writes it, the request
     * body is built with it, and onSuccess reads it back to decode the matching response, so it
     * always belongs to the newest request.
     */
    private byte[] encryptKey;
    private String url;

    private IAppConfig appConfig; 

    /**
     * Shared by every post. Asking for the identity encoding tells the server to send the body
     * uncompressed.
     */
    private Map<String, String> headers = new HashMap<String, String>();

    private RequestBuilder requestBuilder;
    private ResponseParser responseParser;

    private PinyinCloudCallback callback;

    /**
     * Null when no Context was given. In that case every request goes to the network and nothing
     * is cached.
     */
    private ResultCache resultCache; 

    /**
     * One instance is reused for all requests. Queued post messages hold a reference to it, so a
     * delayed post reads whatever fields are current when it runs. onSuccess compares its
     * requestId to reject stale responses. Its own monitor guards it.
     */
    private CloudRequestCache pendingRequest = new CloudRequestCache();
    private long requestStartTime;

    private int requestDelay = DEFAULT_REQUEST_DELAY;

    /**
     * 1 when the last result came from the local cache, 0 when a network request was made.
     * getCloudStatus returns it.
     */
    private int resultSource;

    private SmartDecodeCallback decodeCallback;
    /**
     * Set by shouldRequest. When false, the context words are not sent with the request.
     */
    private boolean uidEnabled;

    private CloudResultListener resultListener;

    /**
     * Created on first use by setCloudParams. The same array is handed to a request builder when
     * chooseProtocol creates one.
     */
    private SparseIntArray intParams;

    private SimplePostRequest postRequest;

    public PinyinCloudDecoder(Context context) {
        if (context != null) {
            resultCache = new ResultCache(context);
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "the InputCloudResultCacheManager is init");
        }
        headers.put("Accept-Encoding", "identity");
    }

    /**
     * 请求延时
     * 
     * @param delay
     */
    private void setRequestDelay(int delay) {
        requestDelay = delay;
    } 

    /**
     * 获取云端返回结果
     * 
     * @param candidates
     * @param elapse
     * @param requestId
     */
    private void sendCloudResult(List<ImeEntry> candidates, long elapse, int requestId) {
        // Removing the timeout first keeps a late MSG_TIMEOUT from reporting an error and
        // cancelling after the result was already delivered.
        removeMessages(MSG_TIMEOUT);
        sendMessage(obtainMessage(MSG_LOAD, (int) elapse, requestId, candidates));
        if (callback != null) {
            callback.collectStatLog("1282", 1);
        }
        
    }

    /**
     * Errors travel the same way as results, with the error code in arg1 and the request id in
     * arg2.
     */
    private void sendError(int errorCode, String errorMessage, int requestId) {
        removeMessages(MSG_TIMEOUT);
        sendMessage(obtainMessage(MSG_ERROR, errorCode, requestId, errorMessage));
        if (callback != null) {
            callback.collectStatLog("1283", 1);
        }
    }

    /**
     * 启动发送请求线程
     * @param request
     * @param immidiate
     */
    private void sendRequest(CloudRequestCache request, boolean immidiate) {
        // Also clears a timeout left over from an earlier request, because the new request
        // schedules its own when its post is sent.
        removeMessages(MSG_TIMEOUT);
        if (immidiate) {
            sendMessage(obtainMessage(MSG_POST, request));
        } else {
            sendMessageDelayed(obtainMessage(MSG_POST, request), requestDelay);
        }
    }

    /**
     * 默认3s后停止请求
     * @param requestId
     */
    private void scheduleTimeout(int requestId) {
        // Example: with search suggestions open, the listener gets error 803 after 150 ms.
        // Otherwise it gets it after 3000 ms, unless a result or error removes the message first.
        final int timeout = (decodeCallback != null && decodeCallback.isSearchSugOpen()) ?
                DEFAULT_SUGGESTION_TIMEOUT : DEFAULT_NETWORK_TIMEOUT; 
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "sendTimeout for " + timeout + "ms");
        }
        sendMessageDelayed(obtainMessage(MSG_TIMEOUT, requestId, 0), timeout);
    }

    /**
     * 清理等待的请求
     */
    private void clearPendingMessages() {
        removeMessages(MSG_POST);
        removeMessages(MSG_ERROR);
        removeMessages(MSG_LOAD);
        removeMessages(MSG_TIMEOUT);
    }

    /**
     * MSG_POST copies the shared request under its lock, so a concurrent requestCloudInput cannot
     * mix old and new fields. It then runs the lookup outside that lock.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_POST: {
                final CloudRequestCache requestCache = (CloudRequestCache) msg.obj;
                String input = null;
                int length = 0;
                int requestId = 0;
                String context = null;
                long timestamp = 0;
                String extra = null;
                if (requestCache != null) {
                    synchronized (requestCache) {
                        // get request data
                        input = requestCache.input;
                        length = requestCache.length;
                        requestId = requestCache.requestId;
                        context = requestCache.context;
                        timestamp = requestCache.time;
                        extra = requestCache.extra;
                    }
                    // request cloud
                    requestFromCloud(input, length, requestId, context, extra, timestamp);
                }
            }
                break;
            case MSG_LOAD:

                if (resultListener != null) {
                    resultListener.onCloudResultsReady((List<ImeEntry>) msg.obj, msg.arg1, msg.arg2);
                }
                break;
            case MSG_ERROR:
                if (resultListener != null) {
                    resultListener.onCloudSuggestion(msg.arg1, (String) msg.obj, msg.arg2);
                }
                break;
            case MSG_TIMEOUT:
                if (resultListener != null) {
                    // After reporting error 803, cancel aborts the outstanding post and clears all
                    // other queued messages.
                    resultListener.onCloudSuggestion(803, "pinyincloud request timeout", msg.arg1);
                }
                cancel();
                break;
            default:
            	 break;
        }
    }

    /**
     * Example: setCloudParams(4, 200) sets requestDelay to 200 ms without storing it in intParams,
     * but loadRequestDelay overwrites it on the next request whenever a callback is set. Any other
     * key lands in intParams for the request builder.
     */
    @Override
    public void setCloudParams(int key, int value) {
        // key 4 为请求延时，其余参数保存供构造请求使用
        if (key == 4) {
            setRequestDelay(value);
            return;
        }
        if (intParams == null) {
            intParams = new SparseIntArray();
        }
        intParams.put(key, value);
    }

    public void setCallback(PinyinCloudCallback callback) { 
        this.callback = callback;
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "url : " + url);
        }
    } 
 
    public void setDecodeCallback(SmartDecodeCallback callback) {
        decodeCallback = callback;
    }

    /**
     * 构建联想请求地址
     * <p>
     * 请注意增加appid, uid, cli_ver, net_type
     * 
     * @return URL
     */
    public static String buildUrl(String uri, String appid, String uid, String cliVer, String netType) {
        // Builds the query string from four parameters and adds '?' only when the uri does not
        // already end with one. Example: uri "host/path" with appid a, uid u, cliVer v and netType
        // n gives "host/path?app_id=a&uid=u&cli_ver=v&net_type=n". An empty uri returns null,
        // which requestFromCloud treats as having no url.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(uri);

        if (!uri.endsWith("?")) {
            builder.append("?");
        }

        // 增加发送服务器参数
        String PARAM_APPID = "app_id";
        String PARAM_UID = "uid";
        String PARAM_CLIVER = "cli_ver";
        String PARAM_NET_TYPE = "net_type";
        String EQUAL = "=";
        String AMPERSAND = "&";
        builder.append(PARAM_APPID).append(EQUAL).append(appid);
        builder.append(AMPERSAND).append(PARAM_UID).append(EQUAL).append(uid);
        builder.append(AMPERSAND).append(PARAM_CLIVER).append(EQUAL).append(cliVer);
        builder.append(AMPERSAND).append(PARAM_NET_TYPE).append(EQUAL).append(netType);
        
        return builder.toString();
    }


     /**    
      * 描述：请求云端输入
      * @param append 暂未使用
      * @param input 拼音串
      * @param length 音节长度
      * @param requestId
      * @param context 上下文词汇，为空表示输入条件未变。 用分隔符'|'，为空用空格表示。
      * @param extra 扩展参数
      * @param immidiate true 立即请求  false 延时请求
      * @return    
      */
    @Override
    public boolean requestCloudInput(char append, String inputTag, String input, int length, int requestId, String context,
            String extra, boolean immidiate) { 
        // Cancelling first drops any queued or in-flight request, so only the newest input is ever
        // looked up.
        cancel();
        if (shouldRequest()) {
            loadRequestDelay();
            // The context words are kept only when shouldRequest enabled the uid switch. Otherwise
            // null is stored.
            String requestContext = uidEnabled ? context : null; 
            long timestamp = System.currentTimeMillis();
            // The key comes from the same timestamp that is stored with the request and later
            // added to the URL.
            encryptKey = buildTimeToken(timestamp);// 密钥
            synchronized (pendingRequest) {
                pendingRequest.set(input, length, requestContext, extra, requestId, timestamp);
            }
            // The same pendingRequest object is queued every time. Immediate posts skip
            // requestDelay.
            sendRequest(pendingRequest, immidiate);
            return true;
        }
        return false;
    } 
 

    /**
     * Synchronized like requestFromCloud, so postRequest cannot be replaced while cancel is
     * aborting and clearing it.
     */
    @Override
    public synchronized void cancel() {
        clearPendingMessages();
        if (postRequest != null) {
            postRequest.cancel();
            postRequest = null;
        }
    }

    @Override
    public void release() {
        cancel();
    }

    @Override
    public int getCloudStatus() {
        return resultSource;
    }

    @Override
    public int getCloudErrorCode() {
        return requestDelay;
    }


    /**
     * 加载请求延时
     */
    private void loadRequestDelay() {
        // Accepts the config value only within 50 to 500 ms. Example: 120 gives a 120 ms delay,
        // while 0 or 600 fall back to 300 ms. With no callback, the previous delay stays.
        if (callback != null) {
            final String LOAD_PARAM = "110135";
            int delay = callback.getBlcConfigValue(LOAD_PARAM);
            final int MIN_TIME=50;
            final int MAX_TIME=500;           
            if (delay >= MIN_TIME && delay <= MAX_TIME) {
                requestDelay = delay;
            } else {
                requestDelay = 300;
            }
            
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "request delay: " + requestDelay);
            }
        }
    }

    /**   
     * 描述：获取开关
     * @return    
     */
    public boolean shouldRequest() {
        // Decides for each request whether to go to the cloud, and sets uidEnabled as a side
        // effect. It returns false when there is no callback or when the permission config value
        // is not exactly 1.
        if (callback != null) {
            // 获取权限
            int bit = callback.getBlcConfigValue("030004");
            if (bit != 1) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "not have permission");
                }
				return false;
            }
            // 开关
            int state = callback.getPinyinCloudSettings();
            // -2 marks the local setting as undefined, so the server config value is used in its
            // place.
            if (state == -2) {
                // 获取网络配置
                state = callback.getBlcConfigValue("110018");
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "local setting is not defined, and server config is : " + state);
                }
            }
            // Switch values: 0 never requests, 2 requests on any connected network, 1 only on
            // Wi-Fi, and 3 on Wi-Fi or a fast network. Any other value falls through to false.
            if (state == 0) {
                return false;
            }
            // 判断连接状态
            NetworkUtils.NetWorkState networkState = callback.getNetworkState();
            if (networkState == NetworkUtils.NetWorkState.stateNotConnect) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "network is not connected");
                }
                return false;
            }

            boolean checked = false;
            uidEnabled = false;
            // 判断开关情况
            if (state == 2) {
                // For state 2, any nonzero config value enables the uid switch. State 1 accepts
                // only 1, and state 3 accepts 1 or 3.
                checked = true;
                // 私情开关
                uidEnabled = callback.getBlcConfigValue("110052") != 0;
                return checked;
            }

            if (state == 1) {
                if (networkState == NetworkUtils.NetWorkState.stateWIFI) { // 看网络情况
                    checked = true;
                }
                if (checked) {
                    int param = callback.getBlcConfigValue("110052");
                    if (param == 1) {
                        uidEnabled = true;
                    } else {
                        uidEnabled = false;
                    }
                }
                return checked;
            } else if (state == 3) {
                if (networkState == NetworkUtils.NetWorkState.stateWIFI || callback.isFastNetwork()) {
                    checked = true;
                }
                if (checked) {
                    int param = callback.getBlcConfigValue("110052");
                    if (param == 1 || param == 3) {
                        uidEnabled = true;
                    } else {
                        uidEnabled = false;
                    }
                }
                return checked;
            }
        }
        return false;
    }
 


    /**
     * 请求云端 
     * @param input
     * @param length
     * @param requestId
     * @param context
     * @param timestamp
     */
    private synchronized void requestFromCloud(String input, int length, int requestId, String context, String extra, long timestamp) {
        // Runs from MSG_POST. A cache hit on the input returns at once with resultSource 1 and no
        // network traffic. Otherwise it needs an app config, a request builder and a non-empty url
        // before it posts, and returns silently if any of them is missing.
        long now = System.currentTimeMillis();
        if (resultCache != null) {
            CacheEntry cacheEntry = resultCache.get(input);
            if (cacheEntry != null) {
                List<ImeEntry> candidates = cacheEntry.getResults();
                if (candidates != null) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "the result is from cache");
                    }
                    sendCloudResult(candidates, System.currentTimeMillis()-now, pendingRequest.requestId);
                    resultSource = 1;
                    LogAgent.collectStatLog("1505", 1);
                    return;
                }
            }
        }
        // from cloud
        resultSource = 0;
        if (callback != null) {
            callback.collectStatLog("1281", 1);
        }
		// 获取appconfig
        if (this.appConfig == null && callback != null) {  
            this.appConfig = callback.getAppConfig();
            if (this.appConfig == null) {
                return;
            }
        }

        // 获取协议数据，决定采用什么协议  通过配置项决定使用protobuffer还是json协议
        chooseProtocol();

        if (this.requestBuilder == null) {
            return;
        }
        final String pyCloudHost=callback.getPycldUrl();
        final String uid = this.appConfig.getUid();
        final String netType = this.appConfig.getAllApnType();
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "host : " + pyCloudHost + "uid : " + uid + "netType : " + netType);
        }
        // 参数变化时重新构建url
        if ((netType != null && !netType.equals(lastNetType)) || (pyCloudHost != null && !pyCloudHost.equals(lastHost)) || (uid != null && !uid.equals(lastUid))) {
            lastHost = pyCloudHost;
            lastUid = uid;
            lastNetType = netType;  
            url = buildUrl(pyCloudHost, this.appConfig.getAid(), uid, this.appConfig.getVersion(), netType); //不同的uid等等区分出来
        } 
        if (TextUtils.isEmpty(url)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "pinyin cloud url is empty");
            }
            return;
        }

        // 设置请求超时处理
        scheduleTimeout(requestId); // 先执行这个 

        // Kept in a field so cancel can abort it. The decoder itself is the listener, so responses
        // arrive in onSuccess and onError carrying this request id.
        postRequest = new SimplePostRequest();
        postRequest.setRequestId(requestId);
        postRequest.setHeaders(headers);
        postRequest.setListener(this);
         
        // 上传的上下文进行加密处理
        byte[] data = requestBuilder.buildRequestBody(input, length, context, extra, encryptKey, this.appConfig.getAid(), uid, this.appConfig.getVersion(), netType); 
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "post data after encrypt：" + new String(data));
        }
        if (data == null || data.length == 0) {
            return;
        } 
        // The builder adds the request timestamp to the url, the same timestamp from which
        // encryptKey was derived.
        String requestUrl = requestBuilder.buildUrl(pyCloudHost, url, String.valueOf(timestamp)); // 增加time字段
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "post request url：" + requestUrl);
        }
        // onSuccess subtracts this start time to report the elapsed milliseconds to the listener.
        requestStartTime = System.currentTimeMillis();
        postRequest.post(requestUrl, data); // 云端输入的post请求 
    }


    /**
     * 选择协议
     */
    private void chooseProtocol() {
        // A config value equal to PROTOCOL_TYPE_PB selects protobuf, and anything else selects
        // JSON. The builder and parser are replaced only when the current one is of the other
        // kind, so a repeated choice reuses the existing instances.
        if (callback != null && callback.getBlcConfigValue("010063") == PROTOCOL_TYPE_PB) {
            // 使用protobuffer协议
            if (requestBuilder == null) {
                requestBuilder = new ProtoRequestBuilder(intParams);
            } else if (!(requestBuilder instanceof ProtoRequestBuilder)) {
                requestBuilder = new ProtoRequestBuilder(intParams);
            }
            // 设置请求解析方式
            if (responseParser == null) {
                responseParser = new ProtoResponseParser();
            } else if (!(responseParser instanceof ProtoResponseParser)) {
                responseParser = new ProtoResponseParser();
            }
        } else {
            // 默认json协议
            if (requestBuilder == null) {
                requestBuilder = new JsonRequestBuilder(intParams);
            } else if (!(requestBuilder instanceof JsonRequestBuilder)) {
                requestBuilder = new JsonRequestBuilder(intParams);
            }
            // 设置请求解析方式
            if (responseParser == null) {
                responseParser = new JsonResponseParser();
            } else if (responseParser instanceof ProtoResponseParser) {
                responseParser = new JsonResponseParser();
            }
        }
    }

    /**
     * 以当前时间生成加密时间
     * 
     * @param timestamp
     * @return
     */
    public static byte[] buildTimeToken(long timestamp) {
        // Keeps the last eight decimal digits of the timestamp, XORs them with KEY and turns the
        // result into decimal ASCII. The key is always eight bytes: a shorter string is
        // right-aligned and padded with leading '0' characters, and a longer one keeps only its
        // last eight digits. Example: a token of 1234567 becomes the bytes of "01234567".
        long time = timestamp % 100000000l;
        final long KEY = 0x1001111l;
        long token = time ^ KEY;
        byte[] bytes = String.valueOf(token).getBytes();
        if (bytes.length != 8) {
            byte[] newBytes = new byte[8];
            for (int i = 7, j = bytes.length - 1; i >= 0 && j >= 0; i--, j--) {
                newBytes[i] = bytes[j];
            }
            for (int i = 0; i < 8; i++) {
                // Only the unfilled leading slots can be zero, because every copied byte is an
                // ASCII digit.
                if (newBytes[i] == 0) {
                    newBytes[i] = '0';
                }
            }
            bytes = newBytes;
        }
        return bytes;
    }

    @Override
    public void setParm(int cmd, int value, Object extra) {
        setCloudParams(cmd, value);
    }

    @Override
    public void setResultListener(Object listener) {
        resultListener = (CloudResultListener) listener;
    }

    /**
     * Stale responses, whose id no longer matches pendingRequest, are only counted in the stats
     * and then dropped. For the current request, the input, key and start time are read under both
     * locks, and parsing happens outside them.
     */
    @Override
    public void onSuccess(byte[] buffer, long requestId) {
        long now = 0;
        byte[] key = null;
        String input = null;
        // 检查请求是否已取消
        synchronized (this) {
            synchronized (pendingRequest) {
                if (requestId == pendingRequest.requestId) {
                    input = pendingRequest.input;
                    if (responseParser != null) {
                        key = encryptKey;
                        now = requestStartTime;
                    }
                } else {
                    if (callback != null) {
                        if (buffer != null) {
                            callback.collectStatLog("1282", 1);
                        } else {
                            callback.collectStatLog("1283", 1);
                        }
                    }
                    return;
                }
            }
        }

        // A null or empty parse result is reported as error 714 rather than as an empty candidate
        // list.
        List<ImeEntry> data = null;
        if (responseParser != null) {
            data = responseParser.parseResponse(buffer, key);// 依靠key解密
        }
        // 获取云端结果
        if (data == null || data.isEmpty()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "the result is empty");
            }
            sendError(714, "the result is empty", (int) requestId);
        } else {
            // The listener gets a copy while the cache stores the parsed list, so changes the
            // listener makes to its list do not reach the cache.
            List<ImeEntry> candidates = new ArrayList<ImeEntry>();
            candidates.addAll(data);
            sendCloudResult(candidates, System.currentTimeMillis() - now, (int) requestId);

            if (resultCache != null && pendingRequest != null) {
                // Cached under the input that was sent, so the next lookup of the same pinyin
                // string is answered by requestFromCloud without a post.
                resultCache.put(input, data);
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "the result is from cloud");
                }
            }
        }
    }

    @Override
    public void onError(FlyNetException error, long requestId) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, error.getMessage());
        }
        // A null error is reported with code -1 and a fixed message.
        if (error != null) {
            sendError(error.code, error.msg, (int) requestId);
        } else {
            sendError(-1, "unknow exception", (int) requestId);
        }
    }

    @Override
    public void onComplete(long requestId) {

    }

}
