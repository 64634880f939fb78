/*
 * Callback given to ActivityOrServiceHook by BundleThemeContext; it ignores requestCode and
 * launches through the owner's unhooked superStartActivity.
 */
package app;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.figi.services.ActivityOrServiceHook;

class BundleStartCallback implements ActivityOrServiceHook.StartActivityCallBack {

    final BundleThemeContext owner;

    BundleStartCallback(BundleThemeContext owner) {
        this.owner = owner;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        owner.superStartActivity(intent, options);
    }
}
