/*
 * Hook callback for ActivityHookContext; it ignores requestCode and completes the launch through
 * the owner's unhooked superStartActivity.
 */
package app;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.figi.services.ActivityOrServiceHook;

class ContextWrapperStartCallback implements ActivityOrServiceHook.StartActivityCallBack{

    final ActivityHookContext owner;

    ContextWrapperStartCallback(ActivityHookContext owner) {
        this.owner = owner;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        owner.superStartActivity(intent, options);
    }
}
