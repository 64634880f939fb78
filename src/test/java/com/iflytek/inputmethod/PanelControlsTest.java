package com.iflytek.inputmethod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.common.view.dialog.DownloadKuyinDialog;
import com.iflytek.inputmethod.input.process.biubiu.view.BiuBiuExperienceActivity;

import app.GreetingsIds;
import app.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Controls of panels whose layouts stood as placeholders: opened as the program opens them, each
 * control shows (it has a size) and answers its touch.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelControlsTest {

    @Test
    public void kuyinDownloadDialogShowsItsButtonsAndCancelCloses() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // as the skin maker's page opens it (SkinDiyPage.createDownloadDialog)
        DownloadKuyinDialog dialog = new DownloadKuyinDialog(screen, null);
        dialog.show();
        // Idling lets the dialog lay out, so its buttons have a size before the checks.
        ShadowLooper.idleMainLooper();
        assertShown(dialog.findViewById(ResourceIds2.tv_download));
        // The dialog must close from the touch alone; isShowing is read right after the up event
        // has been idled.
        tap(dialog.findViewById(ResourceIds2.tv_cancle));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void biuBiuExperienceBackClosesTheScreen() {
        Activity experience = Robolectric.buildActivity(BiuBiuExperienceActivity.class).setup().get();
        tap(experience.findViewById(GreetingsIds.biubiu_experience_back));
        // isFinishing is true once the back control has called finish.
        assertTrue(experience.isFinishing());
    }

    /**
     * A view laid out at 0 × 0, or hidden by itself or an ancestor, fails here.
     */
    private static void assertShown(View control) {
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
    }

    /**
     * A finger down and up at the control's centre.
     */
    private static void tap(View control) {
        assertShown(control);
        float x = control.getWidth() / 2f;
        float y = control.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        control.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, making a tap.
        control.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
