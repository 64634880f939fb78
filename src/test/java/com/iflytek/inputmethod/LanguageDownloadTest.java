package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;
import com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.server.ContentServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The language screen adds a language from the content server's download list (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class LanguageDownloadTest {

    @Test
    public void languageFromTheDownloadListIsAdded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KeyboardDevice.showKeyboard(app);
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        // the user has accepted the privacy statement and allowed network use
        AssistSettings.setOplusOemHasShowTip(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        try (ActivityController<LanguageManageActivity> c = Robolectric.buildActivity(LanguageManageActivity.class).setup()) {
            View page = c.get().getWindow().getDecorView();
            for (int i = 0; i < 250 && find(page, "Korean") == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // under the languages not installed yet; a tap on its install button downloads and installs it
            ((View) find(page, "Korean").getParent()).findViewById(R.id.language_manage_install).performClick();
            InputLanguageHelper languages = (InputLanguageHelper) FIGI.getBundleContext()
                    .getServiceSync(InputLanguageHelper.class.getName());
            for (int i = 0; i < 500 && languages.getInstalledLanguages().get(7) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // the keyboard's languages hold it
            assertNotNull(languages.getInstalledLanguages().get(7));
            assertEquals("Korean", languages.getInstalledLanguages().get(7).getName());
        } finally {
            server.stop();
        }
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
