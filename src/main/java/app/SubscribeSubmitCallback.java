/*
 * Navigates back from the subscribe page once the subscription update succeeds. On error nothing
 * happens, and the page stays open for another try.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkResponse;
import com.iflytek.inputmethod.blc.pb.INetworkCallback;

class SubscribeSubmitCallback implements INetworkCallback {
	final SkinSubscribeView owner;

	SubscribeSubmitCallback(SkinSubscribeView skinSubscribeView) {
		this.owner = skinSubscribeView;
	}

	@Override
	public void onNetworkResponse(NetworkResponse response) {
		owner.callback.goBack(null);
	}

	@Override
	public void onNetworkError(NetworkResponse response) {
		return;
	}
}
