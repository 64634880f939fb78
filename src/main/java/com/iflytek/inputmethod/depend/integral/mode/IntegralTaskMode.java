package com.iflytek.inputmethod.depend.integral.mode;

/**
 * 积分任务：用户id、任务类型、状态、内容id、次数、开始与最近时间（yyyyMMdd）、附加数据和描述
 */
public class IntegralTaskMode {

	/**
	 * Fields follow the argument order of updateTask in IMainProcess$Wrapper, user id first and
	 * description last.
	 */
	private String mUid;
	private int mTaskType;
	private int mTaskStatus;
	private String mTaskContentId;
	private int mTaskTimes;
	/**
	 * As fixed-width digit strings, begin and recent times compare by day with equals and sort by
	 * day with compareTo.
	 */
	private String mBeginTime;
	private String mRecentTime;
	private int data1;
	private String data2;
	private String mDes;

	public String getmUid() {
		return mUid;
	}

	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	public int getmTaskType() {
		return mTaskType;
	}

	public void setmTaskType(int mTaskType) {
		this.mTaskType = mTaskType;
	}

	public int getmTaskStatus() {
		return mTaskStatus;
	}

	public void setmTaskStatus(int mTaskStatus) {
		this.mTaskStatus = mTaskStatus;
	}

	public String getmTaskContentId() {
		return mTaskContentId;
	}

	public void setmTaskContentId(String mTaskContentId) {
		this.mTaskContentId = mTaskContentId;
	}

	public int getmTaskTimes() {
		return mTaskTimes;
	}

	public void setmTaskTimes(int mTaskTimes) {
		this.mTaskTimes = mTaskTimes;
	}

	public String getmBeginTime() {
		return mBeginTime;
	}

	public void setmBeginTime(String mBeginTime) {
		this.mBeginTime = mBeginTime;
	}

	public String getmRecentTime() {
		return mRecentTime;
	}

	public void setmRecentTime(String mRecentTime) {
		this.mRecentTime = mRecentTime;
	}

	public int getData1() {
		return data1;
	}

	public void setData1(int data1) {
		this.data1 = data1;
	}

	public String getData2() {
		return data2;
	}

	public void setData2(String data2) {
		this.data2 = data2;
	}

	public String getmDes() {
		return mDes;
	}

	public void setmDes(String mDes) {
		this.mDes = mDes;
	}
}
