/*
 * Maps service connect and disconnect events, by service class name, onto the manager. The
 * main-process service is bound or cleared, and the assist service is bound or has its services
 * cleared. Names of any other service are ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class ServiceConnectionListener2 implements BundleServiceListener {

    final FontManagerImpl manager;

    ServiceConnectionListener2(FontManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flags) {
        // The service object is cast only after its name matches, so each cast fits the interface
        // named.
        if (IMainProcess.class.getName().equals(name)) {
            manager.bindMainProcess((IMainProcess) service);
        } else if (AssistProcessService.class.getName().equals(name)) {
            manager.bindAssistService((AssistProcessService) service);
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flags) {
        if (IMainProcess.class.getName().equals(name)) {
            manager.clearMainProcess();
        } else if (AssistProcessService.class.getName().equals(name)) {
            // Losing the assist service calls clearServices, not a method named for the assist
            // service alone.
            manager.clearServices();
        }
    }
}
