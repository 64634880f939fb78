package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

/**
 * Told whether an operation on one expression picture (collecting or removing it) succeeded.
 */
public interface PictureOperationListener {

    void onSuccess(ExpPictureData picture);

    void onError(ExpPictureData picture);
}
