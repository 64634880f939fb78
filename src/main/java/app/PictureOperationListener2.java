/*
 * Routes picture removal results to the listener registered for that picture in the presenter's
 * pictureListeners, then updates the view and drops the entry. Each registered listener therefore
 * hears at most one outcome.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

class PictureOperationListener2 implements PictureOperationListener
{
	final BasePresenterImpl	presenter;

	PictureOperationListener2(BasePresenterImpl basePresenterImpl) {
		presenter = basePresenterImpl;
	}

	@Override
	public void onRemoveSuccess(ExpPictureData exp)
	{
		PictureOperationListener pictureOperationListener = presenter.pictureListeners.get(exp);
		if(pictureOperationListener != null)
		{
			pictureOperationListener.onRemoveSuccess(exp);
		}
		presenter.view.hideLoading();
		presenter.pictureListeners.remove(exp);
	}

	@Override
	public void onRemoveFailed(ExpPictureData exp)
	{
		PictureOperationListener pictureOperationListener = presenter.pictureListeners.get(exp);
		if(pictureOperationListener != null)
		{
			pictureOperationListener.onRemoveFailed(exp);
		}
		// On failure, the remove-fail message is shown as a tip.
		presenter.view.onPictureUpdated(presenter.messages.getRemoveFailTip());
		presenter.pictureListeners.remove(exp);
	}
}
