/*
 * Load callback that casts a successful result to a picture list and passes it to the presenter's
 * view through showPictures; the isSDCard flag and failures are ignored.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

class DoutuLoadCallback implements LoadCallback
{
	final BasePresenterImpl	presenter;

	DoutuLoadCallback(BasePresenterImpl p) {
		presenter = p;
	}

	@Override
	public void onLoadSuccess(Object result, boolean isSDCard) {
		onDataLoaded((List<ExpPictureData>) result, isSDCard);
	}

	public void onDataLoaded(List<ExpPictureData> data, boolean isSDCard) {
		presenter.view.showPictures(data);
	}

	@Override
	public void onLoadFail()
	{
	}
}
