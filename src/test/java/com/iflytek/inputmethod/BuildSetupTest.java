package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The host sees the app's manifest and aapt's resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSetupTest {

    @Test
    public void appResourcesAreLoadedOnSdk35() {
        // Robolectric must run this on SDK 35 and take the package name from the app's manifest.
        assertEquals(35, Build.VERSION.SDK_INT);
        assertEquals("com.iflytek.inputmethod.oppo", RuntimeEnvironment.getApplication().getPackageName());
        // The two R classes must give app_name the same id.
        assertEquals(com.iflytek.inputmethod.oppo.R.string.app_name, app.R.string.app_name);
    }
}
