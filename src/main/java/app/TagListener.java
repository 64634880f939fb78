/*
 * Download callback: on success it passes the path to the view's onPictureMarked; cancel is
 * ignored.
 */
package app;

class TagListener implements DownloadListener2
{
	final BasePresenterImpl	presenter;

	TagListener(BasePresenterImpl basePresenterImpl) {
		presenter = basePresenterImpl;
	}

	@Override
	public void onSuccess(String path)
	{
		presenter.view.onPictureMarked(path);
	}

	@Override
	public void onCancel()
	{
	}
}
