/*
 * Delays an ad feature by a number of days taken from an A/B test. saveAbTestValue reads the test
 * value once, turns it into an absolute unlock time and stores it in RunConfig; it does not
 * overwrite a time already stored. shouldOpenAdBlc compares the current time with that stored
 * time.
 */
package com.iflytek.inputmethod.blc.constants;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;

public class UserRemainAdFactor
{
    private static final String TAG = "UserRemainAdFactor";

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;

    public static final String USER_REMAIN_AD_TEST = "user_remain_ad_factor";
    public static final String OPEN_AD_TIME = "open_ad_time";

    public static void saveAbTestValue(IABTest abTest)
    {
        if (abTest == null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "abtest is null");
            }
            return;
        }
        
        // -1 means nothing has been saved yet; any stored time, even one in the past, makes later
        // calls return early.
        if (RunConfig.getLong(OPEN_AD_TIME, -1) != -1)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "ad abtest value already saved");
            }
            return;
        }
        
        String testFactor = abTest.getValue(USER_REMAIN_AD_TEST);
        
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "user remain test gain test = " + testFactor);
        }
        
        if (!TextUtils.isEmpty(testFactor))
        {
            int day = 0;
            try
            {
                // A value that fails to parse leaves day at 0, so the stored time is now and the
                // ad opens at once.
                day = Integer.valueOf(testFactor);
            }
            catch (Exception e)
            {
            }
            
            // Example: a value of "3" stores now plus 3 × 86,400,000 = 259,200,000 ms. The product
            // is computed as a long because ONE_DAY_TIME is a long.
            RunConfig.setLong(OPEN_AD_TIME, day * ONE_DAY_TIME + System.currentTimeMillis());
        }
    }
    
    public static boolean shouldOpenAdBlc()
    {
        long openTime = RunConfig.getLong(OPEN_AD_TIME, 0);
        
        // With nothing stored, the default 0 is always in the past, so the ad is allowed; this is
        // also the case when the test value was empty, since nothing is saved then.
        return System.currentTimeMillis() >= openTime;
    }
}
