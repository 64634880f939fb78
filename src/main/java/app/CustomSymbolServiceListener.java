/*
 * Receives both services bound by a CustomSymbolSettingsPage and stores each in the page field
 * matching its class name; any other name is ignored. Disconnects change nothing, so the
 * references remain until the page's onDestroy clears them.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class CustomSymbolServiceListener implements BundleServiceListener
{

    
    final CustomSymbolSettingsPage page;
    /**
     * <p>Constructor for CustomSymbolServiceListener.</p>
     *
     * @param customSymbolSettingsPage a {@link app.CustomSymbolSettingsPage} object.
     */
    CustomSymbolServiceListener(CustomSymbolSettingsPage customSymbolSettingsPage)
    {
        this.page = customSymbolSettingsPage;
    }
    
    @Override
    public void onServiceDisconnected(String serviceName, int requestCode)
    {
    }
    
    @Override
    public void onServiceConnected(String serviceName, Object service, int requestCode)
    {
        // Compares against the bound class names because one listener instance is shared by both
        // bindService calls.
        if (IMainProcess.class.getName().equals(serviceName))
        {
            page.mainProcess = (IMainProcess) service;
        }
        else if (AssistProcessService.class.getName().equals(serviceName))
        {
            page.assistService = (AssistProcessService) service;
        }
    }
}
