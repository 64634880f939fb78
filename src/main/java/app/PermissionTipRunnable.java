/*
 * Waits for the guide's target to come to the front, then opens the permission tip screen with the
 * prompt text. It polls isPackageForeground every 100 ms and gives up after eleven waits. The tip
 * starts PermissionTipActivity on the launcher's context, with the text in the TIPS_INTENT_EXTRA
 * extra.
 */
package app;

import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.permission.PermissionTipActivity;

class PermissionTipRunnable implements Runnable
{
    final PermissionGuideLauncher guideLauncher;
    /**
     * Receives the activity class name that launchGuide chose, which isPackageForeground matches
     * against the top activity.
     */
    final String packageName;
    final String tipText;

    PermissionTipRunnable(final PermissionGuideLauncher guideLauncher, final String packageName, final String tipText)
    {
        this.guideLauncher = guideLauncher;
        this.packageName = packageName;
        this.tipText = tipText;
    }

    @Override
    public void run()
    {
        int timer = 0;
        while (!guideLauncher.isPackageForeground(packageName))
        {
            // Trace: timer goes from 0 to 11, allowing up to 11 sleeps of 100 ms. On the 12th
            // failed check the task returns without showing the tip. An interrupt only ends the
            // current sleep early.
            if (timer <= 10)
            {
                timer++;
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.e(PermissionGuideLauncher.TAG, "", e);
                    }
                }
            }
            else
            {
                if (Logging.isDebugLogging())
                {
                    Logging.w(PermissionGuideLauncher.TAG, "timer > 5, stop waiting");
                }
                return;
            }
        }
        Intent newIntent = new Intent(guideLauncher.context, PermissionTipActivity.class);
        newIntent.putExtra("TIPS_INTENT_EXTRA", tipText);
        // These flags let the tip open from a non-activity context and reuse a tip activity
        // already on top.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        guideLauncher.context.startActivity(newIntent);
    }
}
