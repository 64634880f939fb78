package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.oppo.FlyIME;

import app.CandidateArea;
import app.FunctionKeyHandler;
import app.KeyView;
import app.SpeechArea;
import app.StringRes;
import app.ViewIds;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Speech input and handwriting, opened by the key codes of their keyboard keys.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechAndHandwritingTest {

    private FlyIME ime;

    private EditText edit;

    private static long downTime;

    private void showKeyboard() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        InputConnection connection = edit.onCreateInputConnection(field);
        ime = KeyboardDevice.showKeyboard(app, connection, field);
    }

    @Test
    public void speechKeyOpensTheSpeechPanelWhichShowsTheRecognizerOutcome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user allowed the microphone, which hears someone speaking
        Shadows.shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = (byte) (i * 7);
                }
                return sizeInBytes;
            }
        });
        showKeyboard();

        // the user accepted the privacy statement the keyboard asks for first (its accept button,
        // StatementButtonListener, leaves this; the host's keyboard window can't show the dialog)
        AssistSettings.setOplusOemHasShowTip(true);
        // the speech key opens the speech panel; the cloud recognizer can't be reached here, so
        // the panel's tip line shows the network error
        press(KeyCode.KEYCODE_SWITCH_SPEECH);
        SpeechArea panel = null;
        KeyView tip = null;
        for (int wait = 0; wait < 100 && (tip == null || !tip.isVisible()); wait++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
            panel = (SpeechArea) find(keyboard(), SpeechArea.class);
            tip = panel == null ? null : (KeyView) findId(panel, 1211);
        }
        assertNotNull(panel);
        assertTrue(tip.isVisible());
        Pair<Rect, AbsDrawable> text = tip.getFirstForeground();
        assertEquals(app.getString(StringRes.speech_space_error), ((TextDrawable) text.second).getText());
    }

    @Test
    public void handwritingKeyOpensTheWritingPad() throws Exception {
        showKeyboard();
        View pad = KeyboardDevice.inputView().findViewWithTag("hcrswype");
        assertEquals(View.GONE, pad.getVisibility());

        // the full-screen handwriting key switches to the handwriting layout, over which the
        // writing pad lies
        press(KeyCode.KEYCODE_FULL_HCR);
        for (int wait = 0; wait < 50 && pad.getVisibility() != View.VISIBLE; wait++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, pad.getVisibility());
        assertTrue(pad.getHeight() > 0);
    }

    @Test
    public void strokesOnTheHalfPadGiveACandidateThatReachesTheField() throws Exception {
        showKeyboardForWriting();
        openPad(KeyCode.KEYCODE_HALF_HCR);
        // 十 written on the pad, over the keyboard's writing area
        write(160, gridRootTop() + 100);
        assertEquals("十", edit.getText().toString());
        // the candidate touched, the second one (+), takes the place of what was written
        touchCandidate("+");
        assertEquals("+", edit.getText().toString());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(edit.getText()));
    }

    @Test
    public void strokesOnTheFullPadGiveACandidateThatReachesTheField() throws Exception {
        showKeyboardForWriting();
        // as on a device, the keyboard stands below the app's screen, over which the full pad lies
        View input = KeyboardDevice.inputView();
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        below.topMargin = input.getHeight() / 2;
        input.setLayoutParams(below);
        ShadowLooper.idleMainLooper();
        openPad(KeyCode.KEYCODE_FULL_HCR);
        write(160, below.topMargin / 2);
        assertEquals("十", edit.getText().toString());
        touchCandidate("十");
        assertEquals("十", edit.getText().toString());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(edit.getText()));
    }

    @Test
    public void deleteOnThePadRemovesWhatWasWritten() throws Exception {
        showKeyboardForWriting();
        openPad(KeyCode.KEYCODE_HALF_HCR);
        write(160, gridRootTop() + 100);
        assertEquals("十", edit.getText().toString());
        tap((KeyView) findLabel(keyboard(), "⌫"));
        assertEquals("", edit.getText().toString());
    }

    /**
     * The keyboard on a field whose window has the focus, once the user accepted the privacy
     * statement the keyboard shows first (its confirm button).
     */
    private void showKeyboardForWriting() throws ReflectiveOperationException {
        showKeyboard();
        // what showing the keyboard window sets: its input view is shown
        for (String shown : new String[] {"mIsInputViewShown", "mDecorViewVisible"}) {
            Field flag = InputMethodService.class.getDeclaredField(shown);
            flag.setAccessible(true);
            flag.setBoolean(ime, true);
        }
        edit.getViewRootImpl().windowFocusChanged(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /**
     * The handwriting key pressed; its layout, whose first key returns to pinyin, loads off the
     * main thread.
     */
    private void openPad(int keyCode) throws Exception {
        press(keyCode);
        for (int wait = 0; wait < 50 && findLabel(keyboard(), "拼音") == null; wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * 十 written with its centre at (x, y) of the screen, then the pen held up for the write delay.
     */
    private static void write(float x, float y) {
        stroke(x - 60, y, x + 60, y);
        stroke(x, y - 40, x, y + 40);
        ShadowLooper.idleMainLooper(Settings.getHcrFinishDelayed() + 100, TimeUnit.MILLISECONDS);
    }

    private static void stroke(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    private static void touchCandidate(String word) {
        InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
        tap((KeyView) findLabel((GridGroup) find(inputView.getLayoutContainer(), CandidateArea.class), word));
    }

    /**
     * A finger down and up at the key's centre, on the screen.
     */
    private static void tap(KeyView key) {
        float x = key.getAbsX() + key.getWidth() / 2f;
        float y = gridRootTop() + key.getAbsY() + key.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The touch reaches the window on top that covers its point, as the system hands it on.
     */
    private static void touch(int action, float x, float y) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (x < window.getWidth() && y < window.getHeight()) {
                long now = SystemClock.uptimeMillis();
                if (action == MotionEvent.ACTION_DOWN) {
                    downTime = now;
                }
                window.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0));
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                return;
            }
        }
    }

    private static int gridRootTop() {
        int[] at = new int[2];
        KeyboardDevice.inputView().findViewById(R.id.input_grid_root).getLocationInWindow(at);
        return at[1];
    }

    private static Grid findLabel(GridGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            Grid grid = group.getChildAt(i);
            if (grid instanceof KeyView && ((KeyView) grid).getFirstForeground() != null
                    && ((KeyView) grid).getFirstForeground().second instanceof MultiColorTextDrawable
                    && label.equals(((MultiColorTextDrawable) ((KeyView) grid).getFirstForeground().second).getText())) {
                return grid;
            }
        }
        return null;
    }

    /**
     * A function key of the keyboard: its key code reaches the keyboard's command handler as a
     * touched key's code does.
     */
    private void press(int keyCode) throws ReflectiveOperationException {
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(keyCode, 0, null);
        ShadowLooper.idleMainLooper();
    }

    private static GridGroup keyboard() {
        InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
        return inputView.getKeyboard();
    }

    private static Grid find(GridGroup group, Class<?> type) {
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            Grid grid = group.getChildAt(i);
            if (type.isInstance(grid)) {
                return grid;
            }
            if (grid instanceof GridGroup) {
                Grid found = find((GridGroup) grid, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Grid findId(GridGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getID() == id) {
                return group.getChildAt(i);
            }
        }
        return null;
    }
}

