package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Takes the command events (type 12) of the input filter: the emoticon and expression panels'
 * actions, carried out by the emoticon action handler on the keyboard's view and input data.
 */
public class CommandKeyHelper extends EmoticonActionHandler {

    public CommandKeyHelper(Context context, IImeShow imeShow, InputViewManager keyboardView, DefaultInputDataManager inputData) {
        super(context, imeShow, keyboardView, inputData);
    }

    /**
     * Returns handleAction's answer, so true means the command was taken. keyIndex and keyData are
     * passed on unchanged.
     */
    public boolean process(int keyCode, int keyIndex, Object keyData) {
        return handleAction(keyCode, keyIndex, keyData);
    }
}
