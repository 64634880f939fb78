/*
 * Maps one row of the integral_task table through the dbcache Table and Column annotations, with
 * each field bound to the column named in its annotation. The class only carries values: the
 * getters and setters read and write the fields directly, and toString lists every column under
 * its column name. Time values are kept as Strings. The fields are package-private, so code in the
 * same package can also set them without the setters.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 积分赚取任务数据表
 */
@Table(name = "integral_task", maxCount = 1000, delCount = 500)
public class IntegralTaskData2 extends CacheSupport {

	@Column(name="user_id")
	String userId;// 用户id
	@Column(name="task_type")
	int taskType;// 任务类型
	@Column(name="task_content_id")
	String taskContentId;

	@Column(name="task_status")
	int taskStatus;// 任务完成状态
	@Column(name="task_times")
	int taskTimes;// 任务完成次数
	@Column(name="data1")
	int data1;// 备用数据1
	@Column(name="data2")
	String data2;// 备用数据2
	@Column(name="task_recent_time")
	String taskRecentTime;// 最近完成任务的日期
	/**
	 * Like taskRecentTime, the begin time is stored as a String, so no date parsing or checking
	 * happens here.
	 */
	@Column(name="task_begin_time")
	String taskBeginTime;
	/**
	 * taskDes has a setter but no getter, and within this class only toString reads it.
	 */
	@Column(name="task_des")
	String taskDes;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTaskContentId() {
		return taskContentId;
	}

	public void setTaskContentId(String taskContentId) {
		this.taskContentId = taskContentId;
	}

	public int getTaskTimes() {
		return taskTimes;
	}

	public void setTaskTimes(int taskTimes) {
		this.taskTimes = taskTimes;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public int getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getTaskRecentTime() {
		return taskRecentTime;
	}

	public void setTaskRecentTime(String taskRecentTime) {
		this.taskRecentTime = taskRecentTime;
	}

	public String getTaskBeginTime() {
		return taskBeginTime;
	}

	public void setTaskBeginTime(String taskBeginTime) {
		this.taskBeginTime = taskBeginTime;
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

	public void setTaskDes(String taskDes) {
		this.taskDes = taskDes;
	}

	@Override
	public String toString() {
		return "IntegralTaskData{" + "user_id='" + userId + '\''
				+ ", task_type=" + taskType + ", task_content_id='"
				+ taskContentId + '\'' + ", task_status=" + taskStatus
				+ ", task_times=" + taskTimes + ", data1=" + data1
				+ ", data2='" + data2 + '\'' + ", task_recent_time='"
				+ taskRecentTime + '\'' + ", task_begin_time='" + taskBeginTime
				+ '\'' + ", task_des='" + taskDes + '\'' + '}';
	}
}
