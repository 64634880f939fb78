/*
 * Hands the connected main process service to a CustomCandPage unless the page is destroyed. It
 * clears finishListener so that loadData registers a new one with this service before loading;
 * disconnects are ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class CustomCandServiceListener implements BundleServiceListener
{

    
    final CustomCandPage page;
    /**
     * <p>Constructor for CustomCandServiceListener.</p>
     *
     * @param customCandPage a {@link app.CustomCandPage} object.
     */
    CustomCandServiceListener(CustomCandPage customCandPage)
    {
        this.page = customCandPage;
    }
    
    @Override
    public void onServiceDisconnected(String serviceName, int requestCode)
    {
    }
    
    @Override
    public void onServiceConnected(String serviceName, Object service, int requestCode)
    {
        if (!page.isDestroyed())
        {
            page.mainProcess = (IMainProcess) service;
            page.finishListener = null;
            page.loadData();
        }
    }
}
