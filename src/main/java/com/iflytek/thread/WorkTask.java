package com.iflytek.thread;

import android.os.Bundle;
import android.os.Message;

/**
 * <p>
 * 描述：通过线程池执行的任务抽象类 <br>
 * 详细：子类可以通过抽象类快速进行线程池任务开发 <br>
 *
 */
public abstract class WorkTask implements Runnable {

	/** 任务状态：0 未执行，1 执行中，2 已结束 */
	private volatile int state;

	private volatile boolean cancelled;

	/** 信息 */
	private Message message;

	/** 信息类别 */
	private int messageWhat;

	/**
	 * Final, so the started → execute → done order cannot be overridden. A task cancelled before
	 * running skips execute but still reaches done, which recycles the message.
	 */
	@Override
	public final void run() {
		this.started();
		if (!this.isCancelled()) {
			this.execute();
		}
		this.done();
	}

	/**
	 * <p>
	 * 描述：抽象执行方法，由子类实现 <br>
	 * 用法：实现任务的具体执行步骤 <br>
	 *
	 */
	protected abstract void execute();

	public WorkTask() {
		this(0);
	}

	/**
	 * Resets a finished task for reuse. It must run before the setters after done, because done
	 * nulls the message and they would throw.
	 */
	public void relive() {
		int what = messageWhat;
		state = 0;
		cancelled = false;
		message = Message.obtain();
		message.what = what;
	}

	public WorkTask(int messageWhat) {
		this.messageWhat = messageWhat;
		this.state = 0;
		this.cancelled = false;
		this.message = Message.obtain();
		this.message.what = messageWhat;
	}

	/**
	 * 
	 * <p>
	 * 描述：获取信息 <br>
	 * 详细：获取信息<br>
	 * 用法：获取信息 <br>
	 * 参数：<br>
	 * 参数返回： <br>
	 * message：信息（Message） <br>
	 *
	 * @return 信息
	 */
	public Message getMessage() {
		return message;
	}

	/**
	 * 
	 * <p>
	 * 描述：设置信息参数1 <br>
	 * 详细：设置信息参数1<br>
	 * 用法：设置信息参数1 <br>
	 * 参数：arg1：参数1（int） <br>
	 * 参数返回：<br>
	 *
	 * @param arg1 参数1
	 */
	public void setArg1(int arg1) {
		this.message.arg1 = arg1;
	}

	/**
	 * 
	 * <p>
	 * 描述：设置信息参数2 <br>
	 * 详细：设置信息参数2<br>
	 * 用法：设置信息参数2 <br>
	 * 参数：arg2：参数2（int） <br>
	 * 参数返回： <br>
	 *
	 * @param arg2 参数2
	 */
	public void setArg2(int arg2) {
		this.message.arg2 = arg2;
	}

	/**
	 * 
	 * <p>
	 * 描述：信息对象 <br>
	 * 详细：信息对象 <br>
	 * 用法：信息对象<br>
	 * 参数：obj： 信息对象（Object） <br>
	 * 参数返回：<br>
	 *
	 * @param obj 信息对象
	 */
	public void setObj(Object obj) {
		this.message.obj = obj;
	}

	/**
	 * 
	 * <p>
	 * 描述：信息数据对象 <br>
	 * 详细：信息数据对象<br>
	 * 用法：信息数据对象 <br>
	 * 参数：data：信息数据（Bundle） <br>
	 * 参数返回：<br>
	 *
	 * @param data 信息数据
	 */
	public void setData(Bundle data) {
		this.message.setData(data);
	}

	/**
	 * 
	 * <p>
	 * 描述：标识任务取消（如果task正在执行，并不能终止执行） <br>
	 * 详细：标识任务取消（如果task正在执行，并不能终止执行）<br>
	 * 用法：标识任务取消（如果task正在执行，并不能终止执行） <br>
	 * 
	 */
	public void cancel() {
		// Only skips execute when set before run reaches the check; it does not stop a running
		// task.
		this.cancelled = true;
	}

	/**
	 * 
	 * <p>
	 * 描述：任务是否被取消 <br>
	 * 详细：任务是否被取消<br>
	 * 用法：返回任务是否被取消 <br>
	 * 参数返回： <br>
	 * 任务是否被取消：true/false <br>
	 *
	 * @return 任务是否被取消
	 */
	public boolean isCancelled() {
		return this.cancelled;
	}

	/**
	 * 
	 * <p>
	 * 描述：任务结束，回收 message <br>
	 * 详细：任务结束，回收 message<br>
	 * 用法：任务结束，回收 message <br>
	 * 
	 */
	public void done() {
		// The guard makes done idempotent, so the Message is recycled only once.
		if (this.state != 2) {
			this.state = 2;
			this.message.recycle();
			// After this, getMessage returns null and the setArg/setObj/setData calls throw until
			// relive is called.
			this.message = null;
		}
	}

	/**
	 * 
	 * <p>
	 * 描述：判断任务是否已结束 <br>
	 * 详细：判断任务是否已结束<br>
	 * 用法：判断任务是否已结束 <br>
	 * 参数返回： <br>
	 * 任务是否已结束：true/false <br>
	 * 
	 * @return 任务是否已结束
	 */
	public boolean isDone() {
		return this.state == 2;
	}

	/**
	 * 
	 * <p>
	 * 描述：任务开始状态改变 <br>
	 * 详细：任务开始状态改变<br>
	 * 用法：任务开始状态改变 <br>
	 * 
	 */
	public void started() {
		this.state = 1;
	}

	/**
	 * 
	 * <p>
	 * 描述：判断任务正在执行 <br>
	 * 详细：判断任务正在执行<br>
	 * 用法：判断任务正在执行 <br>
	 * 参数返回：<br>
	 * 任务是否执行：true/false <br>
	 *
	 * @return 任务是否执行
	 */
	public boolean isRunning() {
		return this.state == 1;
	}

}
