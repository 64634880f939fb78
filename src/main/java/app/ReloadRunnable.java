/*
 * Wraps the skin data's theme-manager loading so it can run as a separate task.
 */
package app;

class ReloadRunnable implements Runnable {
    final SkinDataImpl skinData;

    ReloadRunnable(SkinDataImpl skinData) {
        this.skinData = skinData;
    }

    @Override
    public void run() {
		skinData.ensureThemeManagerLoaded();
    }
}
