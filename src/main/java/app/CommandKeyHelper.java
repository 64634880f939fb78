package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Takes the command events of the input filter. It handles no command of its own, so process
 * reports every event as not consumed and the filter goes on with it.
 */
public class CommandKeyHelper {
    private final Context context;
    private final IImeShow imeShow;
    private final InputViewManager keyboardView;
    private final DefaultInputDataManager inputData;
    private AssistProcessService assistService;

    public CommandKeyHelper(Context context, IImeShow imeShow, InputViewManager keyboardView, DefaultInputDataManager inputData) {
        this.context = context;
        this.imeShow = imeShow;
        this.keyboardView = keyboardView;
        this.inputData = inputData;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public boolean process(int keyCode, int keyIndex, Object keyData) {
        return false;
    }
}
