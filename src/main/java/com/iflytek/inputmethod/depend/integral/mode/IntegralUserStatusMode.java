package com.iflytek.inputmethod.depend.integral.mode;

/**
 * 积分用户状态：用户id、积分数目（字符串）、当日签到状态与日期、领取积分状态与日期
 */
public class IntegralUserStatusMode {

	/**
	 * getUserStatus in IMainProcess$Wrapper fills this from keys user_id, integral, sign_status,
	 * sign_date, request_integral_status and request_integral_date.
	 */
	private String mUid;
	/**
	 * Points stay a string as received; parse before any arithmetic.
	 */
	private String mIntegral;
	private int mSignStatus;
	private String mSignDate;
	private int mRequestIntegralStatus;
	private String mRequestIntegralDate;

	public String getmUid() {
		return mUid;
	}

	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	public String getmIntegral() {
		return mIntegral;
	}

	public void setmIntegral(String mIntegral) {
		this.mIntegral = mIntegral;
	}

	public int getmSignStatus() {
		return mSignStatus;
	}

	public void setmSignStatus(int mSignStatus) {
		this.mSignStatus = mSignStatus;
	}

	public String getmSignDate() {
		return mSignDate;
	}

	public void setmSignDate(String mSignDate) {
		this.mSignDate = mSignDate;
	}

	public int getmRequestIntegralStatus() {
		return mRequestIntegralStatus;
	}

	public void setmRequestIntegralStatus(int mRequestIntegralStatus) {
		this.mRequestIntegralStatus = mRequestIntegralStatus;
	}

	public String getmRequestIntegralDate() {
		return mRequestIntegralDate;
	}

	public void setmRequestIntegralDate(String mRequestIntegralDate) {
		this.mRequestIntegralDate = mRequestIntegralDate;
	}
}
