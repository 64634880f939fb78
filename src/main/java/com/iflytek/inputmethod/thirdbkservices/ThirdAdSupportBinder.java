/*
 * Remote ad-support binder that reports every ad position as unsupported; the activator passed to
 * its constructor is not kept.
 */
package com.iflytek.inputmethod.thirdbkservices;

import com.iflytek.inputmethod.depend.ad.IThirdAdSupportBinder;

class ThirdAdSupportBinder extends IThirdAdSupportBinder.Stub
{
    ThirdAdSupportBinder(BundleActivatorImpl activatorImpl)
    {
    }
    
    @Override
    public boolean isThirdAdSupported(int adPosition)
    {
        return false;
    }
}
