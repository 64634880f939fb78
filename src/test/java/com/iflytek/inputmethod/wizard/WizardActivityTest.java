package com.iflytek.inputmethod.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.inputmethod.oppo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The setup wizard asks to enable the keyboard first and opens the system's keyboard settings. */
@RunWith(RobolectricTestRunner.class)
public class WizardActivityTest {

    @Test
    public void enableStepOpensKeyboardSettings() {
        try (ActivityController<WizardActivity> c = Robolectric.buildActivity(WizardActivity.class).setup()) {
            WizardActivity wizard = c.get();
            // Lets posted work set the buttons' state before it is checked.
            ShadowLooper.idleMainLooper();
            Button enable = wizard.findViewById(R.id.wizard_button_enable);
            Button use = wizard.findViewById(R.id.wizard_button_use);
            assertTrue(enable.isEnabled());
            // No keyboard is enabled on a fresh device, so the use step stays disabled until the
            // enable step is done.
            assertFalse(use.isEnabled());
            // The use button keeps its label while disabled.
            assertEquals(wizard.getString(R.string.wizard_ime_use), use.getText().toString());
            enable.performClick();
            Intent next = Shadows.shadowOf(wizard).getNextStartedActivity();
            assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next.getAction());
        }
    }

    @Test
    public void spaceLowScreenOpensTheAppManager() {
        try (ActivityController<SpaceLowActivity> c = Robolectric.buildActivity(SpaceLowActivity.class).setup()) {
            SpaceLowActivity screen = c.get();
            ShadowLooper.idleMainLooper();
            View whole = screen.findViewById(R.id.activity_space_low);
            // it fills the screen and says why it shows
            assertTrue(whole.getWidth() > 0);
            assertEquals(whole.getRootView().getWidth(), whole.getWidth());
            assertEquals(screen.getString(R.string.space_low_message),
                    ((TextView) ((ViewGroup) whole).getChildAt(0)).getText().toString());
            whole.performClick();
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, next.getAction());
            // A click both opens the app manager and closes this screen.
            assertTrue(screen.isFinishing());
        }
    }
}
