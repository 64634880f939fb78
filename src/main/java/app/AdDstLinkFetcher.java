package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.ad.listener.DownloadAdListener;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Advertisement destination link fetcher that implements the Runnable interface.
 * Fetches the actual destination URL for download advertisements from a remote server.
 */
public final class AdDstLinkFetcher implements Runnable {
    /**
     * The source URL to fetch the destination link from.
     */
    final String url;
    
    /**
     * The advertisement information item containing the original ad data.
     * Used as a template for creating the updated ad information with the new download URL.
     */
    final NetAdInfoItem item;
    
    /**
     * The download advertisement listener to be notified when the destination link is fetched.
     * Receives the updated advertisement information for download processing.
     */
    final DownloadAdListener listener;

    /**
     * Constructor for AdDstLinkFetcher.
     * Initializes the runnable with the source URL, advertisement information, and listener.
     * 
     * @param url the source URL to fetch the destination link from
     * @param item the advertisement information item containing the original ad data
     * @param listener the download advertisement listener to be notified
     */
    public AdDstLinkFetcher(String url, NetAdInfoItem item, DownloadAdListener listener) {
        this.url = url;
        this.item = item;
        this.listener = listener;
    }
    
    /**
     * Executes the destination link fetching operation.
     * Sends a GET request to the source URL, parses the response, and creates a new advertisement item.
     */
    @Override
    public void run() {
        // Network failures are caught as IOException and printed; no listener call follows.
        try {
            SimpleGetRequest request = new SimpleGetRequest();
            request.setUrl(this.url);
            byte[] responseData = request.execute();
            try {
                // Decodes with the platform default charset.
                String responseString = new String(responseData);
                if (Logging.isDebugLogging()) {
                    Logging.d("AdProcessor", "response: " + responseString);
                }
                // An empty response ends the run without notifying the listener.
                if (!TextUtils.isEmpty(responseString)) {
                    JSONObject json = new JSONObject(responseString);
                    // Only ret 0 proceeds. Any other value ends quietly and the listener is not
                    // called.
                    if (json.getLong("ret") == 0L) {
                        JSONObject dataObject = json.getJSONObject("data");
                        // getString throws if "dstlink" or "clickid" is missing. The inner catch
                        // swallows that, so the listener is not called.
                        String dstLink = dataObject.getString("dstlink");
                        String clickId = dataObject.getString("clickid");
                        if (Logging.isDebugLogging()) {
                            Logging.d("AdProcessor", "dstlink: " + dstLink + "&clickid: " + clickId);
                        }
                        // A fresh item is built so the original item stays unchanged. Its action
                        // parameter becomes the fetched destination link.
                        NetAdInfoItem newItem = new NetAdInfoItem();
                        newItem.mActionParam = dstLink;
                        // Each tracking URL list is rebuilt with the click id, so download and
                        // install reports carry the id from this response.
                        newItem.mDownStartsUrls = AdProcessor.buildClickUrl(this.item.mDownStartsUrls, clickId);
                        newItem.mDownSuccUrls = AdProcessor.buildClickUrl(this.item.mDownSuccUrls, clickId);
                        newItem.mInstallStartUrls = AdProcessor.buildClickUrl(this.item.mInstallStartUrls, clickId);
                        newItem.mInstallSuccUrls = AdProcessor.buildClickUrl(this.item.mInstallSuccUrls, clickId);
                        // The remaining fields are copied from the original item as they stand.
                        newItem.mIgnoreNoticeUrl = this.item.mIgnoreNoticeUrl;
                        newItem.mAction = this.item.mAction;
                        newItem.mAdSource = this.item.mAdSource;
                        newItem.mAdPosition = this.item.mAdPosition;
                        newItem.mAdType = this.item.mAdType;
                        newItem.mAdSlot = this.item.mAdSlot;
                        newItem.mNoticeUrl = this.item.mNoticeUrl;
                        newItem.mMatType = this.item.mMatType;
                        newItem.mMatHtml = this.item.getMatHtml();
                        newItem.mDownUrl = this.item.mDownUrl;
                        newItem.mTitle = this.item.mTitle;
                        newItem.mMatcontents = this.item.getMatcontents();
                        newItem.mDeepLink = this.item.mDeepLink;
                        newItem.mIcon = this.item.mIcon;
                        newItem.mIgnoreNoticeUrl = this.item.mIgnoreNoticeUrl;
                        newItem.mInfoDesc = this.item.mInfoDesc;
                        newItem.mIsfullscreen = this.item.mIsfullscreen;
                        newItem.mMatUrl = this.item.getMatHtml();
                        newItem.mPkgName = this.item.mPkgName;
                        newItem.mPlatformId = this.item.mPlatformId;
                        newItem.mSessionId = this.item.mSessionId;
                        newItem.mShowTime = this.item.mShowTime;
                        newItem.mType = this.item.mType;
                        newItem.mVoiceAppId = this.item.mVoiceAppId;
                        newItem.mVoiceLibId = this.item.mVoiceLibId;
                        newItem.mWakeFailUrls = this.item.mWakeFailUrls;
                        newItem.mWakeSuccUrls = this.item.mWakeSuccUrls;
                        newItem.mClickNoticeUrl = this.item.mClickNoticeUrl;
                        // The listener is called once, only after a successful parse, on the
                        // thread that runs this runnable.
                        this.listener.processDownloadAd(newItem);
                    }
                }
            } catch (Exception e) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
