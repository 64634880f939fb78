/*
 * Implements the remote language-operation callback interface and keeps a reference to the edit
 * activity. asBinder returns null. The switch, add, remove, update and progress callbacks all have
 * empty bodies, so every event delivered to this object has no effect.
 */
package app;

import android.os.IBinder;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.view.language.view.LanguageEditActivity;

import java.util.Map;

public class LanguageOpCallBack implements ILanguageOpRemoteCallBack {
    @Override
    public IBinder asBinder() {
        return null;
    }

    public LanguageOpCallBack(LanguageEditActivity activity) {
        this.activity = activity;
    }
    final LanguageEditActivity activity;
    @Override
    public void onSwitchCallBack(String pkg, int event, Map para) {
    }

    public void onAddCallBack(LanguageInfo data, String pkg, int event, Map para) {

    }
    public void onRemoveCallBack(LanguageInfo data, String packageName, int event, Map map) {

    }
    public void onUpdateCallBack(LanguageInfo data, String pkg, int event, Map para) {

    }

    @Override
    public void onProgress(String pkg, int progress) {

    }
}
