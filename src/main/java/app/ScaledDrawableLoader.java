/*
 * Loads a key's preview drawable on demand. It fetches the owning builder's style drawable, scales
 * it by the factor given at construction, and reports it to the listener, even when it is null.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class ScaledDrawableLoader implements ImageGetterListener {

    final float scale;
    final KeyItemBuilder owner;
    ScaledDrawableLoader(KeyItemBuilder owner, float scale) {
        this.owner = owner;
        this.scale = scale;
    }

   @Override
    public void loadDrawable(String languageCode, boolean loadAll, OnIdFinishListener<AbsDrawable> listener) {
        AbsDrawable drawable = owner.style.getDrawable(-1, -1, false);
        if (drawable != null) {
            drawable.scale(scale);
        }
        listener.onFinish(languageCode, loadAll, drawable);
    }
}
