/*
 * Presenter contract that adds picture loading and selection to the base presenter.
 */
package app;

import com.iflytek.inputmethod.common.mvp.BasePresenter;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

public interface DoutuPresenter extends BasePresenter
{
    void loadPictures();
    void selectPicture(ExpPictureData picture);
}
