package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;
import com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.server.ContentServer;

import app.KeyView;
import app.LanguagePopup;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The language screen adds a language from the content server's download list (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class LanguageDownloadTest {

    @Test
    public void theKeyboardTypesInTheAddedLanguage() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        InputConnection connection = edit.onCreateInputConnection(field);
        KeyboardDevice.showKeyboard(RuntimeEnvironment.getApplication(), connection, field);
        InputLanguageHelper languages = installKorean();
        // the keyboard's languages hold it
        assertEquals("Korean", languages.getInstalledLanguages().get(7).getName());
        // holding the 中/英 key opens the keyboard's language menu; the user picks Korean
        hold(TypingTest.key("中/英"));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu instanceof LanguagePopup && menu.isShowing());
        // its list lays out its rows on the next frames
        for (int i = 0; i < 50 && find(menu.getContentView(), "Korean") == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ((View) find(menu.getContentView(), "Korean").getParent()).performClick();
        // the keyboard turns to the Korean layout: its jamo keys compose a Hangul syllable, which
        // shows as the candidate; touching it puts it in the field
        for (String jamo : new String[] {"ㅎ", "ㅏ", "ㄴ"}) {
            TypingTest.tap(TypingTest.key(jamo));
        }
        TypingTest.tap(TypingTest.key("한"));
        assertEquals("한", edit.getText().toString());
        // a syllable being typed stands in the field as composing text; space keeps it there and
        // adds a space
        for (String jamo : new String[] {"ㅎ", "ㅏ", "ㄴ"}) {
            TypingTest.tap(TypingTest.key(jamo));
        }
        TypingTest.tap(TypingTest.key("空格"));
        assertEquals("한한 ", edit.getText().toString());
    }

    /** Adds Korean from the language screen's download list, as the user does. */
    private static InputLanguageHelper installKorean() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        // the user has accepted the privacy statement and allowed network use
        AssistSettings.setOplusOemHasShowTip(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        try (ActivityController<LanguageManageActivity> c = Robolectric.buildActivity(LanguageManageActivity.class).setup()) {
            View page = c.get().getWindow().getDecorView();
            for (int i = 0; i < 1500 && find(page, "Korean") == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // under the languages not installed yet; a tap on its install button downloads and installs it
            View install = ((View) find(page, "Korean").getParent()).findViewById(R.id.language_manage_install);
            assertTrue(install.isShown());
            install.performClick();
            InputLanguageHelper languages = (InputLanguageHelper) FIGI.getBundleContext()
                    .getServiceSync(InputLanguageHelper.class.getName());
            // installed, then turned on (status 2), which the keyboard's language menu lists
            for (int i = 0; i < 1500 && (languages.getInstalledLanguages().get(7) == null
                    || languages.getInstalledLanguages().get(7).getStatus() < 2); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            return languages;
        } finally {
            server.stop();
        }
    }

    /** A finger held on the key at its centre until its long press acts, then lifted. */
    private static void hold(KeyView key) throws Exception {
        View root = TypingTest.rootOf(KeyboardDevice.inputView(), key);
        float x = key.getAbsX() + key.getWidth() / 2f;
        float y = key.getAbsY() + key.getHeight() / 2f;
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int wait = 0; wait < 20 && !(app.getLatestPopupWindow() instanceof LanguagePopup); wait++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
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
