/*
 * Forwards touches on the feedback popup's top placeholder to the keyboard's view state and closes
 * the popup when the touch ends.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class TopTouchListener implements View.OnTouchListener
{
    final KeyFeedbackPopup owner;
    
    final boolean oneHanded;
    
    TopTouchListener(KeyFeedbackPopup owner, boolean oneHanded)
    {
        this.owner = owner;
        this.oneHanded = oneHanded;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // shift by the one-handed offset while forwarding, then restore
        if (oneHanded)
        {
            // With an offset of 100, a touch at x=20 on the placeholder reaches the keyboard at
            // x=120, then is shifted back after dispatch.
            event.offsetLocation(Settings.getOneHandKeyboardOffsetX(), 0);
        }
        owner.keyboard.getViewState().dispatchTouch(event);
        if (oneHanded)
        {
            event.offsetLocation(-Settings.getOneHandKeyboardOffsetX(), 0);
        }
        // Compared without masking, so only a plain ACTION_UP dismisses, not a secondary pointer
        // lifting.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            owner.popupWindow.dismiss();
        }
        return true;
    }
}
