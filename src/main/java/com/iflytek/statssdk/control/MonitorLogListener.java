/*
 * Fills in the InterfaceMonitorLog attached to each request as the request moves through start,
 * DNS, connect, send-end and response. It records sizes, network info, timestamps and the outcome.
 * On a response it decodes the body as UTF-8 JSON and checks "ret_code"; on an error it records
 * the error code and type. In both cases it reports to the static AbPlanRequest.abCallback and
 * emits the monitor log as a "monitorlog" event through Logger.
 */
package com.iflytek.statssdk.control;

import android.text.TextUtils;

import com.iflytek.common.util.data.JsonUtils;
import com.iflytek.statssdk.Logger;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.request.BinaryRequest;
import com.iflytek.statssdk.request.RequestListener2;
import com.iflytek.statssdk.utils.LogX;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

final class MonitorLogListener implements RequestListener2 {

    MonitorLogListener() {
    }

    @Override
    public final void onRequestStart(BinaryRequest binaryrequest) {
        // Expects the request to carry a monitor log, as AbPlanRequest's constructor sets one.
        InterfaceMonitorLog monitorlog = binaryrequest.getMonitorLog();
        monitorlog.setRequestSize(String.valueOf(binaryrequest.getBodyLength()));
        monitorlog.setApn(DeviceInfo.getInstance().getNetworkType());
        monitorlog.setNetStrength(DeviceInfo.getInstance().getNetworkSubName());
        monitorlog.setStartRequest(System.currentTimeMillis());
    }

    @Override
    public final void onDnsEnd(BinaryRequest binaryrequest) {
        binaryrequest.getMonitorLog().setDnsEndTime(System.currentTimeMillis());
    }

    @Override
    public final void onConnectEnd(BinaryRequest binaryrequest) {
        binaryrequest.getMonitorLog().setConnEndTime(System.currentTimeMillis());
    }

    @Override
    public final void onRequestEnd(BinaryRequest binaryrequest, String s) {
        InterfaceMonitorLog monitorlog = binaryrequest.getMonitorLog();
        monitorlog.setEndRequest(System.currentTimeMillis());
        monitorlog.setOriginalUrl(binaryrequest.getUrl());
        // The request tag is recorded as the original IP.
        monitorlog.setOriginalIp(binaryrequest.getTag());
        monitorlog.setRedirectUrl(binaryrequest.getResolvedUrl());
        monitorlog.setRedirectIp(binaryrequest.getResolvedHost());
        monitorlog.setContentType(s);
    }

    @Override
    public final void onResponseStart(BinaryRequest binaryrequest) {
        binaryrequest.getMonitorLog().setStartResponse(System.currentTimeMillis());
    }

    @Override
    public final void onResponse2(BinaryRequest binaryrequest, byte abyte0[]) {
        JSONObject resultJson;
        InterfaceMonitorLog monitorlog = binaryrequest.getMonitorLog();
        monitorlog.setEndResponse(System.currentTimeMillis());
        
        String json = null;
        try
        {
            // UTF-8 is a charset every Java platform must support, so the catch branch is not
            // expected to run.
            json = new String(abyte0, "UTF-8");
            resultJson = JsonUtils.getJsonObjectFromString(json);
        } catch (UnsupportedEncodingException e) {
            resultJson = null;
        }
        
        // Malformed body: records error 801710 with type 3, then reports result code 2 with the
        // message "response not right".
        if (null == resultJson) {
            monitorlog.setState("failure");
            monitorlog.setErrorCode("801710");
            monitorlog.setErrorType(3);
            monitorlog.setErrorDetails("Result data format not right");
            if (json != null) {
                String responseData = json;
                // Bodies of 1024 characters or more are cut to their first 512; for example 1000
                // characters are kept whole, while 1024 become 512.
                if (json.length() >= 1024)
                    responseData = json.substring(0, 512);
                monitorlog.setResponseData(responseData);
            }
            AbPlanRequest.abCallback.onResult(2, null, "response not right");
        }else {
            String s2 = JsonUtils.getStringFromJsonObject(resultJson, "ret_code");
            if (LogX.isDebugging())
                LogX.info("ABTestRequest", "response retCode: " + s2 + "  response: " + resultJson);
            monitorlog.setErrorCode(s2);
            // Only "000000" counts as success and passes the parsed JSON to onResponse; any other
            // code reports result code 2 along with the JSON.
            if (TextUtils.equals("000000", s2)) {
                monitorlog.setState("success");
                monitorlog.setErrorType(0);
                monitorlog.setResponseSize(String.valueOf(abyte0.length));
                AbPlanRequest.abCallback.onResponse(resultJson);
            } else {
                monitorlog.setState("failure");
                monitorlog.setErrorType(3);
                monitorlog.setResponseSize(String.valueOf(abyte0.length));
                AbPlanRequest.abCallback.onResult(2, resultJson, null);
            }
        }

        // Emitted after every response, whatever the outcome.
        Logger.onEvent("monitorlog", null, "monitorlog".toString(), monitorlog.toJson());
    }

    @Override
    public final void onErrorResponse2(BinaryRequest binaryrequest, int i, int j, String s) {
        // Transport failure: i becomes the error code and j the error type, and the callback gets
        // result code 1 with message s.
        InterfaceMonitorLog monitorlog = binaryrequest.getMonitorLog();
        monitorlog.setEndResponse(System.currentTimeMillis());
        monitorlog.setState("failure");
        monitorlog.setErrorType(j);
        monitorlog.setErrorCode(String.valueOf(i));
        monitorlog.setErrorDetails(s);
        monitorlog.setOriginalUrl(binaryrequest.getUrl());
        monitorlog.setOriginalIp(binaryrequest.getTag());
        monitorlog.setRedirectUrl(binaryrequest.getResolvedUrl());
        monitorlog.setRedirectIp(binaryrequest.getResolvedHost());
        AbPlanRequest.abCallback.onResult(1, null, s);
        Logger.onEvent("monitorlog", null, "monitorlog".toString(), monitorlog.toJson());
    }
}
