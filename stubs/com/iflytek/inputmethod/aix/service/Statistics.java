// Stand-in for the AIX speech SDK's per-session statistics (not served by any registry): session
// id, server return code, response times and the retried session, if any. The SDK fills it.
package com.iflytek.inputmethod.aix.service;

public class Statistics {
    private TransportInfo transportInfo;
    private String sessionId;
    private String retCode;
    private String retDesc;
    private long respStartTime;
    private long respEndTime;
    private Statistics retriedStatistics;

    public TransportInfo getTransportInfo() {
        return transportInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetDesc() {
        return retDesc;
    }

    public long getRespStartTime() {
        return respStartTime;
    }

    public long getRespEndTime() {
        return respEndTime;
    }

    public Statistics getRetriedStatistics() {
        return retriedStatistics;
    }
}
