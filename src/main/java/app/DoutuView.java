/*
 * View contract for a picture load view that adds showing a tip and selecting or removing a single
 * picture.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.IBaseLoadView;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

public interface DoutuView extends IBaseLoadView<DoutuPresenter, List<ExpPictureData>>
{
    void showTip(String text);
    void selectPicture(ExpPictureData picture);
    void removePicture(ExpPictureData picture);
}
