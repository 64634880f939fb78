package app;

import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;

/**
 * The answer to one ad request, handed to the main thread: the request id and the ad, or null
 * when the request failed.
 */
class AdUpdateEvent {
    private final long requestId;
    /**
     * Null marks a failed request rather than an empty answer.
     */
    private final NetAdInfoItem adInfo;

    AdUpdateEvent(long requestId, NetAdInfoItem adInfo) {
        this.requestId = requestId;
        this.adInfo = adInfo;
    }

    long getRequestId() {
        return requestId;
    }

    NetAdInfoItem getAdInfo() {
        return adInfo;
    }
}
