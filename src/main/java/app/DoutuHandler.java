/*
 * Moves DoutuDataManager's background results onto the main thread. Code 1 means load finished, 2
 * an install result, 3 a picture added and 4 pictures removed; each is dispatched to the matching
 * manager method.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

class DoutuHandler extends Handler
{
    /**
     * A weak reference, so pending messages do not keep the manager alive; messages that arrive
     * after it is collected are dropped.
     */
    private WeakReference<DoutuDataManager> managerRef;

    DoutuHandler(DoutuDataManager manager)
    {
        super(Looper.getMainLooper());
        managerRef = new WeakReference<>(manager);
    }

    public void handleMessage(Message msg)
    {
        DoutuDataManager manager = managerRef.get();
        if(manager != null)
            switch(msg.what)
            {
                case 1: // '\001'
                    manager.onLoaded((List)msg.obj);
                    break;

                case 3: // '\003'
                    manager.cachePicture((EmojiPictureInfo)msg.obj);
                    break;

                case 2: // '\002'
                    manager.notifyInstallFinish((ImeInstallRequest)msg.obj);
                    break;

                case 4: // '\004'
                    List<EmojiPictureInfo> data = (List)msg.obj;
                    manager.notifyPicturesRemoved(data);
                    break;
            }
    }
}
