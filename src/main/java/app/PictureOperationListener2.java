package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

class PictureOperationListener2 implements PictureOperationListener
{
	final BasePresenterImpl	presenter;

	PictureOperationListener2(BasePresenterImpl basePresenterImpl) {
		presenter = basePresenterImpl;
	}

	/**
	 * Lookups go through Map.get, so they rely on ExpPictureData equals and hashCode.
	 */
	@Override
	public void onSuccess(ExpPictureData exp)
	{
		PictureOperationListener pictureOperationListener = presenter.pictureListeners.get(exp);
		if(pictureOperationListener != null)
		{
			pictureOperationListener.onSuccess(exp);
		}
		presenter.view.hideLoading();
		// The entry is dropped after both success and error, so each picture is notified at most
		// once.
		presenter.pictureListeners.remove(exp);
	}

	@Override
	public void onError(ExpPictureData exp)
	{
		PictureOperationListener pictureOperationListener = presenter.pictureListeners.get(exp);
		if(pictureOperationListener != null)
		{
			pictureOperationListener.onError(exp);
		}
		// On error, the view shows the remove-fail tip.
		presenter.view.onPictureUpdated(presenter.messages.getRemoveFailTip());
		presenter.pictureListeners.remove(exp);
	}
}
