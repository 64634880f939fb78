/*
 * Share popup that does nothing while showing or without a parent; with a floating keyboard it
 * drops below the parent, otherwise it sits bottom-left in the parent's window.
 */
package app;

import android.content.Context;
import android.view.View;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;

public class BiuBiuSharePopupWindow extends SharePopupWindow {

    public BiuBiuSharePopupWindow(Context context) {
        super(context);
    }

    public void showAtView(View parent) {
        if(isShowing() || parent == null) {
            return;
        }

        if(FloatKeyboardState.isFloatAvailable()){
            // Lets the popup extend beyond the screen edges.
            setClippingEnabled(false);
            showAsDropDown(parent, 0, parent.getHeight());
        }
        else{
            showAtLocation(parent, android.view.Gravity.BOTTOM | android.view.Gravity.LEFT, 0, 0);
        }
    }
}
