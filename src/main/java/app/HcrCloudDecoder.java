/*
 * Sends handwriting points to a cloud recognizer through MSC calls and hands the parsed candidate
 * words to a DecodeResultListener. The public entry points only queue messages, and handleMessage
 * runs the matching step in arrival order. The state field starts at 1 and becomes 2 after login,
 * 3 while a session is open and 4 while a result is awaited. Ending the session returns it to 2,
 * and release returns it to 1. Queued points open a session when needed and are written to it.
 * setCloudTimeout then triggers finishRecognize, which polls for the result, parses it, ends the
 * session and reports the candidates.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.smart.api.decoder.AbsCloudDecoder;
import com.iflytek.inputmethod.smart.api.entity.HcrResult;
import com.iflytek.inputmethod.smart.api.entity.SourceType;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * 手写云端解码。
 */
public class HcrCloudDecoder extends AbsCloudDecoder implements CloudDecoderControl {

    private static final String TAG = HcrCloudDecoder.class.getSimpleName();

    /**
     * Supplies the gesture setting and input logger at construction and the app config later, in
     * startSession.
     */
    private SmartDecodeCallback decodeCallback;

    private char[] sessionHandle; // 会话句柄，由 SessionBegin 返回。

    private int state;

    private Context context;

    /**
     * recogMode, area, candidateCount, rmdMode and recogLevel reach the server only in the opt=sta
     * header of the first addPoints write of a session.
     */
    private int recogMode;
    private Rect area;
    private boolean gestureEnabled;
    private int candidateCount;
    private int rmdMode;

    private AppEnvironment appEnvironment;
    private IAppConfig appConfig;
    private InputLogger inputLogger;

    private String uid;
    private String downFrom;
    /**
     * Start time of the current session, 0 when none is pending; whichever of finishRecognize or
     * endSession reports it to inputLogger also clears it, so it is reported once.
     */
    private long startTime;
    private int recogLevel;
    /**
     * True from startSession until the next addPoints write, which then sends the full opt=sta
     * header with flag 1 instead of opt=apd with flag 2.
     */
    private boolean sessionStarted;

    private DecodeResultListener resultListener;

    /**
     * decodeCallback is dereferenced here, so it must be non-null. State 1 makes the first
     * startSession log in.
     */
    public HcrCloudDecoder(Context context, SmartDecodeCallback decodeCallback) {
        this.context = context;
        this.recogMode = 8195;
        this.area = new Rect();
        this.candidateCount = 5;
        this.rmdMode = 1;
        this.gestureEnabled = decodeCallback.isGestureEnable();

        this.decodeCallback = decodeCallback;
        this.appEnvironment = AppEnvironment.getInstance(context);
        this.recogLevel = -2147483381;

        this.inputLogger = decodeCallback.getInputLoggerWarpper();

        this.setState(1);
    }

    private void setRecogMode(int mode) {
        this.recogMode = mode;
    }

    private void setGestureEnable(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    /**
     * 设置手写的有效区域。
     */
    private void setArea(int left, int top, int right, int bottom) {
        area.set(left, top, right, bottom);
    }


    private int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
    }

    /**
     * Only acts in state 1; any other state reports success without calling MSC. With no network
     * the preset non-zero ret is kept, so login fails, state stays 1 and the next startSession
     * tries again.
     */
    private boolean login(int timeout) {
        boolean success = true;
        if (getState() != 1) {
            return success;
        }

        int ret = 801009;

        if (NetworkUtils.getNetworkState(context) != NetworkUtils.NetWorkState.stateNotConnect) {
            ret = MSC.login(buildLoginParams("YOUR_APP_ID", timeout, null).getBytes(),
                context.getApplicationContext(),Logging.isDebugLogging());
        }

        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "login result = " + ret);
        }
        if (ret == 0) {
            setState(2);
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    @Override
    public void release() {
        // Returning to state 1 makes the next startSession log in again before opening a session.
        this.setState(1);
        this.sessionHandle = null;
    }

    private boolean startSession() {
        int errcode;

        // The config is fetched once, before login, because buildLoginParams reads uid and
        // downFrom.
        if (appConfig == null) {
            appConfig = decodeCallback.getAppConfig();
            if (appConfig != null) {
                setUid(appConfig.getUid());
                setDownFrom(appConfig.getChannelId());
            }
        }

        login(5000);

        // Only state 2 proceeds, so a call while a session is open (state 3 or 4) returns false
        // and leaves that session as it is.
        if (getState() != 2) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "beginHcrRecognize mInited is false");
            }
            return false;
        }

        MSCSessionInfo sessionInfo = new MSCSessionInfo();
        // Set before SessionBegin so the next addPoints sends the full header.
        sessionStarted = true;
        startTime = System.currentTimeMillis();

        MSC.QMSPSetParam("prot_ver".getBytes(), "1".getBytes());
        sessionHandle = MSC.QHCRSessionBegin(buildSessionParam(0).getBytes(), sessionInfo);
        errcode = sessionInfo.errorcode;
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "session begin errcode = " + errcode + ", mSessionId = " + (sessionHandle == null ? "null" : Arrays.toString(sessionHandle)));
        }

        // State 3 needs a handle; the return value depends on the error code alone.
        if (sessionHandle != null) {
            setState(3);
        }

        return errcode == 0;
    }

    private boolean endSession() {
        int ret;
        // Ends an open session in state 3 or 4 and goes back to 2. Without one, any pending start
        // time is still logged as a sent and cancelled request and then cleared.
        if ((getState() == 3 || getState() == 4) && sessionHandle != null) {
            ret = MSC.QHCRSessionEnd(sessionHandle, "normal end\0".getBytes());
            sessionHandle = null;
            setState(2);
            return ret == 0;
        } else {
            if (startTime > 0) {
                if (inputLogger != null) {
                    inputLogger.startSendHcrPointCloud(startTime);
                    inputLogger.endSendHcrPointCloud();
                    inputLogger.cancelHcrCloud();
                }
                startTime = 0;
            }
            return false;
        }
    }

    private void finishRecognize(int fromType) {
        // Needs an open session: moves to state 4, writes an opt=apd packet with no points and
        // flag 4, then polls for the answer.
        if (getState() == 3 && sessionHandle != null) {
            setState(4);
            MSCSessionInfo sessionInfo = new MSCSessionInfo();
            byte[] data = null;

            // This local times the polling below and shadows the field; the field's session start
            // is reported, then cleared so endSession does not report it again.
            long startTime = System.currentTimeMillis();
            if (inputLogger != null) {
                inputLogger.startSendHcrPointCloud(this.startTime);
                inputLogger.endSendHcrPointCloud();
            }
            this.startTime = 0;

            String params = "opt=apd\0";
            int ret;
            ret = MSC.QHCRDataWrite(sessionHandle, params.getBytes(), null, 0, 4);
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "add points result : " + ret + ", params = " + params);
            }

            // Polls every 40 ms until rsltstatus reaches 5, an error code appears or 5000 ms pass;
            // data keeps the last response, which may be null.
            while (sessionInfo.rsltstatus != 5 && sessionInfo.errorcode == 0 && System.currentTimeMillis() - startTime < 5000) {
                data = MSC.QHCRGetResult(sessionHandle, null, sessionInfo);
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                }
            }
            if (inputLogger != null) {
                if (data != null) {
                    inputLogger.getHcrResultCloud();
                } else if (sessionInfo.errorcode != 0) {
                    inputLogger.hcrRequestError(sessionInfo.errorcode);
                }
            }
            ArrayList<HcrResult> listHcrRecognizeResults = parseResult(data);
            // The session ends before delivery, so the state is already 2 when the listener runs.
            // Empty results, or no open session, give setCloudResults(null, 0).
            this.endSession();
            if (listHcrRecognizeResults != null && listHcrRecognizeResults.size() != 0) {
                if (Logging.isDebugLogging()) {
                    for (HcrResult hcrRecognizeResult : listHcrRecognizeResults) {
                        Logging.i(TAG, "hcrResult[i] = " + hcrRecognizeResult.getWord());
                    }
                }
                if (resultListener != null) {
                    resultListener.setCloudResults(listHcrRecognizeResults, fromType);
                }
            } else {
                if (resultListener != null) {
                    resultListener.setCloudResults(null, 0);
                }
            }
        } else {
            if (resultListener != null) {
                resultListener.setCloudResults(null, 0);
            }
        }
    }

    /**
     * Scans the text line by line rather than as JSON. Each line with "w": adds its trimmed value
     * to a buffer, and each line with "ws":, like the end of input, closes the current candidate.
     * Null data gives null, and a response with no words gives an empty list.
     */
    private ArrayList<HcrResult> parseResult(byte[] data) {
        ArrayList<HcrResult> listHcrRecognizeResults;
        final String KEY_WS = "\"ws\":";
        final String KEY_W = "\"w\":";
        if (data != null) {
            listHcrRecognizeResults = new ArrayList<HcrResult>();
            try {
                String sResult = new String(data, "utf-8");
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "sResult = " + sResult);
                }
                String[] lines = sResult.split("\n");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < lines.length; i++) {
                    if (lines[i].contains(KEY_WS)) {
                        if (buffer != null && buffer.length() > 0) {
                            HcrResult result = new HcrResult();
                            result.setResult(buffer.toString());
                            result.setSourceType(SourceType.CLOUD);
                            listHcrRecognizeResults.add(result);
                            buffer.delete(0, buffer.length());
                        }
                    } else if (lines[i].contains(KEY_W)) {
                        // Takes the text after the last "w":, strips tabs and spaces, then drops
                        // the first character and the last two; a line ending "w":"ab"} yields ab.
                        // Values of three characters or fewer add nothing.
                        String word = lines[i].substring(lines[i].lastIndexOf(KEY_W) + KEY_W.length())
                            .replace("\t", "").replace(" ", "");
                        if (word.length() > 3) {
                            buffer.append(word.substring(1, word.length() - 2));
                        }
                    }
                }
                if (buffer != null && buffer.length() > 0) {
                    HcrResult result = new HcrResult();
                    result.setResult(buffer.toString());
                    result.setSourceType(SourceType.CLOUD);
                    listHcrRecognizeResults.add(result);
                }
            } catch (UnsupportedEncodingException e) {

            }
        } else {
            listHcrRecognizeResults = null;
        }
        return listHcrRecognizeResults;
    }

    /**
     * Packs each point into 5 bytes: x and y as shorts, each written as the second then the first
     * byte from shortToBytes, then a flag byte. Negative coordinates become 0, except the pair
     * (-1, -1), which stays -1, -1 with flag 0; every other point gets flag 1. Arrays of different
     * length, or empty ones, give null.
     */
    private byte[] packPoints(int[] pointX, int[] pointY) {
        if (pointX.length != pointY.length || pointX.length == 0) {
            return null;
        }

        final int pointCount = pointX.length;
        byte[] packedPoints = new byte[5 * pointCount];
        byte flag;
        byte[] x;
        byte[] y;
        for (int i = 0; i < pointCount; i++) {
            flag = 1;
            x = ConvertUtils.shortToBytes((short) Math.max(pointX[i], 0));
            y = ConvertUtils.shortToBytes((short) Math.max(pointY[i], 0));
            if (pointX[i] == -1 && pointY[i] == -1) {
                x = ConvertUtils.shortToBytes((short) -1);
                y = ConvertUtils.shortToBytes((short) -1);
                flag = 0;
            }
            packedPoints[i * 5 + 0] = x[1];
            packedPoints[i * 5 + 1] = x[0];
            packedPoints[i * 5 + 2] = y[1];
            packedPoints[i * 5 + 3] = y[0];

            packedPoints[i * 5 + 4] = flag;
        }
        return packedPoints;
    }

    @Override
    public void setParm(int id, int nValue, Object oValue) {
        // Queues message 1 so setParam applies the value on the message thread.
        sendMessage(obtainMessage(1, id, nValue, oValue));
    }

    @Override
    public void cancel() {
        // 无回调，无动作
    }

    @Override
    public void setResultListener(Object listener) {
        // The listener must implement DecodeResultListener, or the cast throws.
        this.resultListener = (DecodeResultListener)listener;
    }

    /**
     * Ids 16, 32 and 48 set the recognition mode, gesture flag and area, where oValue must be a
     * Rect; other ids are ignored.
     */
    private void setParam(int id, int nValue, Object oValue) {
        switch (id) {
            case 16:
                setRecogMode(nValue);
                break;
            case 32:
                setGestureEnable(EngineUtils.isValueTrue(nValue));
                break;
            case 48:
                Rect area = (Rect) oValue;
                setArea(area.left, area.top, area.right, area.bottom);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a session if none is open, then packs and writes the points. A pack or write failure
     * calls setCloudTimeout(1) on the listener. The call at the end runs in every case, including
     * when no session could be opened.
     */
    private void addPoints(PointBuffer request) {
        int[] pointX = request.getXArray();
        int[] pointY = request.getYArray();
        if (Logging.isDebugLogging()) {
            for (int i = 0; i < pointX.length; i++){
                Logging.d(TAG, "x = " + pointX[i] + ", y = " + pointY[i]);
            }
        }

        startSession();

        if (getState() == 3 && sessionHandle != null) {
            byte[] pointData = packPoints(pointX, pointY);
            if (pointData == null) {
                if (resultListener != null) {
                    resultListener.setCloudTimeout(1);
                }
                return;
            }

            final int pointCount = pointX.length;
            String params;
            int flag;
            if (sessionStarted) {
                flag = 1;
                sessionStarted = false;
                params = String.format(Locale.getDefault(), "opt=sta,rl=%d,rmn=%d,rmd=%d,cmcn=%d,hal=%d,hat=%d,har=%d,hab=%d,pc=%d\0", recogLevel, recogMode, rmdMode, candidateCount, area.left, area.top, area.right, area.bottom, pointCount);
            } else {
                flag = 2;
                params = String.format(Locale.getDefault(), "opt=apd,pc=%d\0", pointCount);
            }
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "addPoints params = " + params);
            }

            int ret = MSC.QHCRDataWrite(sessionHandle, params.getBytes(), pointData, pointData.length, flag);
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "add points result : " + ret);
            }
            if (ret != 0) {
                if (resultListener != null) {
                    resultListener.setCloudTimeout(1);
                }
            }
        }

        if (resultListener != null) {
            resultListener.setCloudTimeout(1);
        }
    }

    @Override
    public void setCloudRequestListener(PointBuffer cloudRequest) {
        // The queued message carries a new PointBuffer filled by append, not the caller's own
        // object.
        sendMessage(obtainMessage(2, new PointBuffer().append(cloudRequest)));
    }

    @Override
    public void startCloudRequest() {
        // In handleMessage, message 4 runs endSession.
        sendEmptyMessage(4);
    }

    @Override
    public void setCloudTimeout(int timeout) {
        // The timeout travels as arg1, and finishRecognize passes it on as the fromType of the
        // delivered results.
        sendMessage(obtainMessage(5, timeout, 0));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                setParam(msg.arg1, msg.arg2, msg.obj);
                break;
            case 2:
                addPoints((PointBuffer) msg.obj);
                break;
            case 3:
                startSession();
                break;
            case 4:
                endSession();
                break;
            case 5:
                finishRecognize(msg.arg1);
                break;
            default:
                break;
        }
    }

    @Override
    public void setInputLogger(InputLogger inputLogger) {
        this.inputLogger = inputLogger;
    }

    /**
     * Builds the comma-separated key=value login string, ended by \0. An empty appId falls back to
     * the same default id that login passes. A url adds server_url, and imsi is added only when it
     * is non-empty. uid and downFrom come from the app config loaded in startSession.
     */
    public String buildLoginParams(String appId, int timeout, String url) {
        StringBuilder paramBuilder = new StringBuilder();

        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_APP_ID";
        }

        paramBuilder.append("ver=");
        paramBuilder.append(appEnvironment.getVersionName());
        paramBuilder.append(",");

        paramBuilder.append("downfrom=");
        paramBuilder.append(this.downFrom);
        paramBuilder.append(",");

        paramBuilder.append("net_type=");
        paramBuilder.append(appEnvironment.getApnType().toString());
        paramBuilder.append(",");

        paramBuilder.append("net_subtype=");
        paramBuilder.append(appEnvironment.getNetSubName());
        paramBuilder.append(",");

        paramBuilder.append("vad_enable=");
        paramBuilder.append(false); // 关闭端点检测
        paramBuilder.append(",");

        paramBuilder.append("auth=");
        paramBuilder.append(1);
        paramBuilder.append(",");

        paramBuilder.append("dvc=");
        paramBuilder.append(appEnvironment.getIMEIWithoutMac());
        paramBuilder.append("|");
        paramBuilder.append(this.getUid());
        paramBuilder.append(",");

        paramBuilder.append("imei=");
        paramBuilder.append(appEnvironment.getIMEIWithoutMac());
        paramBuilder.append(",");

        String imsi = appEnvironment.getIMSI();
        if (!TextUtils.isEmpty(imsi)) {
            paramBuilder.append("imsi=");
            paramBuilder.append(imsi);
            paramBuilder.append(",");
        }

        paramBuilder.append("android_id=");
        paramBuilder.append(appEnvironment.getAndroidId());
        paramBuilder.append(",");

        paramBuilder.append("sid=");
        paramBuilder.append(this.getUid());
        paramBuilder.append(",");

        paramBuilder.append("tel_number=");
        paramBuilder.append(",");

        paramBuilder.append("appid=");
        paramBuilder.append(appId);
        paramBuilder.append(",");

        paramBuilder.append(buildDeviceInfo());
        paramBuilder.append(",");

        // 设置后直接请求该服务地址
        if (!TextUtils.isEmpty(url)) {
            paramBuilder.append("server_url=");
            paramBuilder.append(url);
            paramBuilder.append(",");
        }

        paramBuilder.append("timeout=");
        paramBuilder.append(timeout); // 设置超时时间
        paramBuilder.append("\0");

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onCreate param = " + paramBuilder.toString());
        }

        return paramBuilder.toString();
    }

    private void setUid(String uid) {
        this.uid = uid;
    }

    private void setDownFrom(String downFrom) {
        this.downFrom = downFrom;
    }

    private String getUid() {
        // An empty uid is turned into null.
        return TextUtils.isEmpty(uid) ? null : uid;
    }

    /**
     * Each build field that is present adds ",key=value"; the result always ends with osversion
     * and ossystem=Android.
     */
    private String buildDeviceInfo() {
        StringBuilder deviceBuilder = new StringBuilder();
        String manufacturer = PhoneInfoUtils.GetBuildParams("MANUFACTURER");
        if (manufacturer != null) {
            deviceBuilder.append(",");
            deviceBuilder.append("osmanufact=");
            deviceBuilder.append(manufacturer);
        }
        String model = PhoneInfoUtils.GetBuildParams("MODEL");
        if (model != null) {
            deviceBuilder.append(",");
            deviceBuilder.append("osmodel=");
            deviceBuilder.append(model);
        }
        String product = PhoneInfoUtils.GetBuildParams("PRODUCT");
        if (product != null) {
            deviceBuilder.append(",");
            deviceBuilder.append("osproduct=");
            deviceBuilder.append(product);
        }
        deviceBuilder.append(",");
        deviceBuilder.append("osversion=");
        deviceBuilder.append(Build.VERSION.RELEASE);
        deviceBuilder.append(",");

        deviceBuilder.append("ossystem=");
        deviceBuilder.append("Android");

        return deviceBuilder.toString();
    }

    /**
     * mode goes into mod, and startSession always passes 0; the string ends with \0 like the login
     * parameters.
     */
    private String buildSessionParam(int mode) {
        String param = "timeout=5000"
            + ",mod=" + mode
            + ",net_type=" + appEnvironment.getApnType().toString()
            + ",ssm=0"
            + ",cmd=ssb"
            + ",sub=hcr\0";

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "getHcrSessionParam = " + param);
        }
        return param;
    }
}
