package com.iflytek.download;

import com.iflytek.http.interfaces.HttpDownload;

/**
 * A running download: its stored task and the http download doing the work.
 */
final class DownloadTask {

    DownloadInfo info;

    HttpDownload download;
}
