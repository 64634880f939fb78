/*
 * Callbacks for a loaded local skin tagged with an int, and for a found skin string.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;

public interface LocalSkinListener {

    void onLocalSkinLoaded(int i, LocalSkinData localSkinData);

    void onSkinFound(String str);
}
