/*
 * Task that, when run, binds the assist process service by class name through the FIGI bundle
 * context, using RequestManager's shared service listener for connection callbacks.
 */
package app;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.common.directboot.Task;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

public final class BindAssistServiceTask extends Task {
    public BindAssistServiceTask(String name) {
        super(name);
    }

    @Override
    public void run() {
        FIGI.getBundleContext().bindService(AssistProcessService.class.getName(), RequestManager.mAssistServiceListener);
    }
}
