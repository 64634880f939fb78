/*
 * Receives expression picture changes: the whole loaded list, one added picture, or a list of
 * removed pictures.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

public interface ExpPictureListener2 {
    void onPicturesLoaded(List<ExpPictureData> pictures);
    
    void onPictureAdded(ExpPictureData expPicture);
    
    void onPicturesRemoved(List<ExpPictureData> removedList);
}
