package com.iflytek.inputmethod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.iflytek.inputmethod.input.view.display.expression.emoticon.entities.EmoticonAddActivity;
import com.iflytek.inputmethod.oppo.FlyIME;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The emoticon adding screen, opened over the keyboard, goes with it. A class of its own: the
 * keyboard starts in a new process here, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class EmoticonAddScreenTest {

    /**
     * Sleeps 20 ms per round for background threads, then runs what is due on the main looper
     * without advancing its clock.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void emoticonSheetClosesWhenTheKeyboardGoesAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlyIME ime = KeyboardDevice.showKeyboard(app);
        // the keyboard finishes starting: its toolbar data loads in the background
        idle(50);
        try (ActivityController<EmoticonAddActivity> c =
                     Robolectric.buildActivity(EmoticonAddActivity.class).setup()) {
            EmoticonAddActivity adding = c.get();
            idle(3);
            assertTrue(EmoticonAddActivity.getBottomSheet(adding).isShowing());
            // the system destroys the keyboard (another input method was picked)
            ime.onDestroy();
            idle(3);
            assertFalse("sheet dismissed", EmoticonAddActivity.getBottomSheet(adding).isShowing());
            // The screen's finish may be posted with a delay; one second of looper time lets it
            // run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue("screen closed", adding.isFinishing());
        }
    }
}
