package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.oppo.FlyIME;

import app.FunctionKeyHandler;
import app.KeyView;
import app.SpeechArea;
import app.StringRes;
import app.ViewIds;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

/**
 * Speech input and handwriting, opened by the key codes of their keyboard keys.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechAndHandwritingTest {

    private FlyIME ime;

    private void showKeyboard() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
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
