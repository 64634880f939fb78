/*
 * Passes the main-process service to the single page that created this listener.
 * onServiceConnected tests the targets in a fixed order, stores the service on the first non-null
 * one and calls that page's follow-up. The app recommendation view reloads its content. When no
 * view target is set, it falls back to the splash activity.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

/**
 * Binds the main-process service into the page that bound it: a splash activity (which then
 * rechecks whether the settings screen can open), the local dictionary list and the classified
 * dictionary category view (which retry their first load), the user dictionary manager, or the
 * theme detail view (which loads its theme).
 */
public class MainProcessListener implements BundleServiceListener {
    /**
     * Used only when every view target is null, and onServiceConnected dereferences it in that
     * case.
     */
    final AbsSplashActivity activity;

    final LocalDictSubView localDictView;

    final ClassDictCategoryView categoryView;

    final UserDictManager dictManager;

    final ThemeDetailView themeView;

    final AppRecommendSubView recommendView;

    /**
     * Each constructor nulls every target but its own, which is what lets onServiceConnected pick
     * the target by null checks alone.
     */
    public MainProcessListener(AbsSplashActivity activity) {
        this.activity = activity;
        this.localDictView = null;
        this.categoryView = null;
        this.dictManager = null;
        this.themeView = null;
        this.recommendView = null;
    }

    public MainProcessListener(LocalDictSubView localDictView) {
        this.activity = null;
        this.localDictView = localDictView;
        this.categoryView = null;
        this.dictManager = null;
        this.themeView = null;
        this.recommendView = null;
    }

    public MainProcessListener(ClassDictCategoryView categoryView) {
        this.activity = null;
        this.localDictView = null;
        this.categoryView = categoryView;
        this.dictManager = null;
        this.themeView = null;
        this.recommendView = null;
    }

    public MainProcessListener(UserDictManager dictManager) {
        this.activity = null;
        this.localDictView = null;
        this.categoryView = null;
        this.dictManager = dictManager;
        this.themeView = null;
        this.recommendView = null;
    }

    public MainProcessListener(ThemeDetailView themeView) {
        this.activity = null;
        this.localDictView = null;
        this.categoryView = null;
        this.dictManager = null;
        this.themeView = themeView;
        this.recommendView = null;
    }

    public MainProcessListener(AppRecommendSubView recommendView) {
        this.activity = null;
        this.localDictView = null;
        this.categoryView = null;
        this.dictManager = null;
        this.themeView = null;
        this.recommendView = recommendView;
    }

    public void onServiceConnected(String name, Object service, int state) {
        if (localDictView != null) {
            // Ignored once the view is finishing, as for the other services of the list.
            if (!localDictView.isFinishing()) {
                localDictView.mainProcess = (IMainProcess) service;
                localDictView.tryInitDictController();
            }
            return;
        }
        if (categoryView != null) {
            categoryView.mainProcess = (IMainProcess) service;
            categoryView.tryLoadWhenReady();
            return;
        }
        if (dictManager != null) {
            dictManager.mainProcess = (IMainProcess) service;
            // The sync helper may not exist yet; when it is null, only the manager's own field
            // receives the service.
            if (dictManager.syncHelper != null) {
                dictManager.syncHelper.setMainProcess(dictManager.mainProcess);
            }
            return;
        }
        if (themeView != null) {
            themeView.mainProcess = (IMainProcess) service;
            themeView.loadTheme();
            return;
        }
        if (recommendView != null) {
            recommendView.mainProcess = (IMainProcess) service;
            recommendView.loadContent(false);
            return;
        }
        // A callback arriving after the activity is destroyed is ignored.
        if (!this.activity.isActivityDestroyed()) {
            this.activity.mainProcess = (IMainProcess) service;
            // The activity is told about the service before the settings check is triggered.
            this.activity.onMainProcessBound(this.activity.mainProcess);
            AbsSplashActivity.triggerSettingsCheck(this.activity);
        }
    }

    /**
     * Disconnection leaves every stored service reference in place.
     */
    public void onServiceDisconnected(String name, int state) {
    }
}
