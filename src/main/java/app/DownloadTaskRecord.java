/*
 * Persistent record of one download task, stored as a row of the download_task table through
 * CacheSupport, with each @Column field mapped to the named column. It is either built empty or
 * copied from a DownloadInfo, and its values are exposed through getters. The extra bundle is the
 * only field without a column. Its stored form is the JSON string in extra_new: setExtraBundle
 * keeps the two in step on write, and getExtraBundle rebuilds the bundle lazily on read.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadInfo;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

@Table(name="download_task")
public class DownloadTaskRecord extends CacheSupport
{

    /**
     * Holds the download's redirect URL, copied from DownloadInfo.getRedirectUrl by the copying
     * constructor.
     */
    @Column(name="additional_info")
    protected String additionalInfo;
    @Column(name="desc")
    protected String desc;
    @Column(name="last_download")
    protected long lastDownloadTime;
    @Column(name="type")
    protected int type;
    @Column(name="url")
    protected String url;
    @Column(name="specified_path")
    protected String specifiedPath;
    protected DownloadExtraBundle extraBundle;
    @Column(name="extra_new")
    protected String extraJson;
    /**
     * Defaults to -1 in both constructors; the copying constructor then overwrites it with the
     * DownloadInfo's code.
     */
    @Column(name="error_code")
    protected int errorCode;
    @Column(name="etag")
    protected String etag;
    @Column(name="file_path")
    protected String filePath;
    @Column(name="file_name")
    protected String fileName;
    @Column(name="total_length")
    protected long totalLength;
    @Column(name="current_length")
    protected long currentLength;
    @Column(name="mime_type")
    protected String mimeType;
    @Column(name="status")
    protected int status;
    @Column(name="retry_cnt")
    protected int retryCount;
    @Column(name="title")
    protected String title;
    @Column(name="flag")
    protected int flag;

    
    public DownloadTaskRecord()
    {
        errorCode = -1;
    }

    /**
     * The DownloadInfo id becomes the record's base object id. setExtraBundle runs last so that
     * extraJson is serialized from the copied bundle; a null extra leaves extraJson null.
     */
    public DownloadTaskRecord(DownloadInfo downloadInfo)
    {
        errorCode = -1;
        setBaseObjId(downloadInfo.getId());
        type = downloadInfo.getType();
        title = downloadInfo.getTitle();
        url = downloadInfo.getUrl();
        filePath = downloadInfo.getFilePath();
        fileName = downloadInfo.getFileName();
        specifiedPath = downloadInfo.getSpecifiedPath();
        specifiedPath = downloadInfo.getSpecifiedPath();
        desc = downloadInfo.getDesc();
        mimeType = downloadInfo.getMimeType();
        status = downloadInfo.getStatus();
        totalLength = downloadInfo.getTotleBytes();
        currentLength = downloadInfo.getCurrentBytes();
        errorCode = downloadInfo.getErrorCode();
        etag = downloadInfo.getETag();
        retryCount = downloadInfo.getRetryCnt();
        additionalInfo = downloadInfo.getRedirectUrl();
        lastDownloadTime = downloadInfo.getLastDownloadTime();
        flag = downloadInfo.getFlag();
        setExtraBundle(downloadInfo.getExtra());
    }

    /**
     * A null string clears the bundle; otherwise a new DownloadExtraBundle is filled from the JSON
     * and replaces any previous one.
     */
    private void parseExtraJson(String json)
    {
        if(json == null)
        {
            extraBundle = null;
            return;
        } else
        {
            extraBundle = new DownloadExtraBundle();
            extraBundle.fromJson(json);
            return;
        }
    }

    private String toExtraJson()
    {
        return extraBundle != null ? extraBundle.toJson().toString() : null;
    }

    public long getCurrentLength()
    {
        return currentLength;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getEtag()
    {
        return etag;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public String getFileName()
    {
        return fileName;
    }

    public String getDesc()
    {
        return desc;
    }

    public String getSpecifiedPath()
    {
        return specifiedPath;
    }

    public void setSpecifiedPath(String path)
    {
        specifiedPath = path;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    public int getStatus()
    {
        return status;
    }

    public long getTotalLength()
    {
        return totalLength;
    }

    public int getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public String getTitle()
    {
        return title;
    }

    public String getAdditionalInfo()
    {
        return additionalInfo;
    }

    public int getFlag()
    {
        return flag;
    }

    public long getLastDownloadTime()
    {
        return lastDownloadTime;
    }

    /**
     * When extraJson is also null, the result is null and parsing is tried again on each call.
     */
    public DownloadExtraBundle getExtraBundle()
    {
        // lazily rebuilt from the stored JSON column
        if(extraBundle == null)
            parseExtraJson(extraJson);
        return extraBundle;
    }

    /**
     * extraJson is recomputed only here. Changes made to a bundle after passing it in, or to one
     * returned by getExtraBundle, reach the stored JSON only when setExtraBundle is called again.
     */
    public void setExtraBundle(DownloadExtraBundle bundle)
    {
        extraBundle = bundle;
        extraJson = toExtraJson();
    }
}
