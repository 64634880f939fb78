/*
 * Data source observer that forwards each added picture to the presenter's addPicture, which
 * passes it to the view's onPictureAdded.
 */
package app;

import com.iflytek.inputmethod.common.mvp.observer.DataAddObserver;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

class PictureAddObserver implements DataAddObserver<ExpPictureData>
{
	final BasePresenterImpl	presenter;

	PictureAddObserver(BasePresenterImpl basePresenterImpl) {
		presenter = basePresenterImpl;
	}

	@Override
	public void onAdd(ExpPictureData data)
	{
		onPictureAdded(data);
	}

	public void onPictureAdded(ExpPictureData pic)
	{
		presenter.addPicture(pic);
	}
}
