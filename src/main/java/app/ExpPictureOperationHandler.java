/*
 * Only the load finish callback does anything: it replaces presenter.expPictures with the
 * delivered list, which getCount uses for type 9, and counts as one finished load toward the six
 * that notifyIfReady needs.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;

import java.util.List;

/**
 * Handles exp picture load.
 */

class ExpPictureOperationHandler implements OnExpPictureOperationListener {

    final AbstractBackupPresenter presenter;

    ExpPictureOperationHandler(AbstractBackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onExpPictureAdd(ExpPictureData expPictureData) {

    }

    @Override
    public void onExpPictureDelete(List<ExpPictureData> list, int i) {

    }

    @Override
    public void onExpPictureLoadFinish(List<ExpPictureData> list) {
        presenter.expPictures = list;
        AbstractBackupPresenter.incrementLoadCount(presenter);
        presenter.notifyIfReady();
    }
}
