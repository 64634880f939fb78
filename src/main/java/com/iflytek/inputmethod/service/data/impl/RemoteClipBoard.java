package com.iflytek.inputmethod.service.data.impl;

import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataManager;
import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard$Stub;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binder adapter over IClipBoard: the number of stored entries and whether the clipboard is on
 * (status 1).
 */
public class RemoteClipBoard extends IRemoteClipBoard$Stub {

	private IClipBoard mImpl;

	public RemoteClipBoard(IClipBoard impl) {
		mImpl = impl;
	}

	/**
	 * The entries are read on the clipboard's serial thread; this waits at most two seconds for
	 * them and answers 0 when they do not come.
	 */
	@Override
	public int getTotalCount() {
		IClipBoardDataManager dataManager = mImpl != null ? mImpl.getClipBoardDataManager() : null;
		if (dataManager == null) {
			return 0;
		}
		// An array so the callback can write the count; it stays 0 if no answer arrives.
		final int[] count = new int[1];
		final CountDownLatch latch = new CountDownLatch(1);
		dataManager.getAllData(new IClipBoardDataChangedListener() {
			@Override
			public void onFinish(List<String> items) {
				count[0] = items != null ? items.size() : 0;
				latch.countDown();
			}
		});
		try {
			// The result of await is ignored: on timeout the method answers with whatever count
			// holds, normally 0.
			latch.await(2, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set for the calling thread and answers with the count so
			// far.
			Thread.currentThread().interrupt();
		}
		return count[0];
	}

	@Override
	public boolean isShowClipBoard() {
		// Only status 1 counts as shown; any other status, or no impl, gives false.
		return mImpl != null && mImpl.getClipBoardStatus() == 1;
	}
}
