/*
 * Runs one full theme load for a SettingThemeDataLoader. It first reads the AB test value, then
 * calls the loader's steps in a fixed order and returns early after any step that leaves paused
 * set. notifyListener(0) is reached only when none of the steps ended paused.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;

class SkinLoadRunnable implements Runnable {
    final SettingThemeDataLoader owner;


    SkinLoadRunnable(SettingThemeDataLoader _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d("SettingThemeDataLoader", "asynLoadSkinData start");
        }
        // Stays empty when assistProcess or its AB test is missing, and an empty value leads to
        // the default skin being added.
        String testValue = "";
        if (owner.assistProcess != null) {
            owner.abTest = owner.assistProcess.getABTest();
            if (owner.abTest != null) {
                testValue = owner.abTest.getValue("userdefentrance");
            }
        }
        owner.loadSkinItFiles();
        if (owner.paused) {
            return;
        }
        owner.loadLayouts();
        if (owner.paused) {
            return;
        }

        // the default skin is only added when the AB test value is empty or "local"
        if (TextUtils.isEmpty(testValue) || testValue.equals("local")) {
            owner.addDefaultSkin();

            if (owner.paused) {
                return;
            }
        }

        owner.onPrepare();
        if (owner.paused) {
            return;
        }

        owner.onBeforeLoad();
        if (owner.paused) {
            return;
        }

        owner.onAfterLoad();
        if (owner.paused) {
            return;
        }

        owner.scanDownloadDirs();
        if (owner.paused) {
            return;
        }

        owner.notifyListener(0);
        if (Logging.isDebugLogging()) {
            Logging.d("SettingThemeDataLoader", "asynLoadSkinData end");
        }
    }
}
