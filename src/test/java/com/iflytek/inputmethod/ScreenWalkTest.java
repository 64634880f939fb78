package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.GridRootView;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;
import com.iflytek.inputmethod.wizard.WizardActivity;

import java.util.concurrent.TimeUnit;

import app.EmoticonPanel;
import app.KeyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screens from the start on a phone of 360 by 740 dp, walked by touches at the centre of each
 * control: every control touched has a size, lies on the screen and takes the touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screensFromTheStartTakeTouches() {
        // the keyboard is not selected yet: the launcher hands over to the wizard
        Activity wizard = open(started(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
        assertTrue(wizard instanceof WizardActivity);
        touch(wizard.findViewById(R.id.wizard_button_enable));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started(wizard).getAction());

        // selected and shown for a text field: the launcher opens the skins, a touched skin its try page
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        KeyboardDevice.showKeyboard(app, edit.onCreateInputConnection(field), field);
        Activity skins = open(started(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
        View mySkins = withText(skins.getWindow().getDecorView(), app.getString(R.string.tab_skin_local));
        touch((View) withText(skins.getWindow().getDecorView(), "Default").getParent());
        assertEquals(8960, started(skins).getIntExtra(SettingLauncher.EXTRA_LAUNCH_VIEW_TYPE, -1));
        // the search control ends the row of skin tabs
        ViewGroup tabs = (ViewGroup) mySkins.getParent().getParent().getParent();
        touch(tabs.getChildAt(tabs.getChildCount() - 1));
        assertEquals(SkinSearchActivity.class.getName(), started(skins).getComponent().getClassName());

        // on the keyboard, the expression key opens the expressions, whose tabs take a touch
        AssistSettings.setOplusOemHasShowTip(true);
        touchKey("表情");
        View emoticonTab = null;
        for (int wait = 0; wait < 50 && (emoticonTab == null || !emoticonTab.isShown() || emoticonTab.getHeight() == 0); wait++) {
            settle();
            emoticonTab = KeyboardDevice.inputView().findViewById(R.id.emoticon_category_text);
        }
        touch(emoticonTab);
        EmoticonPanel emoticons = null;
        for (int wait = 0; wait < 50 && emoticons == null; wait++) {
            settle();
            emoticons = find(KeyboardDevice.inputView(), EmoticonPanel.class);
        }
        assertNotNull("emoticons shown", emoticons);
    }

    /** Touches the control at its centre, as a finger does, after checking that it shows whole on the screen. */
    private void touch(View control) {
        assertNotNull(control);
        Rect shown = new Rect();
        assertTrue(control + " shows", control.isShown() && control.getGlobalVisibleRect(shown));
        assertTrue(control + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
        assertEquals(control + " lies whole on the screen", control.getWidth() * control.getHeight(), shown.width() * shown.height());
        tap(control.getRootView(), shown.exactCenterX(), shown.exactCenterY());
    }

    /** Touches the key with this label at its centre, in the view that holds the keyboard's grids. */
    private void touchKey(String label) {
        KeyView key = key(label);
        assertTrue(label + " has a size", key.getWidth() > 0 && key.getHeight() > 0);
        tap(rootOf(KeyboardDevice.inputView(), label), key.getAbsX() + key.getWidth() / 2f, key.getAbsY() + key.getHeight() / 2f);
    }

    private void tap(View window, float x, float y) {
        // what the screens started before this touch
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Lets the program's threads and its main looper go on for a tenth of a second. */
    private static void settle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The screen that the given one started, waiting for it as the program's services come up. */
    private Intent started(Activity from) {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle();
            next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = Shadows.shadowOf(app).getNextStartedActivity();
            }
        }
        assertNotNull(from.getClass().getSimpleName() + " opens a screen", next);
        return next;
    }

    private static Activity open(Intent intent) {
        try {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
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

    /** The key of the shown keyboard or its toolbar that carries this label, once it shows. */
    private static KeyView key(String label) {
        for (int wait = 0; wait < 50; wait++) {
            settle();
            View root = rootOf(KeyboardDevice.inputView(), label);
            if (root != null) {
                return keyIn(((GridRootView) root).getContentGrid(), label);
            }
        }
        throw new AssertionError("no key " + label);
    }

    /** The view that holds the grids of the key with this label (the keyboard and its toolbar stand in views of their own). */
    private static View rootOf(View view, String label) {
        if (view instanceof GridRootView) {
            return keyIn(((GridRootView) view).getContentGrid(), label) != null ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View root = rootOf(((ViewGroup) view).getChildAt(i), label);
            if (root != null) {
                return root;
            }
        }
        return null;
    }

    private static KeyView keyIn(Grid grid, String label) {
        if (grid instanceof KeyView && ((KeyView) grid).getFirstForeground() != null
                && ((KeyView) grid).getFirstForeground().second instanceof MultiColorTextDrawable
                && label.equals(((MultiColorTextDrawable) ((KeyView) grid).getFirstForeground().second).getText())) {
            return (KeyView) grid;
        }
        for (int i = 0; grid instanceof GridGroup && i < ((GridGroup) grid).getChildCount(); i++) {
            KeyView key = keyIn(((GridGroup) grid).getChildAt(i), label);
            if (key != null) {
                return key;
            }
        }
        return null;
    }
}
