/*
 * Routes collect results to the listener stored under the key in tagListeners, then notifies the
 * view and removes the key. Success calls showEmpty, and failure shows the collect-fail message as
 * a tip. tagListeners must be non-null.
 */
package app;

class TagOperationListener implements TagLoadListener
{
	final BasePresenterImpl	presenter;

	TagOperationListener(BasePresenterImpl basePresenterImpl) {
		presenter = basePresenterImpl;
	}

	@Override
	public void onCollectSuccess(String key)
	{
		TagLoadListener tagLoadListener = presenter.tagListeners.get(key);
		if(tagLoadListener != null)
		{
			tagLoadListener.onCollectSuccess(key);
		}
		presenter.view.showEmpty();
		presenter.tagListeners.remove(key);
	}

	@Override
	public void onCollectFailed(String key)
	{
		TagLoadListener tagLoadListener = presenter.tagListeners.get(key);
		if(tagLoadListener != null)
		{
			tagLoadListener.onCollectFailed(key);
		}
		presenter.view.onPictureFailed(presenter.messages.getCollectFailTip());
		presenter.tagListeners.remove(key);
	}
}
