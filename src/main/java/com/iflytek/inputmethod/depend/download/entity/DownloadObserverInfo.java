/*
 * Describes one download task as observers see it: type code, title, URL and paths, MIME type,
 * status, byte counts, error details, range and visibility switches, network type, last download
 * time and an optional DownloadExtraBundle. It is filled from a DownloadInfo, by copying another
 * instance, or from a Parcel. writeToParcel emits the fields in exactly the order the Parcel
 * constructor reads them, with the bundle carried as its JSON string. The checked flag lives only
 * in memory and is never parceled or copied. getPercent derives a whole-number progress value from
 * the byte counts.
 */
package com.iflytek.inputmethod.depend.download.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.DownloadObserverInfoCreator;

/**
 * 下载观察者模式通知的描述类
 *
 */
public class DownloadObserverInfo implements Parcelable
{
    /**
     * 需要实现这个属性
     */
    public static final Parcelable.Creator<DownloadObserverInfo> CREATOR = new DownloadObserverInfoCreator();
    /**
     * 下载任务的类型
     */
    private int mType;

    /**
     * 服务端的下载任务名称
     */
    private String mTitle;

    /**
     * 网络中的文件路径
     */
    private String mUrl;

    /**
     * 存放文件的本地路径
     */
    private String mFilePath;

    /**
     * 指定下载路径
     */
    private String mSpecifiedPath;

    /**
     * 存放下载任务的描述
     */
    private String mDesc;

    /**
     * 下载文件的mimeType
     */
    private String mMimeType;

    /**
     * 下载任务的进度
     */
    private long mCurrentBytes;

    /**
     * 下载任务的总大小
     */
    private long mTotalBytes;

    /**
     * 下载网络类型标记
     */
    private int mNet;

    /**
     * 是否使用断点续传
     */
    private boolean mRange;

    /**
     * 前台是否显示
     */
    private boolean mVisibility;

    /**
     * 下载状态
     */
    private int mStatus = -1;

    /**
     * 下载网络错误码
     */
    private int mErrorCode = -1;

    /**
     * 下载错误具体信息（详细错误代码+错误信息）
     */
    private String mErrorDetail;

    /**
     * 调用者自定义扩展数据
     */
    private DownloadExtraBundle mExtra;

    /**
     * 上次下载的时间
     */
    private long mLastDownloadTime;
    
    /**
     * 是否已经核查过，该标识为临时标识
     * 
     */
    private boolean mChecked = false;
    
    /**
     * Leaves status and error code at -1 and every other field at its Java default (0, null or
     * false) until set.
     */
    public DownloadObserverInfo(){}
    /**
     * 默认构造方法
     *
     * @param inParcel 打包数据
     */
    public DownloadObserverInfo(Parcel inParcel)
    {
        // Reads must match writeToParcel field for field: type, title, url, file path, specified
        // path, desc, MIME type, status, total bytes, current bytes, error code, error detail,
        // range, visibility, extra JSON, network type, last download time. Reordering either side
        // shifts every later value into the wrong field.
        mType = inParcel.readInt();
        mTitle = inParcel.readString();
        mUrl = inParcel.readString();
        mFilePath = inParcel.readString();
        mSpecifiedPath = inParcel.readString();
        mDesc = inParcel.readString();
        mMimeType = inParcel.readString();
        // Status is read before the byte counts, and total before current, which mirrors the write
        // order rather than the order the fields are declared.
        mStatus = inParcel.readInt();
        mTotalBytes = inParcel.readLong();
        mCurrentBytes = inParcel.readLong();
        mErrorCode = inParcel.readInt();
        mErrorDetail = inParcel.readString();

        // Booleans travel as ints; any value other than 1 reads as false.
        mRange = inParcel.readInt() == 1;
        mVisibility = inParcel.readInt() == 1;
        // The extra bundle arrives as its toJson text, and a null or empty string leaves mExtra
        // null. A bundle with no entries is written as "{}", which is not empty, so it arrives as
        // an empty bundle rather than null.
        String temp = inParcel.readString();

        if (!TextUtils.isEmpty(temp))
        {
            DownloadExtraBundle extra = new DownloadExtraBundle();
            extra.fromJson(temp);
            mExtra = extra;
        }
        // Network type and last download time follow the extra string.
        mNet = inParcel.readInt();
        mLastDownloadTime = inParcel.readLong();
    }

    /**
     * 创建一个下载信息
     *
     * @param downloadInfo 相关联的下载任务
     */
    public DownloadObserverInfo(DownloadInfo downloadInfo)
    {
        // Takes each value once at construction, so later status or byte updates on the
        // DownloadInfo do not show here. The checked flag stays false.
        mType = downloadInfo.getType();
        mTitle = downloadInfo.getTitle();
        mUrl = downloadInfo.getUrl();
        mFilePath = downloadInfo.getFilePath();
        mSpecifiedPath = downloadInfo.getSpecifiedPath();
        mDesc = downloadInfo.getDesc();
        mMimeType = downloadInfo.getMimeType();

        mStatus = downloadInfo.getStatus();
        mTotalBytes = downloadInfo.getTotleBytes();
        mCurrentBytes = downloadInfo.getCurrentBytes();

        mErrorCode = downloadInfo.getErrorCode();
        mErrorDetail = downloadInfo.getErrorDetail();
        mRange = downloadInfo.isRange();
        mVisibility = downloadInfo.isVisibility();

        // Assigns the reference returned by getExtra; no new bundle is created here.
        mExtra = downloadInfo.getExtra();
        mLastDownloadTime = downloadInfo.getLastDownloadTime();
        // Takes the network type from getSupportNetType, whereas the copying constructor below
        // uses getNetType.
        mNet = downloadInfo.getSupportNetType();
    }


    /**
     * Copies every parceled field from another instance, but not mChecked, which starts false. The
     * extra bundle is shared because getExtra returns the field itself, so a put on the copy's
     * bundle also shows in the source.
     */
    public DownloadObserverInfo(DownloadObserverInfo downloadInfo)
    {
        mType = downloadInfo.getType();
        mTitle = downloadInfo.getTitle();
        mUrl = downloadInfo.getUrl();
        mFilePath = downloadInfo.getFilePath();
        mSpecifiedPath = downloadInfo.getSpecifiedPath();
        mDesc = downloadInfo.getDesc();
        mMimeType = downloadInfo.getMimeType();

        mStatus = downloadInfo.getStatus();
        mTotalBytes = downloadInfo.getTotleBytes();
        mCurrentBytes = downloadInfo.getCurrentBytes();

        mErrorCode = downloadInfo.getErrorCode();
        mErrorDetail = downloadInfo.getErrorDetail();
        mRange = downloadInfo.isRange();
        mVisibility = downloadInfo.isVisibility();

        mExtra = downloadInfo.getExtra();
        mLastDownloadTime = downloadInfo.getLastDownloadTime();
        mNet = downloadInfo.getNetType();
    }
    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This write order is what the Parcel constructor depends on; a field added here must be
        // read at the same position there.
        dest.writeInt(mType);
        dest.writeString(mTitle);
        dest.writeString(mUrl);
        dest.writeString(mFilePath);
        dest.writeString(mSpecifiedPath);
        dest.writeString(mDesc);
        dest.writeString(mMimeType);
        dest.writeInt(mStatus);
        dest.writeLong(mTotalBytes);
        dest.writeLong(mCurrentBytes);
        dest.writeInt(mErrorCode);
        dest.writeString(mErrorDetail);

        // Writes 1 for true and 0 for false, matching the "== 1" test on read.
        dest.writeInt(mRange ? 1 : 0);
        dest.writeInt(mVisibility ? 1 : 0);
        // A null extra is written as a null string, which the reader treats like an empty one,
        // leaving mExtra null.
        dest.writeString(null != mExtra ? mExtra.toJson().toString() : null);
        dest.writeInt(mNet);
        // Last value in the parcel; anything added after it must also be read after
        // mLastDownloadTime.
        dest.writeLong(mLastDownloadTime);
    }

    /**
     * 获取下载的指定路径
     *
     * @return 指定路径
     */
    public String getSpecifiedPath()
    {
        return mSpecifiedPath;
    }

    /**
     * 设置下载的指定路径
     *
     * @param specifiedPath 指定路径
     */
    public void setSpecifiedPath(String specifiedPath)
    {
        mSpecifiedPath = specifiedPath;
    }

    /**
     * 更新当前下载大小
     *
     * @param currentBytes 当前下载大小
     */
    public void setCurrentBytes(long currentBytes)
    {
        mCurrentBytes = currentBytes;
    }

    /**
     * 获取当前下载的进度值
     *
     * @return 当前下载的进度值
     */
    public long getCurrentBytes()
    {
        return mCurrentBytes;
    }

    /**
     * 更新下载错误代码
     *
     * @param errorCode 下载错误代码
     */
    public void setErrorCode(int errorCode)
    {
        mErrorCode = errorCode;
    }

    /**
     * 获取下载错误代码
     *
     * @return 下载错误代码
     */
    public int getErrorCode()
    {
        return mErrorCode;
    }

    /**
     * 获取下载错误详细信息
     *
     * @return 下载错误详细信息
     */
    public String getErrorDetail()
    {
        return mErrorDetail;
    }

    /**
     * 设置下载错误详细信息
     *
     * @param mErrorDetail 下载详细错误信息
     */
    public void setErrorDetail(String mErrorDetail)
    {
        this.mErrorDetail = mErrorDetail;
    }

    /**
     * 更新本地文件路径
     *
     * @param filePath 本地文件路径
     */
    public void setFilePath(String filePath)
    {
        mFilePath = filePath;
    }

    /**
     * 获取本地文件路径
     *
     * @return 本地文件路径
     */
    public String getFilePath()
    {
        return mFilePath;
    }

    /**
     * 获取描述信息
     *
     * @return 描述信息
     */
    public String getDesc()
    {
        return mDesc;
    }

    /**
     * 更新描述信息
     *
     * @param desc 描述信息
     */
    public void setDesc(String desc)
    {
        mDesc = desc;
    }

    /**
     * 设置下载状态
     *
     * @param status 下载状态
     */
    public void setStatus(int status)
    {
        mStatus = status;
    }

    /**
     * 获取下载状态
     *
     * @return 下载状态
     */
    public int getStatus()
    {
        return mStatus;
    }

    /**
     * 更新文件大小
     *
     * @param totleBytes 文件总大小
     */
    public void setTotleBytes(long totleBytes)
    {
        // Sets the divisor used by getPercent; a value of 0 makes getPercent return 0.
        mTotalBytes = totleBytes;
    }

    /**
     * 获取文件大小
     *
     * @return 文件大小
     */
    public long getTotleBytes()
    {
        return mTotalBytes;
    }

    /**
     * 更新类型
     *
     * @param type 类型
     */
    public void setType(int type)
    {
        mType = type;
    }

    /**
     * 获取类型
     *
     * @return 类型
     */
    public int getType()
    {
        return mType;
    }

    /**
     * 更新下载的位置
     *
     * @param url 下载的位置
     */
    public void setUrl(String url)
    {
        mUrl = url;
    }

    /**
     * 获取下载的位置
     *
     * @return 下载的位置
     */
    public String getUrl()
    {
        return mUrl;
    }

    /**
     * 更新标题
     *
     * @param title 标题
     */
    public void setTitle(String title)
    {
        mTitle = title;
    }

    /**
     * 获取标题
     *
     * @return 标题
     */
    public String getTitle()
    {
        return mTitle;
    }

    /**
     * 设置文件类型
     *
     * @param mimeType 文件类型
     */
    public void setMimeType(String mimeType)
    {
        mMimeType = mimeType;
    }

    /**
     * 获取文件类型
     *
     * @return 文件类型
     */
    public String getMimeType()
    {
        return mMimeType;
    }

    /**
     * 获取上次的下载时间
     *
     * @return 上次的下载时间
     */
    public long getLastDownloadTime()
    {
        return mLastDownloadTime;
    }

    /**
     * 更新下载下载任务时间
     *
     * @param lastDownloadTime 下载时间
     */
    public void setLastDownloadTime(long lastDownloadTime)
    {
        mLastDownloadTime = lastDownloadTime;
    }

    /**
     * 前台是否可见
     *
     * @return 是否
     */
    public boolean isVisibility()
    {
        return mVisibility;
    }

    /**
     * 设置前台显示标记（是否前台显示）
     *
     * @param visibility 是否
     */
    public void setVisibility(boolean visibility)
    {
        mVisibility = visibility;
    }

    /**
     * 是否使用断点续传
     *
     * @return 是否
     */
    public boolean isRange()
    {
        return mRange;
    }

    /**
     * 下载方式设置（是否使用断点续传）
     *
     * @param range 是否
     */
    public void setRange(boolean range)
    {
        mRange = range;
    }

    /**
     * 获取网络类型
     *
     * @return 网络类型
     */
    public int getNetType()
    {
        return mNet;
    }

    /**
     * 设置网络类型
     *
     * @param net 网络类型
     */
    public void setNetType(int net)
    {
        mNet = net;
    }

    /**
     * 获取调用者设置的扩展数据
     *
     * @return 调用者设置的扩展数据
     */
    public DownloadExtraBundle getExtra()
    {
        return mExtra;
    }

    /**
     * 设置扩展数据
     *
     * @param extra 扩展数据
     */
    public void setExtra(DownloadExtraBundle extra)
    {
        mExtra = extra;
    }
    
	/**
	 * Temporary in-memory flag. Neither parceling nor the copying constructors carry it over, so
	 * it reads false on any new instance until set.
	 */
	public boolean isChecked() {
		return mChecked;
	}

	public void setChecked(boolean checked) {
		this.mChecked = checked;
	}

	/**
	 * Computes progress in double arithmetic and truncates it. 512 of 2048 bytes gives 25, and 999
	 * of 1000 gives 99, not 100.
	 */
	public int getPercent()
    {
        int percent = 0;

        // Guards the division. With a zero total, 0/0 would give NaN, which casts to 0, and a
        // positive count over 0 would give Infinity, which casts to Integer.MAX_VALUE.
        if (mTotalBytes != 0)
        {
            // The result is not clamped to 0–100, so 3000 of 2000 bytes gives 150.
            percent = (int) (mCurrentBytes * 1.0 / mTotalBytes * 100);
        }

        return percent;
    }

}
