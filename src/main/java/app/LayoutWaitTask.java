/*
 * Polls on the activity's motion handler every 50 ms until the view with id IdRes3.main exists and
 * has a positive width and height. It then shows the popup once and removes any pending repost of
 * itself, so the popup is not shown a second time.
 */
package app;

import com.iflytek.inputmethod.input.view.display.guide.HcrDemoViewActivity;

public class LayoutWaitTask implements Runnable {

    final HcrDemoViewActivity activity;

    public LayoutWaitTask(HcrDemoViewActivity mainViewHcrActivity) {
        activity = mainViewHcrActivity;
    }

    public void run() {

        HcrDemoViewActivity.setAnchorView(activity, activity.findViewById(IdRes3.main));
        if (HcrDemoViewActivity.getAnchorView(activity) == null
                || HcrDemoViewActivity.getAnchorView(activity).getWidth() <= 0
                || HcrDemoViewActivity.getAnchorView(activity).getHeight() <= 0)
        {
            HcrDemoViewActivity.getMotionHandler(activity).postDelayed(this, 50);
            return;
        }
        HcrDemoViewActivity.accessShowPopup( activity );
        HcrDemoViewActivity.getMotionHandler(activity)
                .removeCallbacks(this);
    }

}
