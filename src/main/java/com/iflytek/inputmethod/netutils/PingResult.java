package com.iflytek.inputmethod.netutils;

/**
 * Outcome of {@link PingHelper#startPing}: packets sent and received and the round-trip times (ms).
 */
public class PingResult {

    /**
     * Filled by PingHelper; all stay zero or false when no ping ran or nothing was parsed.
     */
    boolean mSuccess;
    int mTransmittedPacketCount;
    int mReceivedPacketCount;
    float mLossRate;
    float mMinRTT;
    float mAvgRTT;
    float mMaxRTT;

    /** The ping ran and lost no more than the allowed share of packets. */
    public boolean isSuccess() {
        return mSuccess;
    }

    public int getTransmittedPacketCount() {
        return mTransmittedPacketCount;
    }

    public int getReceivedPacketCount() {
        return mReceivedPacketCount;
    }

    /** Share of lost packets, 0 to 1. */
    public float getLossRate() {
        return mLossRate;
    }

    public float getMinRTT() {
        return mMinRTT;
    }

    public float getAvgRTT() {
        return mAvgRTT;
    }

    public float getMaxRTT() {
        return mMaxRTT;
    }
}
