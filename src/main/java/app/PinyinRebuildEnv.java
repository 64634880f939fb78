package app;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * What a pinyin rebuild works with: the editor, the decoder and their services.
 */
public class PinyinRebuildEnv {
    final InputStateSource inputConnection;
    final IImeShow imeShow;
    final SmartDecode smartDecode;
    final DefaultInputDataManager inputData;
    final AssistProcessService assistService;
    final IRemoteContactManager remoteContactManager;

    /**
     * Holds references only. The fields are package-private so the rebuild code reads them
     * directly; the rebuilder does nothing when inputConnection is null.
     */
    public PinyinRebuildEnv(InputStateSource inputConnection, IImeShow imeShow, SmartDecode smartDecode,
                            DefaultInputDataManager inputData, AssistProcessService assistService,
                            IRemoteContactManager remoteContactManager) {
        this.inputConnection = inputConnection;
        this.imeShow = imeShow;
        this.smartDecode = smartDecode;
        this.inputData = inputData;
        this.assistService = assistService;
        this.remoteContactManager = remoteContactManager;
    }
}
