package com.iflytek.inputmethod;

import static com.iflytek.inputmethod.KeyboardLayoutsTest.key;
import static com.iflytek.inputmethod.KeyboardLayoutsTest.lastKey;
import static com.iflytek.inputmethod.KeyboardLayoutsTest.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.iflytek.inputmethod.oppo.FlyIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shift on the keyboard's first start. A class of its own: the keyboard starts in a new process
 * here, as on a device (the host clears the settings between tests, while the services the
 * program keeps for its process, the language service among them, stay).
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartShiftTest {

    @Test
    public void shiftGivesCapitals() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        FlyIME ime = KeyboardDevice.showKeyboard(RuntimeEnvironment.getApplication(),
                edit.onCreateInputConnection(field), field);
        // 中/英 switches to the English keyboard before any letter is typed, so "q" is an English
        // letter.
        tap(key("中/英"));
        tap(key("q"));
        assertEquals('q', lastKey(ime));
        // the English keyboard's shift key turns its letters to capitals, a second touch back
        tap(key("⇧"));
        // While shift is on, the key is found by its capital label, yet lastKey still reports the
        // lowercase code; the capital shows only in the committed text.
        tap(key("W"));
        assertEquals('w', lastKey(ime));
        tap(key("⇧"));
        // This key is only looked up, not tapped: after the second shift touch it carries its
        // lowercase label again, and nothing more is typed.
        key("w");
        // the decoder spelled the shifted letter as a capital, which space commits
        tap(key("空格"));
        // "q", then the shifted "W", then the space that commits it.
        assertEquals("qW ", edit.getText().toString());
    }
}
