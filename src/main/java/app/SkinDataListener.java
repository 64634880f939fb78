/*
 * Receives each loaded skin record with an int code, and state changes.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.entities.BaseSkinData;

public interface SkinDataListener {

    void onSkinDataLoaded(int i, BaseSkinData baseSkinData);

    void onStateChanged(int i);
}
