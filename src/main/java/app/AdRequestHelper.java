// Stand-in for the app ad request API (the ad server is out of reach here): builds no request and
// reports no ad, so every caller takes its "no request" path.
package app;

import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;

/**
 * Sends the ad requests of the app recommend pages. With no ad source nothing is sent and null is
 * returned.
 */
public final class AdRequestHelper {

    private AdRequestHelper() {
    }

    public static BlcPbRequest requestAppAd(String url, String adPosId, int requestNum, int height, int adType,
                                            String appId, int[] appType, String[] appPkgs, int cateId,
                                            String channelId, RequestListener listener) {
        // Null means no request was built, and the listener is never called. Callers must check
        // for null before tracking or cancelling the request.
        return null;
    }

    /**
     * Same for list ads: null, and the listener is never called.
     */
    public static BlcPbRequest requestAds(String url, String adSlot, int insertCount, int count, int loadCount,
                                          int[] posFilters, RequestListener listener) {
        return null;
    }
}
