/*
 * Polls a ScrollViewEx's vertical position through messages of type 0. Each message compares the
 * current scrollY with the stored last value. On a change it records the direction and new value,
 * notifies the listener, and reposts itself 10 ms later. Polling stops once two checks see the
 * same position.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.setting.view.ScrollViewEx;

public class ScrollStateHandler extends Handler {
    final ScrollViewEx scrollView;

    public ScrollStateHandler(ScrollViewEx scrollView) {
        this.scrollView = scrollView;
    }


    @Override
    public void handleMessage(Message message) {
        // Clearing pending polls first keeps at most one message queued.
        ScrollViewEx.getScrollHandler(this.scrollView).removeMessages(0);
        int scrollY = this.scrollView.getScrollY();
        if (ScrollViewEx.getLastScrollY(this.scrollView) != scrollY) {
            boolean scrollingDown = true;
            // For example, last 100 and now 140 means scrolling down; 140 then 90 means up. Equal
            // values never reach here.
            if (scrollY - ScrollViewEx.getLastScrollY(this.scrollView) <= 0) {
                scrollingDown = false;
            }
            ScrollViewEx.setLastScrollY(this.scrollView, scrollY);
            if (ScrollViewEx.getScrollChangedListener(this.scrollView) != null) {
                ScrollViewEx.getScrollChangedListener(this.scrollView).onScrollChanged(scrollingDown, scrollY);
            }
            // Rescheduling only on change lets the loop end when scrolling settles.
            ScrollViewEx.getScrollHandler(this.scrollView).sendMessageDelayed(ScrollViewEx.getScrollHandler(this.scrollView).obtainMessage(0), 10);
        }
    }
}
