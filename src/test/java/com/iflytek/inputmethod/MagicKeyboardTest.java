package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.oppo.FlyIME;

import app.FunctionKeyHandler;
import app.ViewIds;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The magic keyboard (-9985): in a supported app it takes the keyboard's place, and its menu's
 * delete, enter and hide controls act on the field and the keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicKeyboardTest {

    @Test
    public void magicKeyboardMenuDeletesEntersAndHides() throws Exception {
        // the server's switch for the magic keyboard (010102) is on
        BlcConfig.setConfigValue("010102", 1);
        // The switch is set before the keyboard is shown, so it holds from the keyboard's start.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        edit.setText("ab");
        // The cursor at the end of "ab" lets delete remove "b", leaving "a".
        edit.setSelection(2);
        EditorInfo field = new EditorInfo();
        // a field of a supported app; the system hands the keyboard's key events to the focused
        // view (the host's connection drops them)
        field.packageName = "com.tencent.mm";
        // The wrapper is mutable (true) and routes key events into the EditText, so the menu's
        // delete and enter land in the field.
        InputConnection connection = new InputConnectionWrapper(edit.onCreateInputConnection(field), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                return edit.dispatchKeyEvent(event);
            }
        };
        FlyIME ime = KeyboardDevice.showKeyboard(RuntimeEnvironment.getApplication(), connection, field);
        // Hide requests are counted from here on; the test expects exactly one, from the hide
        // control.
        AtomicInteger hides = hideRequests(ime);
        // the system shows the keyboard's window with its input view (the magic keyboard's board
        // stands on that window)
        ime.getWindow().show();
        // mDecorViewVisible is set by hand so that updateInputViewShown treats the window as on
        // screen.
        Field decorViewVisible = InputMethodService.class.getDeclaredField("mDecorViewVisible");
        decorViewVisible.setAccessible(true);
        decorViewVisible.setBoolean(ime, true);
        ime.updateInputViewShown();
        ShadowLooper.idleMainLooper();
        // the magic keyboard's key (KEYCODE_SWITCH_MAGIC_FLOAT)
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(-9985, 0, null);
        ShadowLooper.idleMainLooper();
        // the magic keyboard's menu is the keyboard's input view now
        View menu = ime.getWindow().findViewById(ViewIds.menu_switcher);
        // its speech ball becomes ready once its first animation has run
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Delete and enter reach the field through the sendKeyEvent override above.
        tap(menu.findViewById(ViewIds.delete_iv));
        assertEquals("a", edit.getText().toString());
        tap(menu.findViewById(ViewIds.enter_iv));
        assertEquals("a\n", edit.getText().toString());
        tap(menu.findViewById(ViewIds.hide_keyboard_iv));
        assertEquals(1, hides.get());
    }

    /**
     * The system side of the keyboard's window, counting the requests to hide it.
     */
    private static AtomicInteger hideRequests(FlyIME ime) throws Exception {
        // The interface is loaded by name, and the proxy answers every method on it.
        Class<?> ops = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations");
        AtomicInteger hides = new AtomicInteger();
        Object system = Proxy.newProxyInstance(ops.getClassLoader(), new Class<?>[] {ops}, (proxy, method, args) -> {
            if (method.getName().equals("hideMySoftInput")) {
                hides.incrementAndGet();
            }
            // Any CompletableFuture passed in is completed with null, so a caller waiting on it
            // gets an answer instead of blocking.
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof CompletableFuture) {
                    ((CompletableFuture<Object>) arg).complete(null);
                }
            }
            // A boolean method gets false, because a null return for a primitive type makes the
            // proxy throw NullPointerException; other methods get null.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
        Field privOps = InputMethodService.class.getDeclaredField("mPrivOps");
        privOps.setAccessible(true);
        Object operations = privOps.get(ime);
        // mPrivOps holds the operations behind a set method, and the proxy is put in through it.
        operations.getClass().getMethod("set", ops).invoke(operations, system);
        return hides;
    }

    /**
     * A finger down and up at the control's centre.
     */
    private static void tap(View control) {
        // A hidden or zero-size control fails here, before any touch reaches it.
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        // The coordinates are local to the control, since the events go straight to it.
        float x = control.getWidth() / 2f;
        float y = control.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        control.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, making a tap rather than a long press.
        control.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
