package com.iflytek.viafly.mmp;

import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.main.services.IRemoteIme;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;

/**
 * Holds what the web page of an MmpBaseActivity shares with the keyboard side: the remote IME, the
 * integral manager and the last integral task data. Actions it does not know are left to the
 * caller (null result).
 */
public class MmpShareBridge
{
    /**
     * Null until the page side sets it; every getter here returns whatever was last set, or null.
     */
    private IRemoteIme remoteIme;
    private IntegralManager integralManager;
    private String integralData;
    private String integralRecentTime;

    public void setRemoteIme(IRemoteIme remoteIme)
    {
        this.remoteIme = remoteIme;
    }

    public IRemoteIme getRemoteIme()
    {
        return remoteIme;
    }

    public void setIntegralManager(IntegralManager integralManager)
    {
        this.integralManager = integralManager;
    }

    public IntegralManager getIntegralManager()
    {
        return integralManager;
    }

    /**
     * Data and time are always replaced together, so getIntegralRecentTime always belongs to the
     * last getIntegralData.
     */
    public void setIntegralData(String data, String recentTime)
    {
        this.integralData = data;
        this.integralRecentTime = recentTime;
    }

    public String getIntegralData()
    {
        return integralData;
    }

    public String getIntegralRecentTime()
    {
        return integralRecentTime;
    }

    /**
     * A long press on the page is not consumed here, so the web view handles it as usual.
     */
    public boolean handleImageClick()
    {
        return false;
    }

    /**
     * Null means the action is not handled here and is left to the caller.
     */
    public ComponentsResult handleAction(String action, String args)
    {
        return null;
    }
}
