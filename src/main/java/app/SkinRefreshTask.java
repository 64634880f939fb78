/*
 * Ensures symbol resources are loaded on the shared skin data.
 */
package app;

/**
 * 加载符号资源。
 */
class SkinRefreshTask implements Runnable {
    final SkinDataImpl skinData;

    SkinRefreshTask(SkinDataImpl viewNavigator) {
        this.skinData = viewNavigator;
    }

    @Override
    public void run() {
        //加载符号相关资源。
        skinData.ensureSymbolsLoaded();
    }
}
