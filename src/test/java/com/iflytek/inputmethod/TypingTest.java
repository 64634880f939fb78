package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.SystemClock;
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
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import app.KeyView;
import app.SuggestionGrid;
import app.ViewIds;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Typing: a key the user touches on the shown keyboard reaches the edit field the keyboard is
 * started on.
 */
@RunWith(RobolectricTestRunner.class)
public class TypingTest {

    @Test
    public void keysTypeIntoTheField() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        InputConnection connection = edit.onCreateInputConnection(field);
        KeyboardDevice.showKeyboard(app, connection, field);

        // the pinyin keyboard's 123 key opens the digit panel, whose keys commit their digit
        tap(key("123"));
        tap(key("1"));
        tap(key("2"));
        assertEquals("12", edit.getText().toString());
        tap(key("空格"));
        assertEquals("12 ", edit.getText().toString());
        // back on the pinyin keyboard, its punctuation keys commit their mark
        tap(key("返回"));
        tap(key("，"));
        assertEquals("12 ，", edit.getText().toString());
    }

    @Test
    public void symbolPanelTypesIntoTheField() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        InputConnection connection = edit.onCreateInputConnection(field);
        KeyboardDevice.showKeyboard(app, connection, field);

        // the pinyin keyboard's 符 key opens the symbol panel: its group tabs are the groups of
        // assets/symbol/symbol.ini, its list keys commit their symbol
        openSymbolPanel();
        SuggestionGrid groups = (SuggestionGrid) grid(SuggestionGrid.class);
        // the groups load off the main thread
        for (int wait = 0; wait < 50 && groups.getChildCount() == 0; wait++) {
            sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(groups.getChildCount() > 0);
        assertTrue(Arrays.asList("最近", "Recent").contains(labelOf((KeyView) groups.getChildAt(0))));
        tap(key("？"));
        assertEquals("？", edit.getText().toString());
        // a committed symbol brings the pinyin keyboard back
        openSymbolPanel();
        tap(key("！"));
        assertEquals("？！", edit.getText().toString());
        // so does the panel's 返回 key
        openSymbolPanel();
        tap(key("返回"));
        tap(key("123"));
        tap(key("1"));
        assertEquals("？！1", edit.getText().toString());
    }

    @Test
    public void symbolGroupTabSwitchesTheList() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        InputConnection connection = edit.onCreateInputConnection(field);
        KeyboardDevice.showKeyboard(app, connection, field);

        // a group tab of the symbol panel selects its group: the list then shows that group's
        // symbols (the English punctuation of assets/symbol/symbol.ini), whose keys commit them
        openSymbolPanel();
        Grid english = null;
        for (int wait = 0; wait < 50 && english == null; wait++) {
            english = find("English", null) != null ? find("English", null) : find("英文", null);
            sleep(100);
        }
        tap((KeyView) english);
        tap(key("?"));
        assertEquals("?", edit.getText().toString());
    }

    /**
     * Opens the symbol panel with the pinyin keyboard's 符 key and lets its symbol list load (off
     * the main thread) before a key of it is touched.
     */
    private static void openSymbolPanel() {
        tap(key("符"));
        for (int wait = 0; wait < 5; wait++) {
            sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The key of the shown keyboard that carries this label (also in its lists), once the
     * keyboard shows it.
     */
    private static KeyView key(String label) {
        for (int wait = 0; wait < 50; wait++) {
            Grid key = find(label, null);
            if (key != null) {
                return (KeyView) key;
            }
            sleep(100);
        }
        throw new AssertionError("no key " + label);
    }

    /**
     * The grid of this class on the shown keyboard, once the keyboard shows it.
     */
    private static Grid grid(Class<?> type) {
        for (int wait = 0; wait < 50; wait++) {
            Grid grid = find(null, type);
            if (grid != null) {
                return grid;
            }
            sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Grid find(String label, Class<?> type) {
        InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
        ShadowLooper.idleMainLooper();
        return find(inputView.getKeyboard(), label, type);
    }

    private static Grid find(GridGroup group, String label, Class<?> type) {
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            Grid grid = group.getChildAt(i);
            if (type != null ? type.isInstance(grid)
                    : grid instanceof KeyView && label.equals(labelOf((KeyView) grid))) {
                return grid;
            }
            if (grid instanceof GridGroup) {
                Grid found = find((GridGroup) grid, label, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String labelOf(KeyView key) {
        Pair<Rect, AbsDrawable> foreground = key.getFirstForeground();
        return foreground != null && foreground.second instanceof MultiColorTextDrawable
                ? ((MultiColorTextDrawable) foreground.second).getText() : null;
    }

    /**
     * A finger down and up on the key, as the keyboard's view receives it.
     */
    private static void tap(KeyView key) {
        View root = rootOf(KeyboardDevice.inputView());
        assertNotNull(root);
        float x = key.getAbsX() + key.getWidth() / 2f;
        float y = key.getAbsY() + key.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View rootOf(View view) {
        if (view instanceof GridRootView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View root = rootOf(group.getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
