package com.iflytek.inputmethod.ad.listener;

import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;

/**
 * Takes over an ad whose click means "download an app": AdProcessor hands the item over, after
 * resolving its real download link where the ad asks for that.
 */
public interface DownloadAdListener {

    /**
     * The item's download link is already resolved when the ad asks for that.
     */
    void processDownloadAd(NetAdInfoItem item);
}
