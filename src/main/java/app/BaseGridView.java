/*
 * Base for grid pages that exposes the grid as the page view and manages an optional HintPopup:
 * showing schedules its dismissal, hiding dismisses it at once.
 */
package app;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

public abstract class BaseGridView {
    protected HintPopup presenter;
    protected GridView gridView;
    protected Context context;
    
    public View getView() {
        return gridView;
    }
    
    public void onShow() {
        if (presenter != null) {
            presenter.scheduleDismiss();
        }
    }
    
    public void onHide() {
        if (presenter != null) {
            presenter.dismiss();
        }
    }
}
