/*
 * Receives the result of loading a plugin menu image and answers the listener with the key and
 * flag captured at construction. On success the bitmap is wrapped into a drawable and tinted with
 * the menu's convert-style colors when there are any. On error the listener gets a null drawable.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseIntArray;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class MenuImageLoadCallback implements OnImageLoadResultListener {
    
    final PluginMenuImageLoader owner;
    final OnIdFinishListener listener;
    final String key;
    final boolean flag;
    
    MenuImageLoadCallback(PluginMenuImageLoader owner, OnIdFinishListener listener, String key, boolean flag) {
        this.owner = owner;
        this.listener = listener;
        this.key = key;
        this.flag = flag;
    }
    
    @Override
    public void onFinish(String param, Bitmap bitmap) {
        BitmapDrawable bDraw = BitmapUtils.createBitmapDrawable(owner.host.context, bitmap);
        MyBitmapDrawable drawable = new MyBitmapDrawable(bDraw);
        MultiColorDrawable menuDraw = owner.host.host.getMenu().getMenuConvertStyle();
        // The color filter is applied only if the style exists and its color array is non-empty;
        // otherwise the drawable keeps its bitmap colors.
        if (menuDraw != null) {
            SparseIntArray array = menuDraw.getAllColors();
            if (array != null && array.size() > 0) {
                drawable.setColorFilter(array);
            }
        }
        listener.onFinish(key, flag, drawable);
    }
    
    @Override
    public void onError(String param, int errCode) {
        listener.onFinish(key, flag, null);
    }
}
