/*
 * Maps one row of the integral_user table, with each field bound to the column named by its Column
 * annotation. The row holds a user's integral count, daily sign state and request state. Accessors
 * read and write the fields directly, and toString prints every column by name.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

@Table(name = "integral_user",maxCount = 1000,delCount = 500)
public class IntegralUserStatusData extends CacheSupport {

	@Column(name="user_id")
	String userId;// 用户id
	/**
	 * Because the count is a String, callers must convert it before doing arithmetic, and nothing
	 * here checks that it is numeric.
	 */
	@Column(name="integral")
	String integral;// 积分数目,以字符串的形式存储
	@Column(name="sign_status")
	int signStatus;// 当日签到状态
	/**
	 * Kept as a String next to signStatus; nothing here ties the two together or checks the date
	 * format.
	 */
	@Column(name="sign_date")
	String signDate;
	@Column(name="request_integral_status")
	int requestIntegralStatus;
	@Column(name="request_integral_date")
	String requestIntegralDate;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public int getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public int getRequestIntegralStatus() {
		return requestIntegralStatus;
	}

	public void setRequestIntegralStatus(int requestIntegralStatus) {
		this.requestIntegralStatus = requestIntegralStatus;
	}

	public String getRequestIntegralDate() {
		return requestIntegralDate;
	}

	public void setRequestIntegralDate(String requestIntegralDate) {
		this.requestIntegralDate = requestIntegralDate;
	}

	@Override
	public String toString() {
		return "IntegralUserStatusData{" + "user_id='" + userId + '\''
				+ ", integral='" + integral + '\'' + ", sign_status="
				+ signStatus + ", sign_date='" + signDate + '\''
				+ ", request_integral_status=" + requestIntegralStatus
				+ ", request_integral_date='" + requestIntegralDate + '\'' + '}';
	}
}
