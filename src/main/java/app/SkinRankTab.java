/*
 * Tab page for skin ranking that builds one SkinRecommendSubView and forwards view, lifecycle and
 * intent calls to it. It gives the tab host its view type and title data, and it logs a statistic
 * each time it handles an intent.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class SkinRankTab implements SubView
{
    private SkinRecommendSubView contentPage;

    private AssistProcessService assistService;

    private BundleContext bundleContext;
    

    Context context;

    private IMainProcess mainProcess;
    
    public SkinRankTab(Context context, SettingViewController callback, AssistProcessService asssistService,
            final IMainProcess mainProcess, BundleContext bundleContext, IndexListener listener)
    {
        final Context themeContext = context;
        this.context = themeContext;
        assistService = asssistService;
        this.bundleContext = bundleContext;
        // Only the index listener and the numeric arguments set this page apart from the one
        // SkinRecommendTab builds.
        contentPage = new SkinRecommendSubView(themeContext, 6104L, callback,
                2, bundleContext,
                asssistService, mainProcess, listener);
    }

    /**
     * Stores the process in this tab only; the page keeps the one passed at construction.
     */
    public void setMainProcess(IMainProcess mainProcess)
    {
        this.mainProcess = mainProcess;
    }

    public void setAssistService(AssistProcessService asssistService)
    {
        this.assistService = asssistService;
        contentPage.setAssistService(asssistService);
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

    @Override
    public void onNewIntent(Intent intent)
    {
        contentPage.onNewIntent(intent);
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

    /**
     * Differs from SkinRecommendTab's 1810, which tells the two tabs apart.
     */
    @Override
    public int getViewType()
    {
        return 1811;
    }

    /**
     * Builds new title data on each call, and that object looks up its title when asked.
     */
    @Override
    public TitleData getTitleData()
    {
        return new SkinRankTabInfo(this);
    }

    @Override
    public void setState2(int state)
    {
        
    }

    /**
     * Shows the page for the intent, runs onShow as if the user had chosen the tab, then records
     * stat "1043" once.
     */
    @Override
    public void handleIntent(Intent intent)
    {
        contentPage.show(intent);
        contentPage.onShow(intent, true);
        LogAgent.collectStatLog("1043", 1);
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
