/*
 * Replays a recorded handwriting demo from an asset script as synthetic touches. Each line is
 * parsed into an action, x, y and time, scaled into the activity's coordinates and sent through
 * accessSendTouchEvent. The script plays at most twice and stops early once the activity is
 * finishing. Each pass ends by clearing the panel's trace and pausing 500 ms. Any exception ends
 * the replay silently, and the finally block closes the reader and stream if they were created.
 */
package app;

import android.view.MotionEvent;

import com.iflytek.common.util.system.AssetHelper;
import com.iflytek.inputmethod.input.view.display.guide.HcrDemoViewActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GuideReplayTask implements Runnable {

    final HcrDemoViewActivity activity;

    public GuideReplayTask(HcrDemoViewActivity mainViewHcrActivity) {
        this.activity = mainViewHcrActivity;
    }

    public void run() {
        int i = 0;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String lineRead;
        String lastTouchParts[];

        try {
            while ((i < 2))
            {
                if (!activity.isFinishing()) {
                    inputStream = AssetHelper
                            .open(activity.getResources().getAssets(),
                                    "hcr_guide480x800.txt");
                    bufferedReader = new BufferedReader(new InputStreamReader(
                            inputStream), 8192);

                    lastTouchParts = new String[4];

                    while (((lineRead = bufferedReader.readLine()) != null)
                            && !activity.isFinishing()) {
                        try {
                            // Sleeps for the delay stored from the previous line, so each event
                            // waits on the time of the line before it; interruptions are swallowed
                            // and the replay carries on.
                            Thread.sleep(HcrDemoViewActivity.getLastTouchTime(activity));
                        } catch (InterruptedException ie) {
                            ;
                        }

                        HcrDemoViewActivity.accessParseCommaList(activity, lineRead, lastTouchParts);

                        // The next delay is half the line's fourth field, capped at 50 ms: 120
                        // gives 60, then 50, while 30 gives 15. A non-numeric field throws and
                        // ends the whole replay through the outer catch.
                        HcrDemoViewActivity.setLastTouchTime(activity, Long.parseLong(lastTouchParts[3]) / 2);
                        if (HcrDemoViewActivity.getLastTouchTime(activity) > 50) {
                            HcrDemoViewActivity.setLastTouchTime(activity, 50);
                        }

                        // Labels are matched case-insensitively, and any unrecognized label falls
                        // back to ACTION_DOWN.
                        int eventAction = MotionEvent.ACTION_DOWN;

                        if (lastTouchParts[0].equalsIgnoreCase("down")) {
                            eventAction = MotionEvent.ACTION_DOWN;
                        } else if (lastTouchParts[0].equalsIgnoreCase("move")) {
                            eventAction = MotionEvent.ACTION_MOVE;
                        } else if (lastTouchParts[0].equalsIgnoreCase("up")) {
                            eventAction = MotionEvent.ACTION_UP;
                        }

                        // x is scaled and then shifted right by an eighth of the guide height,
                        // while y gets only its own scaling.
                        float x = HcrDemoViewActivity.accessScaleDimen(activity, Float.parseFloat(lastTouchParts[1]))
                                + HcrDemoViewActivity.getGuideHeight(activity) / 8;
                        float y = HcrDemoViewActivity.accessScaleOffset(activity, Float
                                .parseFloat(lastTouchParts[2]));

                        HcrDemoViewActivity.accessSendTouchEvent(activity, eventAction, x, y);
                    }

                    // Clears the drawn strokes between passes, so the next replay starts on an
                    // empty panel.
                    if (HcrDemoViewActivity.getPanelView(activity) != null )
                    {
                        HcrDemoViewActivity.getPanelView(activity).clearTrace();
                    }

                    bufferedReader.close();
                    inputStream.close();

                    // delay between multi loop play.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                        ;
                    }
                    i++;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

}
