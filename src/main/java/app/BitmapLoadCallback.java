/*
 * Turns an image-load result into a drawable callback keyed by id. A non-null bitmap is wrapped
 * first in a BitmapDrawable built with the manager's context, then in a MyBitmapDrawable. A null
 * bitmap, a null wrapper or a load error all yield null. Every path reports the key given at
 * construction, not the id the loader passes, and passes false as the flag.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class BitmapLoadCallback
    implements OnImageLoadResultListener
{
    final DefaultInputDataManager controller;
    final OnIdFinishListener listener;
    final String key;

    BitmapLoadCallback(DefaultInputDataManager defaultinputdatamanager, OnIdFinishListener onidfinishlistener, String s)
    {
        controller = defaultinputdatamanager;
        listener = onidfinishlistener;
        key = s;
    }

    @Override
    public void onFinish(String s, Bitmap bitmap)
    {
        if(bitmap == null)
        {
            listener.onFinish(key, false, null);
        } else
        {
            BitmapDrawable bitmapdrawable = BitmapUtils.createBitmapDrawable(controller.context, bitmap);
            if(bitmapdrawable == null)
            {
                listener.onFinish(key, false, null);
            } else
            {
                MyBitmapDrawable mybitmapdrawable = new MyBitmapDrawable(bitmapdrawable);
                listener.onFinish(key, false, mybitmapdrawable);
            }
        }
    }

    @Override
    public void onError(String s, int i)
    {
        // The error code is not passed on, so the listener sees the same null result as for a
        // missing bitmap.
        listener.onFinish(key, false, null);
    }
}
