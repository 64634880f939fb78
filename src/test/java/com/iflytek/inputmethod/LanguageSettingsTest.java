package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.view.language.view.LanguageEditActivity;
import com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.oppo.R;

import app.FunctionKeyHandler;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The keyboard's more-languages key opens the language screen, which lists the keyboard's
 * languages and turns them on and off.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {

    @Test
    public void moreLanguagesKeyListsAndSwitchesLanguages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlyIME ime = KeyboardDevice.showKeyboard(app);
        InputLanguageHelper languages = (InputLanguageHelper) FIGI.getBundleContext()
                .getServiceSync(InputLanguageHelper.class.getName());
        // a language the user downloaded and turned on earlier
        languages.addLanguage(new LanguageInfo("Japanese", 5, "ja", "1", "", 0, 0, 0, "", "", "", 2, "日本語"), null);
        // Japanese was added with 5 as its second argument, and the waits below look it up under
        // 5. This wait polls up to 100 × 20 ms.
        for (int i = 0; i < 100 && languages.getInstalledLanguages().get(5) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The proxy's private field themeManager holds the FunctionKeyHandler that key commands go
        // through; reflection reads it.
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(KeyCode.KEYCODE_MORE_LANGUAGE, 0, null);
        // The command only records a start; the recorded intent is then built into a screen, so
        // the screen opens with the extras the command gave it.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LanguageManageActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityController<LanguageManageActivity> c =
                     Robolectric.buildActivity(LanguageManageActivity.class, started).setup()) {
            View page = c.get().getWindow().getDecorView();
            for (int i = 0; i < 100 && find(page, "Japanese") == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // 中文 and 英文 are listed beside the added language.
            assertNotNull(find(page, "中文"));
            assertNotNull(find(page, "英文"));
            // a tap on its row turns Japanese off
            ((View) find(page, "Japanese").getParent()).performClick();
            // Waits until the tapped row's status reads 1; the assertion below fails if it never
            // does.
            for (int i = 0; i < 100 && languages.getInstalledLanguages().get(5).getStatus() != 1; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, languages.getInstalledLanguages().get(5).getStatus());

            // the edit button opens the screen that orders and deletes the added languages
            c.get().findViewById(R.id.language_setting_edit).performClick();
            // The edit screen's intent is taken from the manage screen, which started it.
            Intent edit = Shadows.shadowOf(c.get()).getNextStartedActivity();
            try (ActivityController<LanguageEditActivity> e =
                         Robolectric.buildActivity(LanguageEditActivity.class, edit).setup()) {
                ShadowLooper.idleMainLooper();
                assertNotNull(find(e.get().getWindow().getDecorView(), "Japanese"));
            }
        }
    }

    /**
     * The same search as in the other tests: depth-first, first match, null when none.
     */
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
