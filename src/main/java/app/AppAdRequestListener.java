// Stand-in for the download page's app ad listener (the ad server is out of reach here, and
// AdRequestHelper sends no request): no ad reaches it, and it shows none.
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;

/**
 * Receives the recommended-app ads of the download page. With no ad source the page's recommend
 * list keeps its empty content.
 */
class AppAdRequestListener implements RequestListener<GetAppAdProtos.AppAdResponseInfo> {
    final AppDownloadPage2 page;

    AppAdRequestListener(AppDownloadPage2 page) {
        this.page = page;
    }

    /**
     * The response is ignored, and the page is never updated from here.
     */
    @Override
    public void onSuccess(GetAppAdProtos.AppAdResponseInfo response, long requestId) {
    }

    /**
     * Errors are dropped too, so a failed request leaves the page as it was.
     */
    @Override
    public void onError(FlyNetException e, long requestId) {
    }

    @Override
    public void onComplete(long requestId) {
    }
}
