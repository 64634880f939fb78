/*
 * Image getter that ignores which drawable is asked for and answers every request at once with the
 * manager's superscript drawable, echoing the caller's id and flag.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class DrawableLoader
    implements ImageGetterListener
{
    final DefaultInputDataManager controller;

    DrawableLoader(DefaultInputDataManager defaultinputdatamanager)
    {
        controller = defaultinputdatamanager;
    }

    @Override
    public void loadDrawable(String s, boolean flag, OnIdFinishListener<AbsDrawable> onidfinishlistener)
    {
        // A null listener is skipped, so nothing is fetched.
        if(onidfinishlistener != null)
            onidfinishlistener.onFinish(s, flag, controller.noticeHelper.getSuperscriptDrawable());
    }
}
