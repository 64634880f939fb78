/*
 * Adapts the external-downloader interface onto DownloadProcessor. The first startDownload call on
 * an instance creates one DownloadProcessor and one DownloadExecutor, and later calls reuse them.
 * Each call hands over the origin, type, dialog text, url and showInfo flag as they stand at that
 * moment. So the setters only affect downloads started after them. setOnDownloadProcessListener
 * may run before any download; it creates the processor with the same dialog handler, and
 * startDownload then reuses that processor. A new request is dropped while the processor reports
 * its dialog is showing.
 */
package com.iflytek.viafly.mmp;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.inputmethod.download.DownloadExecutor;
import com.iflytek.inputmethod.download.DownloadListener;
import com.iflytek.inputmethod.download.DownloadProcessor;
import com.iflytek.inputmethod.download.DownloadProcessor.DownloadOrigin;
import com.iflytek.inputmethod.process.DefaultDownloadCallback;
import com.iflytek.inputmethod.process.interfaces.DialogHandler;
import com.iflytek.mmp.core.webcore.ExternalDownloader;

/**
 * mmp下载实现类
 * 
 */
public class MmpDownload implements ExternalDownloader
{
    private Context context;

    private boolean showInfo;
    
    private int downloadType;

    private DownloadOrigin downloadOrigin;

    private DownloadProcessor downloadProcessor;

    private DownloadExecutor downloadNotifier;

    /**
     * Passed to the DownloadProcessor constructor; the one-argument constructor uses a
     * DefaultDownloadCallback.
     */
    private DialogHandler processListener;

    public MmpDownload(Context context)
    {
        this.context = context;
        processListener = new DefaultDownloadCallback();
        showInfo = true;
        downloadOrigin = DownloadOrigin.RECOMMEND_NORMAL;
        // Default type handed to DownloadProcessor.startDownload until setType replaces it.
        downloadType = 8;
    }

    public MmpDownload(Context context, DialogHandler processListener)
    {
        this.context = context;
        this.processListener = processListener;
        showInfo = true;
        downloadOrigin = DownloadOrigin.RECOMMEND_NORMAL;
        downloadType = 8;
    }

    public void setShowInfo(boolean showInfo)
    {
        this.showInfo = showInfo;
    }

    public void setDownloadOrigin(DownloadOrigin downloadOrigin)
    {
        this.downloadOrigin = downloadOrigin;
    }
    
    /**
     * 设置下载类型
     * @param type
     */
    public void setType(int type) {
    	this.downloadType = type;
    }

    /**
     * 开始下载
     * 
     * @param url 下载路径
     * @param params 参数，格式如下：{"title":下载提示框的标题,"desc":下载提示框信息}
     */
    @Override
    public void startDownload(String url, Bundle params)
    {
        // Passes start=false, so execute() is never called on the executor from this entry point.
        startDownload(url, params, false);
    }

    /**
     * @param start 是否立即开始下载
     */
    public void startDownload(String url, Bundle params, boolean start)
    {
        try
        {
            String title = null;
            String desc = null;
            if (downloadProcessor == null)
            {
                downloadProcessor = new DownloadProcessor(context, processListener);
            }
            else
            {
                // Ignores the request while the existing processor's dialog is still up.
                if (downloadProcessor.isDialogShowing())
                {
                    return;
                }
            }
            // With null params or missing keys, title and desc stay null and fall back to the two
            // string resources below.
            if (params != null)
            {
                title = params.getString("title");
                desc = params.getString("desc");
            }
            downloadProcessor.setOrigin(downloadOrigin);
            // The executor is attached only when first created; later calls keep the one already
            // set on the processor.
            if (downloadNotifier == null)
            {
                downloadNotifier = new DownloadExecutor(context);
                downloadProcessor.setExecutor(downloadNotifier);
            }
            downloadProcessor.startDownload(downloadType, title == null ? context.getString(R.string.str_download_title) : title,
                    desc == null ? context.getString(R.string.str_download_desc) : desc, url, showInfo);
            // Only the three-argument call with start=true runs the executor right away.
            if (start)
            {
                downloadNotifier.execute();
            }
        }
        catch (Exception e)
        {
            
        }
    }

    /**
     * Can run before any download; it shares the lazily created processor, so the listener stays
     * registered for later startDownload calls.
     */
    public void setOnDownloadProcessListener(DownloadListener listener, int id)
    {
        if (downloadProcessor == null)
        {
            downloadProcessor = new DownloadProcessor(context, processListener);
        }
        downloadProcessor.setProgressListener(listener, id);
    }
}
