package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Updates popup window position when keyboard height changes during resize.
 * Adjusts the popup's vertical offset to follow the input view.
 */
class PopupPositionUpdater implements Runnable {

    private final HeightAdjustPopup outerPopup;

    PopupPositionUpdater(HeightAdjustPopup outerPopup) {
        this.outerPopup = outerPopup;
    }

    @Override
    public void run() {
        // This runs later than it was posted, so the popup may already be dismissed, with
        // popupWindow null, or the view may be hidden.
        final View view = outerPopup.inputViewHolder.getInputView();
        // Check both popup and view validity before calculating new position
        if (outerPopup.popupWindow != null && outerPopup.popupWindow.isShowing()
                && view != null && view.isShown()) {
            final int[] location = new int[2];
            view.getLocationInWindow(location);
            if (view instanceof InputView) {
                location[1] += ((InputView) view).getPopupHeight();
            }
            // Uses the contentHeight set by applyHeight, so the content's bottom stays aligned
            // with the input view as its height changes.
            final int yOff = outerPopup.popupWindow.getHeight()
                    - outerPopup.contentHeight - location[1];
            // Only the position changes; the current width and height are passed back unchanged.
            outerPopup.popupWindow.update(0, -yOff,
                    outerPopup.popupWindow.getWidth(),
                    outerPopup.popupWindow.getHeight());
        }
    }
}
