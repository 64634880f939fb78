/*
 * Relays skin and layout callbacks to the manager's components. Theme and layout-set changes reset
 * or remove panels and recycle views, and the end of a theme change refreshes the online skin and
 * reactivates the view manager. Layout-enable events set the decoder's sub input method flag.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.service.data.interfaces.OnSkinDataChangeListener;

class SkinChangeListener implements OnSkinDataChangeListener {
    final ImeManager2 manager;

    SkinChangeListener(ImeManager2 imeManager2) {
        manager = imeManager2;
    }

    @Override
    public void setSupportLayout(int[] item) {
        manager.inputModeManager.setSupportLayouts(item);
    }

    @Override
    public void onCustomCandDataChange() {
        manager.inputViewManager.accept(2097152, null);
    }

    @Override
    public void onThemeChange() {
        if (Logging.isDebugLogging()) {
            Logging.d("ImeManager", "onThemeChange");
        }
        // Panels are reset before views are recycled. onThemeChangeFinish later reactivates the
        // view manager and sets its candidate count to 0.
        manager.smartStateManager.resetPanels();
        manager.inputViewManager.recycleViews();
    }

    @Override
    public void onThemeChangeFinish() {
        manager.onlineSkinHandler.onSkinChanged();
        manager.inputViewManager.onActivate();
        manager.inputViewManager.setCandidateCount(0);
    }

    @Override
    public void onLayoutSetChanged() {
        manager.smartStateManager.removeMainPanels();
        manager.inputViewManager.recycleViews();
    }

    @Override
    public void onSingleHandColorChanged(int singlehandcolor, int position) {
        manager.inputViewManager.setPendingPosition(singlehandcolor, position);
    }

    @Override
    public void onLayoutEnabled(int offlinemode) {
        if (manager.smartDecode != null) {
            // Only 1, 2 and 4 give true; for example, offlinemode 2 gives true and 3 gives false.
            boolean flag = 1 == offlinemode || 2 == offlinemode || 4 == offlinemode;
            manager.smartDecode.setSubInputMethodNum(flag);
        }
    }
}
