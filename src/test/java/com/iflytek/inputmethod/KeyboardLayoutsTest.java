package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.GridRootView;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.input.view.control.impl.BalloonView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.oppo.FlyIME;

import app.InputFilter2;
import app.KeyTouchData;
import app.KeyView;
import app.LongPressView;
import app.ViewIds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The keyboard layouts: their keys lie below the toolbar and take the touches at their centres,
 * the layout keys switch between them; a hardware keyboard's letters reach the decoder.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardLayoutsTest {

    private EditText edit;
    private FlyIME ime;

    @Test
    public void layoutKeysSwitchLayoutsWhoseKeysAllTakeTheirTouch() throws Exception {
        showKeyboard();
        // the pinyin 9-key layout: its 26键 key opens the 26-key pinyin layout, whose 笔画 key
        // opens the stroke layout, whose 9键 key brings the 9-key layout back; its 中/英 key
        // opens the English layout, whose 中 key brings it back. On each, a typing key's code
        // reaches the key handler: {typing key, its code, the key that switches on}
        String[][] layouts = {{"ABC", "2", "26键"}, {"Q", "q", "笔画"}, {"丨", "2", "9键"}, {"ABC", "2", "中/英"},
                {"q", "q", "中"}, {"ABC", "2", null}};
        for (String[] layout : layouts) {
            tap(key(layout[0]));
            // Both sides widen to long: for "2" this compares 50 with the key handler's last code.
            assertEquals(layout[1].charAt(0), lastKey(ime));
            allKeysTakeTheirTouch();
            if (layout[2] != null) {
                tap(key(layout[2]));
            }
        }
    }

    /** Every key of the shown keyboard is the one a finger put down at its centre touches. */
    private void allKeysTakeTheirTouch() throws Exception {
        InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
        GridGroup keyboard = inputView.getKeyboard();
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            Grid key = keyboard.getChildAt(i);
            GridRootView root = (GridRootView) rootOf(KeyboardDevice.inputView());
            float x = key.getAbsX() + key.getWidth() / 2f;
            float y = key.getAbsY() + key.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            Grid touched = root.getContentGrid();
            // getTouchTarget is private. The loop walks down nested groups until one has no
            // target, ending on the innermost grid the touch went to.
            Method target = GridGroup.class.getDeclaredMethod("getTouchTarget");
            target.setAccessible(true);
            while (touched instanceof GridGroup && target.invoke(touched) != null) {
                touched = (Grid) target.invoke(touched);
            }
            // A cancel rather than an up, so checking every key types nothing into the field.
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
            ShadowLooper.idleMainLooper();
            // The label is only the failure message; keys without a text foreground give null
            // here.
            assertSame(labelOf(key), key, touched);
        }
    }

    @Test
    public void hardwareKeyboardLettersReachTheDecoder() throws Exception {
        // the device starts with its keyboard out: its letters are the keyboard's key input
        keyboardReported("+keysexposed-qwerty");
        showKeyboard();
        assertTrue(ime.onKeyDown(KeyEvent.KEYCODE_N, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_N)));
        assertEquals('n', lastKey(ime));
        assertTrue(ime.onKeyUp(KeyEvent.KEYCODE_N, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_N)));
        // keys that type nothing into the spelling go on
        assertFalse(ime.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        // the keyboard slides in: its keys go on to the field; out again, the system's
        // configuration change makes them the keyboard's input again
        keyboardReported("+keyshidden");
        // The host does not deliver configuration changes, so the keyboard is handed the updated
        // configuration directly.
        ime.onConfigurationChanged(ime.getResources().getConfiguration());
        assertFalse(ime.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        keyboardReported("+keysexposed");
        ime.onConfigurationChanged(ime.getResources().getConfiguration());
        // Lets any work posted by the change run before the next key is sent.
        ShadowLooper.idleMainLooper();
        assertTrue(ime.onKeyDown(KeyEvent.KEYCODE_I, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_I)));
        assertEquals('i', lastKey(ime));
    }

    @Test
    public void holdingALetterShowsItsLongPressListAndCommitsTheChosenCharacter() throws Exception {
        showKeyboard();
        tap(key("中/英"));
        // holding the English keyboard's q shows its long-press list over the keys, its capital
        // and its digit, the digit chosen first
        KeyView q = key("q");
        View root = rootOf(KeyboardDevice.inputView());
        float x = q.getAbsX() + q.getWidth() / 2f;
        float y = q.getAbsY() + q.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        BalloonView balloon = null;
        // The long press is timed, so each round moves the looper's clock on by 100 ms; this gives
        // up after 50 rounds and the assertion below fails.
        for (int wait = 0; wait < 50 && (balloon == null || !balloon.isShown()); wait++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep(30);
            balloon = find(KeyboardDevice.inputView().getRootView(), BalloonView.class);
        }
        assertTrue(balloon.isShown());
        assertTrue(balloon.getContentGrid() instanceof LongPressView);
        // sliding to the capital chooses it, and letting go commits it, which space ends
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 0, y, 0));
        ShadowLooper.idleMainLooper();
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, y, 0));
        ShadowLooper.idleMainLooper();
        tap(key("空格"));
        // The capital committed by the long press, then the space.
        assertEquals("Q ", edit.getText().toString());
    }

    /**
     * The configuration the system reports with a hardware keyboard out or slid in; the host's
     * qualifiers give its state as keyboardHidden only, a device as hardKeyboardHidden too.
     */
    private static void keyboardReported(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // A copy, so the resources' own configuration is changed only through updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        config.hardKeyboardHidden = config.keyboardHidden;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * inputController has to be declared on the proxy's own class, because getDeclaredField does
     * not search superclasses. Returns 0 when no key event has arrived yet.
     */
    static int lastKey(FlyIME ime) throws ReflectiveOperationException {
        Field controller = ime.getImeProxy().getClass().getDeclaredField("inputController");
        controller.setAccessible(true);
        Field current = InputFilter2.class.getDeclaredField("currentEvent");
        current.setAccessible(true);
        KeyTouchData event = (KeyTouchData) current.get(controller.get(ime.getImeProxy()));
        return event == null ? 0 : event.getCode();
    }

    private void showKeyboard() {
        // A focused EditText in a real activity, so the connection writes into the text that the
        // tests read back.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        InputConnection connection = edit.onCreateInputConnection(field);
        ime = KeyboardDevice.showKeyboard(RuntimeEnvironment.getApplication(), connection, field);
    }

    /** The key of the shown keyboard that carries this label, once it shows. */
    static KeyView key(String label) {
        // The keyboard may still be loading and null; this tries 50 times about 100 ms apart,
        // roughly 5 s, before failing.
        for (int wait = 0; wait < 50; wait++) {
            InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
            ShadowLooper.idleMainLooper();
            GridGroup keyboard = inputView.getKeyboard();
            for (int i = 0; keyboard != null && i < keyboard.getChildCount(); i++) {
                Grid grid = keyboard.getChildAt(i);
                // The first key with the label wins. Keys whose label is null never match.
                if (grid instanceof KeyView && label.equals(labelOf((KeyView) grid))) {
                    return (KeyView) grid;
                }
            }
            sleep(100);
        }
        throw new AssertionError("no key " + label);
    }

    private static String labelOf(Grid key) {
        Pair<Rect, AbsDrawable> foreground = key instanceof KeyView ? ((KeyView) key).getFirstForeground() : null;
        return foreground != null && foreground.second instanceof MultiColorTextDrawable
                ? ((MultiColorTextDrawable) foreground.second).getText() : null;
    }

    /** A finger down and up at the key's centre, as the keyboard's view receives it. */
    static void tap(KeyView key) {
        View root = rootOf(KeyboardDevice.inputView());
        assertNotNull(root);
        float x = key.getAbsX() + key.getWidth() / 2f;
        float y = key.getAbsY() + key.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper();
        // The up comes 50 ms after the down, well short of a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first; returns the first GridRootView found, or null if the tree has none.
     */
    private static View rootOf(View view) {
        if (view instanceof GridRootView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View root = rootOf(((ViewGroup) view).getChildAt(i));
            if (root != null) {
                return root;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
