/*
 * Passes the loaded category list to showCategories, which ignores a null list. Network errors are
 * dropped, which leaves the grid and the button as they were.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkResponse;
import com.iflytek.inputmethod.blc.pb.INetworkCallback;
import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

import java.util.List;

class SubscribeDataCallback implements INetworkCallback {
	final SkinSubscribeView owner;

	SubscribeDataCallback(SkinSubscribeView skinSubscribeView) {
		this.owner = skinSubscribeView;
	}

	@Override
	public void onNetworkResponse(NetworkResponse response) {
		// Unchecked cast: the response data is taken to be the category list.
		List<SkinSubscribeCategoryData> data = (List<SkinSubscribeCategoryData>) response.getData();
		owner.showCategories(data);
	}

	@Override
	public void onNetworkError(NetworkResponse response) {
		return;
	}
}
