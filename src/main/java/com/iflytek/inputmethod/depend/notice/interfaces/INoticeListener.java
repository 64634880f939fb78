package com.iflytek.inputmethod.depend.notice.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

/**
 * Binder form of a notice listener; NoticeListenerStub is its receiving side.
 */
public interface INoticeListener extends IInterface {
	/**
	 * Each call crosses processes and throws RemoteException when the listening side is gone.
	 */
	void onNotice(NoticeItem item, boolean needNotice) throws RemoteException;
}
