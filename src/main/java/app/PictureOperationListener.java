package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

/**
 * Told whether removing one expression picture succeeded.
 */
public interface PictureOperationListener {

    /**
     * Each call carries the picture the removal was asked for, so one listener can serve several
     * removals.
     */
    void onRemoveSuccess(ExpPictureData picture);

    void onRemoveFailed(ExpPictureData picture);
}
