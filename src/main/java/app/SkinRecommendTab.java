/*
 * Tab page for recommended skins that builds one SkinRecommendSubView and forwards view and
 * lifecycle calls to it. Intents that arrive through onNewIntent are ignored. handleIntent shows
 * the page and records a statistic.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class SkinRecommendTab implements SubView
{
    private SkinRecommendSubView contentPage;

    private AssistProcessService assistService;

    Context context;

    private IMainProcess mainProcess;

    private BundleContext bundleContext;
    
    public SkinRecommendTab(Context context, SettingViewController callback, AssistProcessService service, final IMainProcess mainProcess, BundleContext bundleContext)
    {
    	this.context = context;

        assistService = service;

        this.mainProcess = mainProcess;

        this.bundleContext = bundleContext;

        // The null argument leaves this page without an index listener, unlike the page
        // SkinRankTab builds.
        contentPage = new SkinRecommendSubView(this.context, 400L, callback,
                1, this.bundleContext, service, mainProcess, null);
    }

    /**
     * Replaces the stored process here only; the page keeps the one given at construction.
     */
    public void setMainProcess(IMainProcess mainProcess)
    {
        this.mainProcess = mainProcess;
    }

    /**
     * Passes the new service on to the page as well, so the tab and the page stay in step.
     */
    public void setAssistService(AssistProcessService service)
    {
        assistService = service;
        contentPage.setAssistService(service);
    }

    @Override
    public View getView()
    {
        return contentPage.getView();
    }

    @Override
    public void onShow(Intent intent, boolean fromUser)
    {
        contentPage.onShow(intent, fromUser);
    }

    /**
     * Does nothing, unlike SkinRankTab, which forwards new intents to its page.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
    }

    @Override
    public void onPause()
    {
        contentPage.onPause();
    }

    @Override
    public void onDestroy()
    {
        contentPage.onDestroy();
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults)
    {
    }
    
    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
    }

    @Override
    public int getViewType()
    {
        return 1810;
    }

    @Override
    public TitleData getTitleData()
    {
        return new SkinRecommendTabInfo(this);
    }

    @Override
    public void setState2(int state)
    {
        
    }

    @Override
    public void handleIntent(Intent intent)
    {
        // Shows the page for the intent, runs onShow as if the user had chosen the tab, then
        // records stat "1042" once.
        contentPage.show(intent);
        contentPage.onShow(intent, true);
        
        LogAgent.collectStatLog("1042", 1);
    }

    /**
     * Deselecting the tab pauses the page, just as onPause does.
     */
    @Override
    public void onDeselected()
    {
        contentPage.onPause();
    }
}
