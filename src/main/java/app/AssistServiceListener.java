package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

/**
 * Binds the assist-process service into the page that bound it: a splash activity (which then
 * rechecks whether the settings screen can open), the classified dictionary category view (which
 * retries its first load), the user dictionary manager, or the theme detail page (which loads its
 * theme).
 */
public class AssistServiceListener implements BundleServiceListener {
    final AbsSplashActivity activity;

    final ClassDictCategoryView categoryView;

    final UserDictManager dictManager;

    final ThemeDetailView themeView;

    public AssistServiceListener(AbsSplashActivity activity) {
        this.activity = activity;
        this.categoryView = null;
        this.dictManager = null;
        this.themeView = null;
    }

    public AssistServiceListener(ClassDictCategoryView categoryView) {
        this.activity = null;
        this.categoryView = categoryView;
        this.dictManager = null;
        this.themeView = null;
    }

    public AssistServiceListener(UserDictManager dictManager) {
        this.activity = null;
        this.categoryView = null;
        this.dictManager = dictManager;
        this.themeView = null;
    }

    public AssistServiceListener(ThemeDetailView themeView) {
        this.activity = null;
        this.categoryView = null;
        this.dictManager = null;
        this.themeView = themeView;
    }

    public void onServiceConnected(String name, Object service, int state) {
        if (categoryView != null) {
            categoryView.assistService = (AssistProcessService) service;
            categoryView.tryLoadWhenReady();
            return;
        }
        if (dictManager != null) {
            dictManager.assistService = (AssistProcessService) service;
            if (dictManager.syncHelper != null) {
                dictManager.syncHelper.setAssistService(dictManager.assistService);
            }
            return;
        }
        if (themeView != null) {
            themeView.assistService = (AssistProcessService) service;
            themeView.loadTheme();
            return;
        }
        // Late callbacks after destruction are dropped, so only a live activity rechecks.
        if (!this.activity.isActivityDestroyed()) {
            this.activity.assistProcess = (AssistProcessService) service;
            this.activity.onAssistProcessBound(this.activity.assistProcess);
            AbsSplashActivity.triggerSettingsCheck(this.activity);
        }
    }

    public void onServiceDisconnected(String name, int state) {
    }
}
