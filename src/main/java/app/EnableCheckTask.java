/*
 * Runs from the bundleUpdate queue and decides whether FIGI.killForEnable should end the process.
 * It ends the process at once when the input method state is not 2. It keeps the process while the
 * input view is shown or this app is in front. Otherwise it ends the process when the front app is
 * the home launcher or when no launcher package can be resolved.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.figi.FIGI;

/**
 * 后台自动清除进程任务类
 */
class EnableCheckTask implements Runnable {
    final BundleUpdateEnableManager owner;

    EnableCheckTask(BundleUpdateEnableManager owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        int state = ImeUtils.getOurInputMethodState(owner.context);
        // 2 表示本输入法为默认输入法
        if (state != 2) {
            if (Logging.isDebugLogging()) {
                Logging.d("BundleUpdateEnableManager", "will  kill process in not def branch");
            }
            FIGI.killForEnable();
            return;
        }
        if (owner.imeInUse) {
            if (Logging.isDebugLogging()) {
                Logging.d("BundleUpdateEnableManager", "ime is in use");
            }
            return;
        }
        if (owner.context.getPackageName().equals(owner.frontPackage)) {
            if (Logging.isDebugLogging()) {
                Logging.d("BundleUpdateEnableManager", "ime is in front");
            }
            return;
        }

        // Resolved again on every run and stored on the manager, so a change of launcher is picked
        // up.
        owner.launcherPackage = owner.getLauncherPackage(owner.context);
        if (owner.launcherPackage != null && owner.launcherPackage.equals(owner.frontPackage)) {
            if (Logging.isDebugLogging()) {
                Logging.d("BundleUpdateEnableManager", "back to launcher will kill process");
            }
            FIGI.killForEnable();
        }
        // This check and the one above can both fire in one run. A failed resolution gives an
        // empty string, which is caught here.
        if (owner.launcherPackage == null || owner.launcherPackage.equals("")) {
            if (Logging.isDebugLogging()) {
                Logging.d("BundleUpdateEnableManager", "get launcher package name fail also kill process");
            }
            FIGI.killForEnable();
        }
    }
}
