package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;
import com.iflytek.inputmethod.oppo.FlyIME;

import app.DisplayContainer;
import app.FloatKeyboardState;
import app.FunctionKeyHandler;
import app.ViewIds;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/**
 * Keyboard modes switched by the keys of the keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardModesTest {

    private FlyIME ime;

    @Test
    public void oneHandKeyMakesTheKeyboardNarrower() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ime = KeyboardDevice.showKeyboard(app);
        DisplayContainer display = InputView.displayContainerOf(
                (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view));
        int fullWidth = display.getLayoutContainer().getWidth();
        // A zero width would make the narrower and wider checks below prove nothing.
        assertTrue(fullWidth > 0);

        // the one-hand key shrinks the keyboard towards one side
        press(KeyCode.KEYCODE_SWITCH_ONEHAND);
        assertTrue(display.getLayoutContainer().getWidth() < fullWidth);

        // the both-hands key gives it back the whole width
        press(KeyCode.KEYCODE_SWITCH_BOTH_HANDS);
        // Greater or equal: back to the whole width measured before.
        assertTrue(display.getLayoutContainer().getWidth() >= fullWidth);
    }

    @Test
    public void floatKeyDetachesTheKeyboardAndBringsItBack() throws Exception {
        // the floating keyboard is offered on the maker's phones
        ShadowBuild.setManufacturer("OPPO");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        InputConnection connection = edit.onCreateInputConnection(field);
        ime = KeyboardDevice.showKeyboard(RuntimeEnvironment.getApplication(), connection, field);
        // The state is static and the same key code flips it, so the second press below must clear
        // it.
        assertFalse(FloatKeyboardState.isFloatAvailable());

        press(KeyCode.KEYCODE_SWITCH_FLOAT_MODE);
        assertTrue(FloatKeyboardState.isFloatAvailable());

        // the same code, sent by the floating keyboard's exit button, docks it again
        press(KeyCode.KEYCODE_SWITCH_FLOAT_MODE);
        assertFalse(FloatKeyboardState.isFloatAvailable());
    }

    @Test
    public void halfScreenHandwritingKeyOpensThePadAndTheToggleGoesFullScreen() throws Exception {
        ime = KeyboardDevice.showKeyboard(RuntimeEnvironment.getApplication());
        View pad = KeyboardDevice.inputView().findViewWithTag("hcrswype");
        LayoutContainer layout = InputView.displayContainerOf(
                (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view)).getLayoutContainer();

        // the half-screen handwriting key opens the half-screen handwriting layout (HCR=2) with its pad
        press(KeyCode.KEYCODE_HALF_HCR);
        // Waits up to 50 rounds of 100 ms for the pad to show.
        for (int wait = 0; wait < 50 && pad.getVisibility() != View.VISIBLE; wait++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, pad.getVisibility());
        assertEquals(2, layout.getHcrSupport());

        // the half/full key switches to full-screen handwriting (HCR=3) and back
        press(KeyCode.KEYCODE_SWITCH_HCR_HALF_FULL);
        assertEquals(3, hcrSupportAfterLoad(layout, 3));
        press(KeyCode.KEYCODE_SWITCH_HCR_HALF_FULL);
        assertEquals(2, hcrSupportAfterLoad(layout, 2));
    }

    @Test
    public void theKeyboardTakesTheHidingOfItsWindow() throws Exception {
        ime = KeyboardDevice.showKeyboard(RuntimeEnvironment.getApplication());
        // the keyboard's window shows (the host can't show an input-method window; the keyboard
        // opens its panels only over a shown window)
        Field decorViewVisible = InputMethodService.class.getDeclaredField("mDecorViewVisible");
        decorViewVisible.setAccessible(true);
        decorViewVisible.setBoolean(ime, true);
        // the keyboard-height key shows the height adjuster, a panel over the keyboard
        press(KeyCode.KEYCODE_HEIGHT);
        // The panel is the application's latest popup, so no other popup may open between the
        // press and this line.
        PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        // the window is about to hide: the keyboard's view closes the panel and takes the hiding;
        // with nothing left showing, it leaves the hiding to the system
        assertTrue(ime.getImeProxy().onHidingWindow());
        assertFalse(panel.isShowing());
        // The second call returns false, which shows the first true came from closing the panel.
        assertFalse(ime.getImeProxy().onHidingWindow());
    }

    /** The layout loads off the main thread: waits up to 5 s for the expected handwriting support. */
    private static int hcrSupportAfterLoad(LayoutContainer layout, int expected) throws InterruptedException {
        for (int wait = 0; wait < 50 && layout.getHcrSupport() != expected; wait++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return layout.getHcrSupport();
    }

    /**
     * A function key of the keyboard: its key code reaches the keyboard's command handler as a
     * touched key's code does.
     */
    private void press(int keyCode) throws ReflectiveOperationException {
        // The proxy's field named themeManager holds the FunctionKeyHandler. It is looked up by
        // that name, so renaming the field breaks every press.
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(keyCode, 0, null);
        ShadowLooper.idleMainLooper();
    }
}
