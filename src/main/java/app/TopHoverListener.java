/*
 * Forwards hover events from the feedback popup's top placeholder to the keyboard's display
 * container, and dismisses the popup when the hover leaves. When one-handed mode was on as the
 * listener was made, x is shifted by the current one-hand offset during forwarding.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class TopHoverListener implements View.OnHoverListener
{
    final KeyFeedbackPopup owner;
    
    final boolean oneHanded;
    
    TopHoverListener(KeyFeedbackPopup owner, boolean oneHanded)
    {
        this.owner = owner;
        this.oneHanded = oneHanded;
    }
    
    @Override
    public boolean onHover(View v, MotionEvent event)
    {
        if (oneHanded)
        {
            event.offsetLocation(Settings.getOneHandKeyboardOffsetX(), 0);
        }
        CandidateView2 host = owner.keyboard;
        host.getInputView().getDisplayContainer().hoverEvent(event);
        if (oneHanded)
        {
            // Shifting back restores the coordinates the placeholder view itself reported.
            event.offsetLocation(-Settings.getOneHandKeyboardOffsetX(), 0);
        }
        // Leaving hover closes the popup.
        if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT)
        {
            owner.popupWindow.dismiss();
        }
        // Returning true consumes every hover event at the placeholder.
        return true;
    }
}
