/*
 * Handler that hides a TabView's hint layout when it receives the DISMISS message. It holds the
 * view only through a weak reference, so a pending message does not keep the view alive.
 */
package app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class TabViewHandler extends Handler {


    private static final int DISMISS = 1;

    WeakReference<TabView> viewRef;

    TabViewHandler(TabView view){
        this.viewRef = new WeakReference<TabView>(view);
    }


    @Override
    public void handleMessage(Message msg) {
        TabView v = viewRef.get();
        // Returns without action once the view has been collected.
        if (v == null) {
            return;
        }

        switch (msg.what) {
            case DISMISS:
                if (v.hintLayout != null) {
                    v.hintLayout.setVisibility(View.GONE);
                }
                break;

            default:

                break;
        }
    }

}
