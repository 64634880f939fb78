package com.iflytek.mmp.core.webcore;

import android.os.Bundle;

/**
 * 外部下载器：网页中的下载交给宿主处理
 */
public interface ExternalDownloader {

    /**
     * options may be null; MmpExternalDownloader reads "title", "desc" and "is_picture_download".
     */
    void startDownload(String url, Bundle options);
}
