package com.iflytek.util.system;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 顺序消息handler：消息按发送顺序处理，并记录尚未处理的消息数.
 */
public class OrderHandler extends Handler {

	private int msgCount;

	public OrderHandler(Looper looper) {
		super(looper);
	}

	public synchronized boolean sendOrderMessage(Message msg) {
		changeMsgCount(true);
		return sendMessage(msg);
	}

	public synchronized boolean sendEmptyOrderMessage(int what) {
		changeMsgCount(true);
		return sendEmptyMessage(what);
	}

	@Override
	public synchronized void dispatchMessage(Message msg) {
		// Every dispatched message decrements the count, including ones sent with the plain send
		// methods. This is why changeMsgCount floors it at zero.
		changeMsgCount(false);
		super.dispatchMessage(msg);
	}

	/**
	 * 待处理消息数加一或减一，不小于0
	 */
	protected synchronized void changeMsgCount(boolean add) {
		if (add) {
			msgCount++;
		} else if (msgCount > 0) {
			msgCount--;
		}
	}
}
