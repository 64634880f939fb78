/*
 * Abstract base that passes a context and a DecodeResult2 engine state up to BaseHcrComponent,
 * with prepareDecoder as its only abstract method. Every other method it declares or overrides
 * here has an empty body or a constant result: startDecode returns false and getType returns 0. A
 * subclass therefore gets no-op defaults and overrides only the calls it handles.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.smart.api.decoder.HcrDecode;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.interfaces.HcrSettings;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

@SuppressWarnings("all")
public abstract class BaseHcrDecoder extends BaseHcrComponent
        implements DecodeResultListener, HcrDecode, HcrSettings {

    public BaseHcrDecoder(Context context, DecodeResult2 engineState) {
        super(context, engineState);
    }

    public abstract void prepareDecoder();

    @Override
    public void inputPoint(int x, int y, int enable) {

    }

    public void reset3() {

    }

    public boolean startDecode(SmartDecodeCallback callback, LanguageModel model) {
        return false;
    }

    public void setInputLogger(InputLogger logger) {

    }

    @Override
    public void hcrEngineModeChange() {

    }

    @Override
    public void setWritingArea(int x, int y, int width, int height) {

    }

    @Override
    public void setGestureEnable(boolean enable) {

    }

    @Override
    public void updateAndsaveLearDict() {

    }

    @Override
    public void resumeRelearn() {

    }

    @Override
    public void pauseRelearn() {

    }

    @Override
    public void setRecogManner(int mode) {

    }

    @Override
    protected int getType() {
        return 0;
    }
}
