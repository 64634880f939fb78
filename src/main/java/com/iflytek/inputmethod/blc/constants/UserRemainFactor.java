/*
 * Assigns the user to one of five retention test cases from an A/B test value and keeps it in
 * RunConfig under user_remain_factor. saveTestCase parses the value, logs a stat event for the
 * case, stores it, and for two of the cases also sets a BlcConfig value. getUserRemainTestCase
 * reads the case back, with case 0 as the default. disableUserRemainTest resets the stored case to
 * 0 and sets a static flag that makes later saveTestCase calls do nothing for the life of the
 * process.
 */
package com.iflytek.inputmethod.blc.constants;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;

public class UserRemainFactor
{
    public static final String TAG = "UserRemainFactor";
    
    public static final String USER_REMAIN_TEST = "user_remain_factor";
    
    public static final int TEST_CASE_ORIGIN = 0;
    public static final int TEST_CASE_NO_SPLASH = 1;
    public static final int TEST_CASE_NO_AD = 2;
    public static final int TEST_CASE_INPUT_GUIDE = 3;
    public static final int TEST_CASE_SPEECH_GUIDE = 4;
    
    /**
     * Held only in memory, so it clears when the process restarts, while the case 0 written by
     * disableUserRemainTest stays stored.
     */
    private static boolean mIsTestDisable = false;
    
    public static void saveTestCase(IABTest abTest)
    {
        if (mIsTestDisable)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "save abTest value, but test is disabled");
            }
            
            return;
        }
        
        if (abTest == null)
        {
            // A missing A/B test falls back to the original case without logging a stat event.
            RunConfig.setInt(USER_REMAIN_TEST, TEST_CASE_ORIGIN);
            
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "user remain test gain abtest is null");
            }
            
            return;
        }
        
        String testFactor = abTest.getValue(USER_REMAIN_TEST);
        
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "user remain test gain test = " + testFactor);
        }
        
        if (TextUtils.isEmpty(testFactor))
        {
            RunConfig.setInt(USER_REMAIN_TEST, TEST_CASE_ORIGIN);
        }
        else
        {
            int testCaseInt = 0;
            try
            {
                // A non-numeric value leaves 0, the original case. A number outside 0..4 is still
                // stored as is, logs nothing in saveCollectionLog and changes no BlcConfig value.
                testCaseInt = Integer.valueOf(testFactor);
            }
            catch (Exception e)
            {
            }
            
            saveCollectionLog(testCaseInt);
            
            RunConfig.setInt(USER_REMAIN_TEST, testCaseInt);
            
            // Only the no-ad and speech-guide cases change BlcConfig; the other cases only store
            // the case number.
            if (testCaseInt == TEST_CASE_NO_AD)
            {
                BlcConfig.setConfigValue("110087", 0);
            }
            else if (testCaseInt == TEST_CASE_SPEECH_GUIDE)
            {
                BlcConfig.setConfigValue("110171", 1);
            }
        }
    }
    
    public final static void saveCollectionLog(int testCaseInt)
    {
        // Each known case sends one stat event with count 1; any other value sends nothing.
        switch (testCaseInt)
        {
            case TEST_CASE_ORIGIN:
                LogAgent.collectStatLog("1504", 1);
                break;
            case TEST_CASE_NO_SPLASH:
                LogAgent.collectStatLog("1500", 1);
                break;
            case TEST_CASE_NO_AD:
                LogAgent.collectStatLog("1501", 1);
                break;
            case TEST_CASE_INPUT_GUIDE:
                LogAgent.collectStatLog("1502", 1);
                break;
            case TEST_CASE_SPEECH_GUIDE:
                LogAgent.collectStatLog("1503", 1);
                break;
        }
    }
    
    public final static int getUserRemainTestCase()
    {
        return RunConfig.getInt(USER_REMAIN_TEST, TEST_CASE_ORIGIN);
    }
    
    /**
     * Once this runs, saveTestCase returns early for the rest of the process, so the reset to case
     * 0 stays in place until a restart.
     */
    public final static void disableUserRemainTest()
    {
        mIsTestDisable = true;
        
        RunConfig.setInt(USER_REMAIN_TEST, TEST_CASE_ORIGIN);
        
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "disable user remain factor test!");
        }
    }
}
