/*
 * Mutable record of one download task: id, type, URL, file paths, status code, byte counts, error
 * code, ETag and behaviour flags, each with a plain getter and setter. DownloadBroadcast reads
 * these values into Intent extras, and the copy constructor builds an independent snapshot of
 * another instance. It implements Serializable with a fixed UID, so instances can be written with
 * Java serialization.
 */
package com.iflytek.download;

import java.io.Serializable;

/**
 * 任务信息实体。
 * 
 *
 */
public class DownloadInfo implements Serializable{
	/**
	 * Fixed so that serialized data stays readable when fields are added or removed; changing a
	 * field's type still makes older data unreadable.
	 */
	public static final long serialVersionUID = 5648606533791307676L;
	protected long mId;
    protected int mType;
    protected String mTitle;
    protected String mUrl;
    protected String mFilePath;
    protected String mSpecifiedPath;
    protected String mMimeType;
    /**
     * Raw status code. DownloadBroadcast.sendBroadcast maps 0, 1, 2, 3 and 5 to the waiting,
     * pending, running, finished and error broadcasts and ignores other values.
     */
    protected int mStatus;
    /**
     * Byte counts are long, so sizes above 2 GB fit. mCurrentBytes is set independently of
     * mTotalBytes, and nothing in this class keeps it at or below the total.
     */
    protected long mTotalBytes;
    protected long mCurrentBytes;
    protected boolean mVisibility;
    protected int mErrorCode;
    protected String mETag;
    
    protected boolean mRange;//是否支持断点下载
    protected boolean mCover;//是否覆盖已有文件
    protected boolean mDeleteDB;//取消任务时是否删除db
    protected int mRetryCnt;  //重连次数
    protected boolean mForeground;
    protected String mRedirectUrl;
	
	public DownloadInfo() { }
	
	/**
	 *  构造函数
	 *
	 * @param  info  下载实体信息
	 */
	public DownloadInfo(DownloadInfo info){
		// Copies field by field through the getters. Primitives are duplicated and String fields
		// share the same immutable objects, so later setter calls on either instance leave the
		// other unchanged. A null info throws NullPointerException at the first getter.
		mId = info.getId();
		mType = info.getType();
		mTitle = info.getTitle();
		mUrl = info.getUrl();
		mFilePath = info.getFilePath();
		mSpecifiedPath = info.getSpecifiedPath();
		mMimeType = info.getMimeType();
		mStatus = info.getStatus();
		mTotalBytes = info.getTotleBytes();
		mCurrentBytes = info.getCurrentBytes();
		mVisibility = info.isVisibility();
		
		mErrorCode = info.getErrorCode();
		mETag = info.getETag();
		mForeground=info.isForeground();
		mCover=info.isCover();
		mRange=info.isRange();
		mDeleteDB = info.isDeleteDB();
		mRetryCnt = info.getRetryCnt();
		mRedirectUrl = info.getRedirectUrl();
	}
	
	/**
	 * 带参构造函数
	 *
	 * @param  id                 下载Id
	 * @param  type               下载类型
	 * @param  title              下载标题
	 * @param  url                下载链接地址
	 * @param  filePath           文件路径
	 * @param  mimeType           mime类型
	 * @param  status             下载状态
	 * @param  totalBytes         总字节
	 * @param  currentBytes       当前字节
	 * @param  visibility         是否可见
	 * @param  foreground         是否前台下载
	 * @param  errorCode          错误码
	 * @param  eTag               eTag值
	 * @param  range              是否支持断点下载
	 * @param  cover              是否覆盖已有文件
	 * @param  retryCnt           重连次数
	 */
	public DownloadInfo(long id, int type,String title,String url,String filePath,String specifiedPath,String mimeType,
			     int status, int errorCode,long totalBytes, long currentBytes, 
			     boolean visibility, String eTag, int retryCnt, boolean foreground,
			     boolean range, boolean cover, boolean deleteDB,String redirectUrl){
		// Callers must follow this exact parameter order: status before errorCode, then
		// totalBytes, currentBytes, visibility, eTag, retryCnt, foreground, range, cover, deleteDB
		// and redirectUrl. Several neighbours share a type (int status and errorCode, long
		// totalBytes and currentBytes, four adjacent booleans), so a swapped argument still
		// compiles.
		mId = id;
		mType = type;
		mTitle = title;
		mUrl = url;
		mFilePath = filePath;
		mSpecifiedPath=specifiedPath;
		mMimeType = mimeType;
		mStatus = status;
		mTotalBytes = totalBytes;
		mCurrentBytes = currentBytes;
		mVisibility = visibility;
		mErrorCode = errorCode;
		mETag = eTag;
		mRange=range;
		mCover=cover;
		mDeleteDB = deleteDB;
		mRetryCnt = retryCnt;
		mForeground = foreground;
		mRedirectUrl = redirectUrl;
	}

	/**
	 * 设置当前字节数
	 * @param currentBytes
	 */
	public void setCurrentBytes(long currentBytes){
		// Stores the value as given with no range check, so negative values or values above the
		// total are kept.
		mCurrentBytes = currentBytes;
	}
	/**
	 * 获取当前字节数
	 * @return
	 */
	public long getCurrentBytes(){
		return mCurrentBytes;
	}

	/**
	 * 设置当前错误码
	 * @param errorCode
	 */
	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
	}

	/**
	 * 获取当前错误码
	 * @return
	 */
	public int getErrorCode() {
		return mErrorCode;
	}

	/**
	 * 设置当前eTag值
	 * @param eTag
	 */
	public void setETag(String eTag) {
		mETag = eTag;
	}

	/**
	 * 获取当前eTag值
	 * @return
	 */
	public String getETag() {
		return mETag;
	}

	/**
	 * 设置文件路径
	 */
	public void setFilePath(String filePath){
		mFilePath = filePath;
	}
	/**
	 * 获取文件路径
	 */
	public String getFilePath(){
		return mFilePath;
	}
	/**
	 * 获取指定的路径。若没有指定路径，将返回空。
	 * @return String 指定的路径
	 */
	public String getSpecifiedPath(){
		return mSpecifiedPath;
	}
	/**
	 * 设置指定的路径。若没有指定路径，请传入空
	 * @param specifiedPath  指定的路径
	 */
	public void setSpecifiedPath(String specifiedPath){
		this.mSpecifiedPath=specifiedPath;
	}
	/**
	 * 设置任务id
	 */
	public void setId(long id){
		mId = id;
	}
	/**
	 * 获取任务id
	 */
	public long getId(){
		return mId;
	}
	/**
	 * 设置MIME类型
	 */
	public void setMimeType(String mimeType){
		mMimeType = mimeType;
	}
	/**
	 * 获取MIME类型
	 */
	public String getMimeType(){
		return mMimeType;
	}

	/**
	 * 设置是否支持断点下载
	 */
	public void setRange(boolean isRange){
		mRange = isRange;
	}
	/**
	 * 获取是否支持断点下载
	 */
	public boolean isRange(){
		return mRange;
	}
	
	/**
	 * 设置是否覆盖已有文件
	 */
	public void setCover(boolean isCover){
		mCover = isCover;
	}
	/**
	 * 获取是否覆盖已有文件
	 */
	public boolean isCover(){
		return mCover;
	}
	
	/**
	 * 设置重连次数
	 */
	public void setRetryCnt(int retryCnt){
		mRetryCnt = retryCnt;
	}

	/**
	 * 获取重连次数
	 */
	public int getRetryCnt(){
		return mRetryCnt;
	}
	

	/**
	 * 设置当前任务状态
	 */
	public void setStatus(int status){
		mStatus = status;
	}
	/**
	 * 获取当前任务状态
	 */
	public int getStatus(){
		return mStatus;
	}

	/**
	 * 设置总字节数
	 */
	public void setTotleBytes(long totleBytes){
		mTotalBytes = totleBytes;
	}
	/**
	 * 获取总字节数
	 */
	public long getTotleBytes(){
		// Spelled getTotleBytes but backs mTotalBytes. DownloadBroadcast reads it for the
		// total-length extra of the running and finished broadcasts.
		return mTotalBytes;
	}
	/**
	 * 设置下载类型
	 */
	public void setType(int type){
		mType = type;
	}
	/**
	 * 获取下载类型
	 */
	public int getType(){
		return mType;
	}
	/**
	 * 设置url地址
	 */
	public void setUrl(String url){
		mUrl = url;
	}
	/**
	 * 获取url地址
	 */
	public String getUrl(){
		return mUrl;
	}
	/**
	 * 设置是否可见
	 */
	public void setVisibility(boolean visibility){
		mVisibility = visibility;
	}
	/**
	 * 获取是否可见
	 */
	public boolean isVisibility(){
		return mVisibility;
	}
	/**
	 * 设置标题
	 */
	public void setTitle(String title){
		mTitle = title;
	}
	/**
	 * 获取标题
	 */
	public String getTitle(){
		return mTitle;
	}	
	/**
	 * 设置是否是前台下载
	 */
	public void setForeground(boolean foreground){
		mForeground = foreground;
	}
	/**
	 * 获取是否是前台下载
	 */
	public boolean isForeground(){
		return mForeground;
	}
	/**
	 * 设置cancel时是否删除数据库记录
	 */
	public void setDeleteDB(boolean deleteDB){
		mDeleteDB = deleteDB;
	}
	/**
	 * 获取cancel时是否删除数据库记录
	 */
	public boolean isDeleteDB(){
		return mDeleteDB;
	}

	/**
	 * Stored under the "additional_info" key in both the Intent extra and the column constants. Of
	 * the DownloadBroadcast methods, only the finished broadcast sends it.
	 */
	public String getRedirectUrl() {
		return mRedirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.mRedirectUrl = redirectUrl;
	}
	
}
