package com.iflytek.inputmethod.depend.datacollect.entity;

/**
 * 一次语音会话结束时的信息：会话id、引擎、结果结束时间、说话结束时间和语种
 */
public class SpeechFinalInfo {

    public String ssid;

    public String ent;

    public long resultEndTime;

    public long speechEndTime;

    public int languageType;

    /**
     * A plain holder. The fields are public and can still be changed after construction.
     */
    public SpeechFinalInfo(String ssid, String ent, long resultEndTime, long speechEndTime, int languageType) {
        this.ssid = ssid;
        this.ent = ent;
        this.resultEndTime = resultEndTime;
        this.speechEndTime = speechEndTime;
        this.languageType = languageType;
    }
}
