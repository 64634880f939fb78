/*
 * Callback for loading local skins, with a prepare hook, a hook that receives LocalSkinData and a
 * finish hook.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;

public interface LocalSkinCallback {

	void onSkinLoaded(LocalSkinData data);
	
	void onPrepare();
	
	void onFinish();
	
}
