/*
 * Data source observer that hands each deleted list to the presenter's removePictures, which
 * ignores null or empty lists and removes the rest one picture at a time.
 */
package app;

import com.iflytek.inputmethod.common.mvp.observer.DataDeleteObserver;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

class PictureDeleteObserver implements DataDeleteObserver<List<ExpPictureData>>
{
	final BasePresenterImpl	presenter;

	PictureDeleteObserver(BasePresenterImpl basePresenterImpl) {
		presenter = basePresenterImpl;
	}

	@Override
	public void onDelete(List<ExpPictureData> data)
	{
		onPicturesDeleted(data);
	}

	public void onPicturesDeleted(List<ExpPictureData> pics)
	{
		presenter.removePictures(pics);
	}
}
