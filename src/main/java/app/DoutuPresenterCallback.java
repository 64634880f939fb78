/*
 * Download listener for DoutuPagePresenter.selectPicture. Completion does nothing, and an error
 * message is shown as a tip on the presenter's view.
 */
package app;

class DoutuPresenterCallback implements DownloadListener2 {

    final DoutuPagePresenter presenter;

    DoutuPresenterCallback(DoutuPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDownloadFinish() {

    }

    @Override
    public void onDownloadError(String error) {
        presenter.view.showTip(error);
    }
}
