/*
 * Receives messages for a CustomCandPage and acts on them only while the page is not destroyed.
 * Because dispatchMessage is overridden, every message goes through this switch.
 */
package app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

class CustomCandHandler2 extends Handler
{

    
    final CustomCandPage page;
    /**
     * <p>Constructor for CustomCandHandler2.</p>
     *
     * @param customCandPage a {@link app.CustomCandPage} object.
     */
    CustomCandHandler2(CustomCandPage customCandPage)
    {
        this.page = customCandPage;
    }
    
    @Override
    public void dispatchMessage(Message msg)
    {
        if (!page.isDestroyed())
        {
            switch (msg.what)
            {
                // what 1 carries loaded CustomCandData in obj and hands it to the page's
                // refreshData.
                case 1:
                    CustomCandPage.accessRefreshData(page, (CustomCandData) msg.obj);
                    break;
                case 2:
                    // Clearing needReload makes the next onPause neither show its toast nor push
                    // candData to the main process.
                    page.needReload = false;
                    
                    Bundle args = new Bundle();
                    args.putString("try_skin_type",
                            "try_skin_type_custom");
                    SettingLauncher.launch(page.context, args, 8960);
                    break;
                default:
                    break;
            }
        }
    }
}
