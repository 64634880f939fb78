/*
 * Records timings for one speech recognition session and turns them into a JSON string. markStart
 * captures the elapsed-time origin and a wall-clock start string. Each mark method then stores the
 * milliseconds since that origin in an int field, where -1 means the event has not happened yet.
 * reset puts those fields back to -1 and empties the audio write lists so the object can be
 * reused. toJson writes only the values that are set, and it reads the write lists under a lock
 * that all instances share.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every time field is an int offset in milliseconds from startElapsedTime. For example, markStart
 * at elapsed 10000 and markSpeechBegin at 10350 give speechBeginTime 350.
 */
public class SessionInfo
{
    /**
     * 版本
     */
    private String appVersion;
    
    /**
     * 型号
     */
    private String modelInfo;
    
    /**
     * 启动时的系统时间
     */
    private long startElapsedTime;
    
    /**
     * App调用方的appid
     */
    private String appCallerAppId;
    
    private String requestId;
    
    private String resultId;
    
    /**
     * 开始时间字符串
     */
    private String appStartTime;
    
    /**
     * 语音开始时间
     */
    private int speechBeginTime;
    
    /**
     * 关闭时间
     */
    private int appStopTime;
    
    /**
     * 第一次上传音频的时间
     */
    private int firstAudioUpTime;
    
    /**
     * 最后一次上传音频的时间
     */
    private int lastAudioUpTime;
    
    /**
     * 第一次展现识别结果的时间
     */
    private int firstResultShowTime;
    
    /**
     * 最后一次识别结果的时间
     */
    private int lastResultShowTime;
    
    /**
     * 网络变慢的时间点
     */
    private int netSlowTime;
    
    /**
     * 录音打开的时间
     */
    private int recOpenTime;
    
    /**
     * 录音准备好开始录音的时间
     */
    private int recReadyTime;
    
    /**
     * 录音开始回调的时间
     */
    private int recStartTime;
    
    /**
     * 录音关闭的时间
     */
    private int recCloseTime;
    
    /**
     * 用户停止录音的标记
     */
    private int recUserStop;
    
    /**
     * VAD开始上传的时间
     */
    private int vadFirstAudioUpTime;
    
    /**
     * VAD上传完成的时间
     */
    private int vadLastAudioUpTime;
    
    /**
     * 第一次写音频的时间
     */
    private int vadFirstEosTime;
    
    /**
     * 最后一次写音频的时间
     */
    private int vadEosTime;
    
    /**
     * VAD检测到的开始音频的位置
     */
    private int vadVoicePos;
    
    /**
     * VAD检测到的语音开始位置
     */
    private int vadSpeechPos;
    
    /**
     * VAD检测到的结束语音位置
     */
    private int vadEndPos;
    
    /**
     * 写音频事件发生时间
     */
    private ArrayList<Integer> audioWriteTimes;
    
    /**
     * 每次写的音频长度
     */
    private ArrayList<Integer> audioWriteLengths;
    
    /**
     * 第一次UI渲染的时间
     */
    private int uiFirstRenderTime;
    
    /**
     * 最后一次UI渲染的时间
     */
    private int uiLastRenderTime;
    
    /**
     * Static, so one monitor guards the audio write lists of every instance. A zero-length array
     * is enough because only its monitor is used.
     */
    private static final byte[] lock = new byte[0];
    
    /**
     * 是否结束
     */
    private boolean finished;
    
    /**
     * 引擎类型
     */
    private int engineType;
    
    /**
     * 构造
     */
    public SessionInfo(Context context, int engineType)
    {
        this.engineType = engineType;
        // Both lists are created before reset runs, because reset clears them under the lock.
        audioWriteTimes = new ArrayList<Integer>();
        audioWriteLengths = new ArrayList<Integer>();
        
        this.setAppVersion(PackageUtils.getAppVersion(context.getPackageName(), context));
        // Joins the build parameters with '|' and puts ANDROID before the release, giving a form
        // such as maker|model|product|ANDROID10.
        setModelInfo(PhoneInfoUtils.GetBuildParams("MANUFACTURER") + "|"
                + PhoneInfoUtils.GetBuildParams("MODEL") + "|" + PhoneInfoUtils.GetBuildParams("PRODUCT")
                + "|ANDROID" + Build.VERSION.RELEASE);
        // Sets every timing field to its unset state. startElapsedTime stays 0 until markStart
        // runs.
        reset();
    }
    
    /**
     * 重置
     */
    public void reset()
    {
        // Clears the identity fields, the write lists and the timing fields. recUserStop goes back
        // to 0 rather than -1, so toJson still writes it.
        appCallerAppId = null;
        requestId = null;
        resultId = null;
        
        // Clearing both lists under the lock keeps a concurrent addAudioWrite or toJson from
        // seeing one list cleared and the other not.
        synchronized (lock)
        {
            audioWriteTimes.clear();
            audioWriteLengths.clear();
        }
        
        speechBeginTime = -1;
        appStopTime = -1;
        firstAudioUpTime = -1;
        lastAudioUpTime = -1;
        firstResultShowTime = -1;
        lastResultShowTime = -1;
        netSlowTime = -1;
        recOpenTime = -1;
        recReadyTime = -1;
        recStartTime = -1;
        recCloseTime = -1;
        recUserStop = 0;
        vadFirstAudioUpTime = -1;
        vadLastAudioUpTime = -1;
        vadFirstEosTime = -1;
        vadEosTime = -1;
        vadSpeechPos = -1;
        vadEndPos = -1;
        vadVoicePos = -1;
        uiFirstRenderTime = -1;
        uiLastRenderTime = -1;
    }
    
    protected void setAppCallerAppId(String id)
    {
        this.appCallerAppId = id;
    }
    
    protected void setAppVersion(String version)
    {
        this.appVersion = version;
    }
    
    protected void setModelInfo(String info)
    {
        this.modelInfo = info;
    }
    
    /**
     * 标记开始
     */
    protected void markStart()
    {
        // Must run before the other mark methods, since they subtract this value. elapsedRealtime
        // keeps counting through deep sleep and ignores wall-clock changes.
        startElapsedTime = SystemClock.elapsedRealtime();
        // The wall-clock start is kept as text with millisecond precision, separate from the
        // elapsed origin used for the offsets.
        appStartTime = TimeUtils.obtainSimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS").format(new Date());
    }
    
    /**
     * 停止识别
     */
    protected void markStop()
    {
        long curTime = SystemClock.elapsedRealtime();
        appStopTime = (int) (curTime - startElapsedTime);
    }
    
    /**
     * 语音开始
     */
    protected void markSpeechBegin()
    {
        speechBeginTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
    }
    
    /**
     * 首次上传音频
     */
    protected void markFirstAudioUp()
    {
        // Only the first call after reset records a value; later calls are ignored.
        if (firstAudioUpTime < 0)
        {
            firstAudioUpTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
        }
    }
    
    /**
     * 最后一次上传音频
     */
    protected void markLastAudioUp()
    {
        lastAudioUpTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
    }
    
    /**
     * 首次展示识别结果
     */
    public void markFirstResultShow()
    {
        long curTime = SystemClock.elapsedRealtime();
        int interval = (int) (curTime - startElapsedTime);
        
        // Keeps the first result time, but marks the session finished on every call.
        if (firstResultShowTime < 0)
        {
            firstResultShowTime = interval;
        }
        
        finished = true;
    }
    
    /**
     * 最后一次展示识别结果
     */
    public void markLastResultShow()
    {
        long curTime = SystemClock.elapsedRealtime();
        int interval = (int) (curTime - startElapsedTime);
        
        // If no first-result time is recorded yet, this call fills both first and last, so a
        // single final result gives both fields the same offset.
        if (firstResultShowTime < 0)
        {
            firstResultShowTime = interval;
        }
        
        lastResultShowTime = interval;
        finished = true;
    }
    
    /**
     * 录音打开时间
     */
    protected void markRecOpen()
    {
        recOpenTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
    }
    
    /**
     * 录音准备好录音
     */
    protected void markRecReady()
    {
        recReadyTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
    }
    
    /**
     * 录音开始时间
     */
    protected void markRecStart()
    {
        // Guarded like markFirstAudioUp, so only the first start callback after reset counts.
        if (recStartTime < 0)
        {
            recStartTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
        }
    }
    
    /**
     * 网络变慢
     */
    public void markNetSlow()
    {
        // Records only the first slowdown after reset.
        if (netSlowTime < 0)
        {
            netSlowTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
        }
    }
    
    protected void setRecUserStop(int recUserStop)
    {
        this.recUserStop = recUserStop;
    }
    
    /**
     * 录音关闭时间
     */
    protected void markRecClose()
    {
        recCloseTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
    }
    
    /**
     * 设置VAD检测结果
     */
    protected void setVadPositions(int vadSpeechPos, int vadEndPos, int vadVoicePos)
    {
        // Positions are stored as given, with no time conversion. Negative values are later left
        // out of the JSON.
        this.vadSpeechPos = vadSpeechPos;
        this.vadEndPos = vadEndPos;
        this.vadVoicePos = vadVoicePos;
    }
    
    /**
     * VAD上传
     */
    protected void markVadAudio(int index)
    {
        // One clock read feeds both fields. The first call sets first and last to the same offset;
        // later calls move only the last.
        int time = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
        if (vadFirstAudioUpTime < 0)
        {
            vadFirstAudioUpTime = time;
        }
        vadLastAudioUpTime = time;
    }
    
    /**
     * 增加写音频点信息
     * 
     * @param length 写入的音频长度
     */
    protected void addAudioWrite(int length)
    {
        synchronized (lock)
        {
            // Time and length are appended together under the lock, so entry i of audioWriteTimes
            // always pairs with entry i of audioWriteLengths.
            int time = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
            audioWriteTimes.add(time);
            audioWriteLengths.add(length);
            
            // The first write after reset fixes vadFirstEosTime; vadEosTime follows every write.
            if (vadFirstEosTime < 0)
                vadFirstEosTime = time;
            vadEosTime = time;
        }
    }
    
    /**
     * 标记UI渲染
     */
    protected void markUiFirstRender()
    {
        if (uiFirstRenderTime < 0)
        {
            uiFirstRenderTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
        }
    }
    
    /**
     * 标记最后UI渲染
     */
    protected void markUiLastRender()
    {
        uiLastRenderTime = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
        // A last render with no earlier first render also becomes the first render.
        if (uiFirstRenderTime < 0)
        {
            uiFirstRenderTime = uiLastRenderTime;
        }
    }
    
    /**
     * 获取JSON
     */
    protected String toJson()
    {
        JSONObject jo = new JSONObject();
        
        putString(jo, "app_caller_appid", appCallerAppId);
        putString(jo, "app_cver", appVersion);
        putInt(jo, "app_ssb", speechBeginTime);
        putString(jo, "app_start", appStartTime);
        putInt(jo, "app_stop", appStopTime);
        putInt(jo, "app_fau", firstAudioUpTime);
        putInt(jo, "app_lau", lastAudioUpTime);
        putInt(jo, "app_frs", firstResultShowTime);
        putInt(jo, "app_lrs", lastResultShowTime);
        putInt(jo, "app_netslow", netSlowTime);
        
        putInt(jo, "rec_open", recOpenTime);
        putInt(jo, "rec_ready", recReadyTime);
        putInt(jo, "rec_start", recStartTime);
        putInt(jo, "rec_close", recCloseTime);
        
        // Sent as a string, so it appears even at 0, unlike the int fields that putInt drops when
        // negative.
        putString(jo, "rec_ustop", ("" + recUserStop));
        
        putInt(jo, "vad_fau", vadFirstAudioUpTime);
        putInt(jo, "vad_lau", vadLastAudioUpTime);
        putInt(jo, "vad_fos", vadFirstEosTime);
        putInt(jo, "vad_eos", vadEosTime);
        putInt(jo, "vad_spos", vadSpeechPos);
        putInt(jo, "vad_epos", vadEndPos);
        putInt(jo, "vad_vpos", vadVoicePos);
        
        // Serialized under the lock so both arrays come from the same moment and have the same
        // length.
        synchronized (lock)
        {
            putIntList(jo, "vad_auwt", audioWriteTimes);
            putIntList(jo, "vad_auwl", audioWriteLengths);
        }
        
        putInt(jo, "ui_frs", uiFirstRenderTime);
        putInt(jo, "ui_lrs", uiLastRenderTime);
        putString(jo, "app_model", modelInfo);
        
        String jsonobj = jo.toString();
        // The full JSON is logged only when debug logging is on.
        if (Logging.isDebugLogging())
        {
            Logging.d("MSC", "jsonobj = " + jsonobj);
        }
        
        return jsonobj;
    }
    
    private void putString(JSONObject jo, String name, String value)
    {
        try
        {
            // Null values are skipped, so an unset caller id or version simply has no key.
            if (jo != null && name != null && value != null)
                jo.put(name, value);
        }
        catch (JSONException e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d("MscSessionInfo", "putJsonObj JSONException 1", e);
            }
        }
    }
    
    private void putInt(JSONObject jo, String name, int value)
    {
        try
        {
            // Negative values are dropped, which is how the -1 unset marker keeps a key out of the
            // output. 0 is still written.
            if (jo != null && name != null && value >= 0)
                jo.put(name, value);
        }
        catch (JSONException e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d("MscSessionInfo", "putJsonObj JSONException 2", e);
            }
        }
    }
    
    private void putIntList(JSONObject jo, String name, ArrayList<Integer> list)
    {
        try
        {
            // A null or empty list adds no key at all, so a session with no writes has no vad_auwt
            // or vad_auwl.
            if (jo != null && name != null && list != null && list.size() > 0)
            {
                JSONArray ja = new JSONArray();
                for (int curnum : list)
                {
                    ja.put(curnum);
                }
                jo.put(name, ja);
            }
        }
        catch (JSONException e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d("MscSessionInfo", "putJsonObj JSONException 3", e);
            }
        }
    }
}
