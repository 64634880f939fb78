/*
 * When the popup is dismissed, removes the given global-layout listener from the owner's spinner
 * view tree, so that listener stops receiving layout callbacks once the popup is gone.
 */
package app;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

class PopupDismissListener6 implements PopupWindow.OnDismissListener {
            final SpinnerDropdownPopup owner;
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

            PopupDismissListener6(SpinnerDropdownPopup owner, ViewTreeObserver.OnGlobalLayoutListener listener) {
                this.owner = owner;
                layoutListener = listener;
            }

            @Override
            public void onDismiss() {
                ViewTreeObserver viewTreeObserver = owner.spinner.getViewTreeObserver();
                // getViewTreeObserver can return null here, and the listener is removed only when
                // it does not.
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
                }
            }
        }
