package com.iflytek.inputmethod.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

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
            ShadowLooper.idleMainLooper();
            Button enable = wizard.findViewById(R.id.wizard_button_enable);
            Button use = wizard.findViewById(R.id.wizard_button_use);
            assertTrue(enable.isEnabled());
            assertFalse(use.isEnabled());
            enable.performClick();
            Intent next = Shadows.shadowOf(wizard).getNextStartedActivity();
            assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next.getAction());
        }
    }
}
