/*
 * Contract for guide popups: expose a view, report persistence, and show using the guide manager,
 * candidate view, container and window.
 */
package app;

import android.view.View;
import android.widget.PopupWindow;

public interface PopupGuide {

    /**
     * 关联视图
     */
    View getView();

    /**
     * 是否常驻
     */
    boolean isPersistent();

    /**
     * 显示
     */
    void show(GuideManager guideManager, CandidateView2 candidateView2, PopupDisplay container, PopupWindow popupWindow);
}
