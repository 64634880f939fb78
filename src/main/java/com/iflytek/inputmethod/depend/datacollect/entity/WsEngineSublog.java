package com.iflytek.inputmethod.depend.datacollect.entity;

/**
 * websocket（aix / cloud）识别引擎的跟踪日志：dns、连接、收发时间与重试信息，写入 json 时与公共字段并列。
 */
public class WsEngineSublog extends SpeechEngineSublog {

    private static final long serialVersionUID = 1L;

    public WsEngineSublog() {
        // The engine name is always "ws" for this type.
        super("ws");
    }

    public void setDnsStartTime(long value) {
        // Times are stored as decimal strings in extras, so they appear in json as strings, not
        // numbers: 1500 becomes "1500". Unlike SpeechLog, 0 is stored, not omitted.
        putExtra("dnsstart", String.valueOf(value));
    }

    public void setDnsEndTime(long value) {
        putExtra("dnsend", String.valueOf(value));
    }

    public void setSocketCreatedTime(long value) {
        putExtra("socketcreated", String.valueOf(value));
    }

    public void setTransportReadyTime(long value) {
        putExtra("transportready", String.valueOf(value));
    }

    public void setLastDataToSocketTime(long value) {
        putExtra("lastdatatosocket", String.valueOf(value));
    }

    public void setSessionId(String value) {
        // String setters pass null straight to putExtra, which removes the key.
        putExtra("sessionid", value);
    }

    public void setSid(String value) {
        putExtra("sid", value);
    }

    public void setRawCode(String value) {
        putExtra("rawcode", value);
    }

    public void setRawDesc(String value) {
        putExtra("rawdesc", value);
    }

    public void setDnsAddresses(String value) {
        putExtra("dnsaddresses", value);
    }

    public void setDnsSteps(String value) {
        putExtra("dnssteps", value);
    }

    public void setDnsSource(String value) {
        putExtra("dnssource", value);
    }

    public void setDnsException(String value) {
        putExtra("dnsexception", value);
    }

    public void setHttpDnsInfo(String value) {
        putExtra("httpdnsinfo", value);
    }

    public void setSystemDnsInfo(String value) {
        putExtra("systemdnsinfo", value);
    }

    public void setAixFirstResultTime(long value) {
        // Stored under a key without an aix prefix.
        putExtra("firstresulttime", String.valueOf(value));
    }

    public void setAixLastResultTime(long value) {
        putExtra("lastresulttime", String.valueOf(value));
    }

    public void setRetry(String value) {
        // The retry keys mirror the first-attempt dns keys with a "retry" prefix, so both attempts
        // stay in the same log side by side.
        putExtra("retry", value);
    }

    public void setRetrySessionId(String value) {
        putExtra("retrysessionid", value);
    }

    public void setRetryDnsAddresses(String value) {
        putExtra("retrydnsaddresses", value);
    }

    public void setRetryDnsSteps(String value) {
        putExtra("retrydnssteps", value);
    }

    public void setRetryDnsSource(String value) {
        putExtra("retrydnssource", value);
    }

    public void setRetryDnsException(String value) {
        putExtra("retrydnsexception", value);
    }

    public void setRetryHttpDnsInfo(String value) {
        putExtra("retryhttpdnsinfo", value);
    }

    public void setRetrySystemDnsInfo(String value) {
        putExtra("retrysystemdnsinfo", value);
    }
}
