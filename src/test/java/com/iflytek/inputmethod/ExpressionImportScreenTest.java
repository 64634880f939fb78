package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import app.IdRes;
import app.StringRes4;

import com.iflytek.inputmethod.setting.expression.ExpressionImportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The expression import screen shows the program's import page and closes when the page goes back. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionImportScreenTest {

    private Application app;

    @Before
    public void showKeyboard() {
        app = RuntimeEnvironment.getApplication();
        // KeyboardDevice shows the keyboard on a device first, so this screen starts with the
        // keyboard already running.
        KeyboardDevice.showKeyboard(app);
    }

    @Test
    public void showsTheImportPageAndClosesOnBack() {
        try (ActivityController<ExpressionImportActivity> c =
                     Robolectric.buildActivity(ExpressionImportActivity.class).setup()) {
            // Runs the work the screen posted while starting, before its views are read.
            ShadowLooper.idleMainLooper();
            ExpressionImportActivity screen = c.get();
            TextView title = screen.findViewById(IdRes.common_title_text_view);
            assertEquals(app.getString(StringRes4.exp_convert_real_title), title.getText().toString());
            screen.findViewById(IdRes.common_back_image_view).performClick();
            // The click only asks the activity to finish, and the controller is never moved past
            // setup, so the test reads isFinishing rather than a destroyed state.
            assertTrue("back closes the screen", screen.isFinishing());
        }
    }
}
