/*
 * Handler that forwards messages to a ClassDictDataManager held through a weak reference, so
 * messages are dropped once that reference is cleared. The what code picks the call: 1 passes a
 * dictionary list, 2 a ClassDictRequestState, 3 a single ClassDictInfo; other codes do nothing.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.lang.ref.WeakReference;
import java.util.List;

class ClassDictHandler extends Handler {
    WeakReference<ClassDictDataManager> ref;

    ClassDictHandler(ClassDictDataManager manager) {
        ref = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message message) {
        ClassDictDataManager manager = ref.get();
        if (manager != null) {
            switch (message.what) {
                case 1:
                    manager.setDictList((List) message.obj);
                    break;
                case 2:
                    manager.handleMoreResult((ClassDictRequestState) message.obj);
                    break;
                case 3:
                    manager.notifyDictLoaded((ClassDictInfo) message.obj);
            }

        }
    }
}
