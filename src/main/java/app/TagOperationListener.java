package app;

class TagOperationListener implements TagLoadListener
{
	final BasePresenterImpl	presenter;

	TagOperationListener(BasePresenterImpl basePresenterImpl) {
		presenter = basePresenterImpl;
	}

	/**
	 * Notifies the listener registered for the key, then the view, then drops the key.
	 * tagListeners must be set before any callback arrives.
	 */
	@Override
	public void onSuccess(String key)
	{
		TagLoadListener tagLoadListener = presenter.tagListeners.get(key);
		if(tagLoadListener != null)
		{
			tagLoadListener.onSuccess(key);
		}
		presenter.view.showEmpty();
		presenter.tagListeners.remove(key);
	}

	@Override
	public void onError(String key)
	{
		TagLoadListener tagLoadListener = presenter.tagListeners.get(key);
		if(tagLoadListener != null)
		{
			tagLoadListener.onError(key);
		}
		presenter.view.onPictureFailed(presenter.messages.getCollectFailTip());
		presenter.tagListeners.remove(key);
	}
}
