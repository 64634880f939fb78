/*
 * Shows a PopupWindow at a location or as a drop-down, tagged with an integer type, and queries or
 * dismisses popups and dialogs. In PopupManager the untyped variants use type 0 and anchor to its
 * root view. Each show returns whether it went ahead.
 */
package app;

import android.view.View;
import android.widget.PopupWindow;

public interface PopupDisplay {
     boolean isDialogShowing();
    boolean showAtLocationOfType(View view, PopupWindow popupWindow, int type, int gravity, int x, int y, PopupWindow.OnDismissListener listener);
    boolean showAtAnchor(PopupWindow popupWindow, int alignment, int x, int y);
    boolean showAsDropDownOfType(PopupWindow popupWindow, int type, int x, int y, PopupWindow.OnDismissListener listener);
    boolean showAsDropDown(PopupWindow popupWindow, int x, int y, PopupWindow.OnDismissListener listener);
    boolean isPopupShowing();
    boolean showAtAnchorWithListener(PopupWindow popupWindow, int alignment, int x, int y, PopupWindow.OnDismissListener listener);
    boolean dismissPopup();
}
