/*
 * Image getter bound to one picture URL: each request goes to the manager's loadImageDrawable with
 * the requested id, that stored URL and the caller's listener, and the boolean flag is dropped.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class PicUrlDrawableLoader
    implements ImageGetterListener
{
    final MenuDataProvider provider;
    final String picUrl;

    PicUrlDrawableLoader(MenuDataProvider menuDataProvider, String s)
    {
        provider = menuDataProvider;
        picUrl = s;
    }

    @Override
    public void loadDrawable(String id, boolean flag, OnIdFinishListener<AbsDrawable> onIdFinishListener)
    {
        provider.controller.loadImageDrawable(id, picUrl, onIdFinishListener);
    }
}
