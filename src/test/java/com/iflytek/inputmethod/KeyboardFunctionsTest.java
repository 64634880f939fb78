package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.oppo.FlyIME;

import app.FunctionKeyHandler;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Functions of the keyboard's toolbar and menu keys that open a panel over the keyboard: each key
 * code reaches the keyboard's command handler as a touched key's code does, and what the user picks
 * in the panel reaches the field the keyboard is started on.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardFunctionsTest {

    private Application app;
    private EditText edit;
    private FlyIME ime;

    @Before
    public void showKeyboard() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        ime = KeyboardDevice.showKeyboard(app, edit.onCreateInputConnection(field), field);
        // the user accepted the privacy statement, and the keyboard's window shows (the host can't
        // show an input-method window; the keyboard opens its panels only over a shown window)
        AssistSettings.setOplusOemHasShowTip(true);
        Field decorViewVisible = InputMethodService.class.getDeclaredField("mDecorViewVisible");
        decorViewVisible.setAccessible(true);
        decorViewVisible.setBoolean(ime, true);
    }

    @Test
    public void copiedTextIsPastedFromTheClipboardPanel() throws Exception {
        ClipboardManager system = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        system.setPrimaryClip(ClipData.newPlainText(null, "copied words"));
        // the clipboard key opens the clipboard panel over the keyboard, the text copied listed
        press(KeyCode.KEYCODE_CLIPBOARD);
        ListView list = null;
        for (int i = 0; i < 50 && (list == null || list.getAdapter().getCount() == 0); i++) {
            settle();
            list = find(popup(), ListView.class);
        }
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("copied words", find(item, TextView.class).getText().toString());
        // a tap on one pastes it into the field and closes the panel
        list.performItemClick(item, 0, 0);
        settle();
        assertEquals("copied words", edit.getText().toString());
    }

    /**
     * The content of the panel shown over the keyboard last.
     */
    private View popup() {
        PopupWindow window = Shadows.shadowOf(app).getLatestPopupWindow();
        assertNotNull(window);
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /**
     * A function key of the keyboard's toolbar or menu: its key code reaches the keyboard's
     * command handler as a touched key's code does.
     */
    private void press(int keyCode) throws ReflectiveOperationException {
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(keyCode, 0, null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The first view of this type in the view's tree.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void settle() throws InterruptedException {
        for (int wait = 0; wait < 3; wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
