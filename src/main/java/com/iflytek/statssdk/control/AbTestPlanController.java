/*
 * Fetches an A/B test plan from a server on a timer driven by a Handler. checkAbTestPlan gates the
 * request on the persisted next-check time, an in-flight flag, network availability and the
 * DeviceInfo blc switch. It then signs the device parameters and sends them through AbPlanRequest.
 * onResponse or onResult clears the in-flight flag, and on success the plan goes to the app's
 * IStatsDataInterface; both then pick the next wait. Each reschedule goes through
 * scheduleNextCheck, which posts message 30 and persists the target time under ab_next so the
 * schedule survives a restart.
 */
package com.iflytek.statssdk.control;

import android.os.Build;
import android.text.TextUtils;

import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.interfaces.ResponseCallback;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.DeviceInfoUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class AbTestPlanController implements ResponseCallback {
    /**
     * Static, and overwritten on each request with the URL from DeviceInfo.
     */
    private static String requestUrl = "";
    private LogControlHandler handler;
    /**
     * Set just before a request is sent and cleared in both callbacks; a check that finds it set
     * is discarded.
     */
    private AtomicBoolean requestInFlight;
    /**
     * Wall-clock millis of the next allowed request, mirrored in SettingsStore under ab_next.
     */
    private long nextCheckTime;

    AbTestPlanController(LogControlHandler controlHandler)
    {
        handler = controlHandler;
        requestInFlight = new AtomicBoolean(false);
        long now = System.currentTimeMillis();
        nextCheckTime = SettingsStore.getLong("ab_next", now);
        // A stored time in the past, or more than 172,800,000 ms (48 hours) ahead, is replaced
        // with now. A stale or skewed value from storage therefore triggers an immediate check
        // instead of a long wait.
        long diff = nextCheckTime - now;
        if ((diff <= 172800000L) && (nextCheckTime >= now)){

        }else {
            nextCheckTime = now;
        }
        SettingsStore.putLong("ab_next", nextCheckTime);
        return;
    }

    private Map<String, String> buildSignedParams(Map<String, String> extraParams)
    {
        String uid = UidManager.getInstance().getUid();
        String osVersion = Build.VERSION.RELEASE;
        String appVersion = DeviceInfo.getInstance().getAppVersion();
        String channel = DeviceInfo.getInstance().getChannelId();
        String deviceInfo = DeviceInfo.getInstance().getDeviceInfo();
        String deviceType = null;
        String[] parts;
        // device_type keeps only the first three |-separated fields of the device info string.
        // With fewer fields or no info it stays null, and the empty-value filter below drops it.
        if (deviceInfo != null){
            parts = deviceInfo.split("\\|");
            if (parts.length >= 3){
                deviceType = parts[0] + "|" + parts[1] + "|" + parts[2];
            }else {
                deviceType = null;
            }
        }

        int userType;
        if (DeviceInfo.getInstance().isNewUser()){
            userType = 1;
        }else{
            userType = 0;
        }

        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("appid", "YOUR_ABTEST_APP_ID");
        baseParams.put("uid", uid);
        baseParams.put("os", "Android");
        baseParams.put("os_version", osVersion);
        baseParams.put("app_version", appVersion);
        baseParams.put("app_channel", channel);
        baseParams.put("device_type", deviceType);
        baseParams.put("user_type", String.valueOf(userType));
        // Entries with all-digit keys or empty values are skipped. extraParams are merged after
        // the base ones, so an extra key equal to a base key replaces its value. The signed string
        // follows the comparator's key order.
        Map<String, String> sortedParams = new TreeMap<>(new StringComparator(this));
        Iterator<Map.Entry<String, String>> iterator1 = baseParams.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<String, String> entry = iterator1.next();
            if ((!TextUtils.isDigitsOnly(entry.getKey()))
                    && (!TextUtils.isEmpty(entry.getValue())))
                sortedParams.put(entry.getKey(), entry.getValue());
        }

        Iterator<Map.Entry<String, String>> iterator2 = extraParams.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, String> entry = iterator2.next();
            if ((!TextUtils.isDigitsOnly(entry.getKey()))
                    && (!TextUtils.isEmpty(entry.getValue())))
                sortedParams.put(entry.getKey(), entry.getValue());
        }

        // Builds k1=v1&k2=v2&...&key=<sign key>; the sign key goes only into the hashed string and
        // never into the returned map.
        StringBuilder signBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator3 = sortedParams.entrySet().iterator();
        while (iterator3.hasNext())
        {
            Map.Entry<String, String> entry = iterator3.next();
            signBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        int keyStart = signBuilder.length();
        signBuilder.append("key=" + "YOUR_SIGN_KEY");
        // keyStart marks where the key begins, so the debug log prints everything before it and
        // masks the key as ***.
        if (LogX.isDebug())
            LogX.d("ABTestPlanController", "to signed str: " + signBuilder.substring(0, keyStart) + "key=***");
        // The uppercase MD5 hex of that string is added as sign next to the plain parameters.
        sortedParams.put("sign", Md5Utils.md5Encode(signBuilder.toString()).toUpperCase());
        return sortedParams;
    }

    @Override
    public final void onResponse(JSONObject response)
    {
        // The wait starts at one hour and becomes the app's default interval in hours when a data
        // interface is registered. sync_interval then replaces it, read as minutes: 30 gives 30 *
        // 60 * 1000 = 1,800,000 ms.
        long waitTime = 1000L * 60 * 60;
        requestInFlight.getAndSet(false);
        DeviceInfo.getInstance().clearNewUserFlag();
        String expTag = response.optString("exp_tag");
        String syncInterval = response.optString("sync_interval");
        JSONObject expVars = response.optJSONObject("exp_vars");
        // optString yields the text null for a JSON null, which is turned back into a real null
        // before the tag reaches the app.
        if ("null".equals(expTag)){
            expTag = null;
        }
        IStatsDataInterface dataInterface = DeviceInfo.getInstance().getDataInterface();
        if (dataInterface != null)
        {
            waitTime = 1000L * 60 * 60 * dataInterface.getDefaultABTestIntervalHour();
            dataInterface.onABTestPlan(expVars, expTag);
        }
        if (!TextUtils.isEmpty(syncInterval))
        {
            // A non-numeric interval leaves the previous wait in place.
            try {
                waitTime = Long.parseLong(syncInterval) * 60 * 1000L;
            } catch (Exception e) {
                // keep the default interval
            }
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "response | success , tag is: " + expTag + "\nsync wait time: " + waitTime + "\nplan: " + expVars);
        }
        else if (LogX.isDebug())
            LogX.d("ABTestPlanController", "response | essential param missed");
        scheduleNextCheck(System.currentTimeMillis() + waitTime);
    }

    @Override
    public final void onResult(int errorType, JSONObject data, String info)
    {
        // Uses the same wait rules as onResponse, but no plan is delivered and the new-user flag
        // is kept. When sync_interval is absent, optString returns an empty string, parsing fails
        // and the default wait stays.
        long waitTime = 1000L * 60 * 60;
        requestInFlight.getAndSet(false);
        IStatsDataInterface dataInterface = DeviceInfo.getInstance().getDataInterface();
        if (dataInterface != null)
        {
            waitTime = 1000L * 60 * 60 * dataInterface.getDefaultABTestIntervalHour();
        }
        if (data != null)
        {
            String syncInterval = data.optString("sync_interval");
            try {
                waitTime = Long.parseLong(syncInterval) * 60 * 1000L;
            } catch (Exception e) {
                // keep the default interval
            }
        }
        if (LogX.isDebug())
            LogX.d("ABTestPlanController", "request faild | errortype: " + errorType + " data: " + data + " info: " + info);
        scheduleNextCheck(waitTime + System.currentTimeMillis());
    }

    public final void checkAbTestPlan()
    {
        long now = System.currentTimeMillis();
        // Before nextCheckTime the method only re-arms the timer for that time and returns.
        if (now < nextCheckTime)
        {
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "time not ready yet, current: " + now / 1000L + " , next time: " + nextCheckTime / 1000L);
            scheduleNextCheck(nextCheckTime);
            return;
        }

        boolean canRequest;
        if (requestInFlight.get())
        {
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "plan request discard | exist request task");
            canRequest = false;
        }
        else if (!DeviceInfoUtils.isNetworkAvailable())
        {
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "plan request discard | network not available");
            canRequest = false;
        }
        else if (!DeviceInfo.getInstance().isBlcEnabled())
        {
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "plan request discard | blc not enable");
            canRequest = false;
        }
        else
        {
            canRequest = true;
        }

        // Any gate failure (request in flight, no network, blc off) retries after 10 minutes,
        // 600,000 ms from now.
        if (!canRequest)
        {
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "network not support");
            scheduleNextCheck(1000L * 60 * 10 + now);
            return;
        }

        Map<String, String> params = new HashMap<>();
        // type 0 is the only extra parameter; buildSignedParams adds the device fields and the
        // signature.
        params.put("type", "0");
        Map<String, String> signedParams = buildSignedParams(params);
        requestUrl = DeviceInfo.getInstance().getAbTestUrl();
        if (LogX.isDebug())
            LogX.d("ABTestPlanController", "reques url: " + requestUrl);

        boolean paramsValid;
        // The URL, appid and uid must all be non-empty. appid or uid can be absent here because
        // empty values were filtered out during signing. Any miss retries after one hour.
        if (TextUtils.isEmpty(requestUrl))
        {
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "URL missed");
            paramsValid = false;
        }
        else if (signedParams.containsKey("appid") && !TextUtils.isEmpty(signedParams.get("appid")))
        {
            if (signedParams.containsKey("uid") && !TextUtils.isEmpty(signedParams.get("uid")))
            {
                paramsValid = true;
            }
            else
            {
                if (LogX.isDebug())
                    LogX.d("ABTestPlanController", "uid missed");
                paramsValid = false;
            }
        }
        else
        {
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "appid missed");
            paramsValid = false;
        }

        if (paramsValid)
        {
            JSONObject requestJson = new JSONObject(signedParams);
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "request params: " + requestJson);
            try
            {
                byte[] bytes = requestJson.toString().getBytes("UTF-8");
                // The flag is set before sending, so a check arriving while the request runs is
                // discarded until a callback clears it.
                requestInFlight.getAndSet(true);
                new AbPlanRequest(this).send(requestUrl, bytes);
                if (LogX.isDebug())
                    LogX.d("ABTestPlanController", "send request: " + bytes);
            }
            catch (UnsupportedEncodingException e)
            {
                // UTF-8 is a required charset, but the catch still re-arms the timer for one hour
                // so checks keep running.
                scheduleNextCheck(now + 1000L * 60 * 60);
            }
        }
        else
        {
            scheduleNextCheck(now + 1000L * 60 * 60);
        }
    }

    private void scheduleNextCheck(long time)
    {
        // If message 30 is already pending, the new time is dropped and nextCheckTime stays as it
        // was; the pending message wins.
        if (!handler.hasMessages(30))
        {
            long now = System.currentTimeMillis();
            // A target already in the past gives a negative delay, which Handler treats as zero,
            // so the check runs at once.
            long delay = time - now;
            handler.sendEmptyMessageDelayed(30, delay);
            if (LogX.isDebug())
                LogX.d("ABTestPlanController", "arrange next check after: " + delay / 1000L + " s");
            // now + delay equals time; persisting it lets the constructor restore the schedule.
            nextCheckTime = now + delay;
            SettingsStore.putLong("ab_next", nextCheckTime);
        }
    }
}
