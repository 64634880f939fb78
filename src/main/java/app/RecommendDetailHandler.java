/*
 * Applies load results and install events to the page's views on the thread that created the page,
 * and drops every message once the page is destroyed.
 */
package app;

import android.os.Handler;
import android.os.Message;

class RecommendDetailHandler extends Handler
{
    final RecommendDetailPage page;
    RecommendDetailHandler(RecommendDetailPage page)
    {
        this.page = page;
    }

    // 0: detail loaded, 2: a package was installed, anything else: loading failed
    @Override
    public void handleMessage(Message msg)
    {
        if(!page.isDestroyed())
        {
            if (msg.what == 0)
            {
                page.showContent();
            }
            else if(msg.what == 2)
            {
                String packageName = (String) msg.obj;
                
                // Only an added package matching the shown app sets state 6, which onClick treats
                // as launchable, so the button switches to opening the app.
                if(page.recommendInfo != null && page.recommendInfo.getPkgName().equals(packageName))
                {
                    page.recommendInfo.setState(6);
                    AppButtonHelper.refreshButton(page.context, page.recommendInfo, page.installButton);
                }
            }
            else
            {
                page.showLoadError();
            }
        }
    }
}
