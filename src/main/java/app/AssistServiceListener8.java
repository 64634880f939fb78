/*
 * Connects the page to the assist process service. On connection it stores the service on the page
 * and starts loading downloads, unless the page is already destroyed. Disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener8 implements BundleServiceListener
{
    final DownloadListPage page;

    AssistServiceListener8(DownloadListPage page)
    {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int status)
    {
        if (page.isDestroyed())
        {
            return;
        }
        // Stored first, because loadDownloads does nothing while assistService is null.
        page.assistService = (AssistProcessService) service;
        page.loadDownloads();
    }

    @Override
    public void onServiceDisconnected(String name, int status)
    {
    }
}
