/*
 * Wraps a base Context so that the two-argument startActivity goes through ActivityOrServiceHook.
 * The hook gets a ContextWrapperStartCallback, which can finish the launch through the plain
 * ContextWrapper path.
 */
package app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.figi.services.ActivityOrServiceHook;

public class ActivityHookContext
        extends ContextWrapper {

    private final String tag;

    {
        tag = getClass().getSimpleName();
    }

    /**
     * Bypasses the hooked override below; ContextWrapperStartCallback calls this so a hooked
     * launch does not loop back into the hook.
     */
    void superStartActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    public ActivityHookContext(Context base) {
        super(base);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        ActivityOrServiceHook.startActivityInternal(tag, this, intent, -1, options, new ContextWrapperStartCallback(this), null);
    }
}
