package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.GridRootView;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.server.ContentServer;

import app.CursorDataManager;
import app.CustomPhraseService;
import app.FunctionKeyHandler;
import app.InputStateSource;
import app.KeyView;
import app.PinyinCloudView;
import app.StringRes3;
import app.SuggestionGrid;
import app.ViewIds;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Typing: a key the user touches on the shown keyboard reaches the edit field the keyboard is
 * started on.
 */
@RunWith(RobolectricTestRunner.class)
public class TypingTest {

    private FlyIME ime;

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

    @Test
    public void textAfterTheCursorIsReadWithTheCursorAtTheStart() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.setText("hello");
        edit.setSelection(0);
        InputConnection connection = edit.onCreateInputConnection(new EditorInfo());
        InputStateSource keyboard = (InputStateSource) Proxy.newProxyInstance(InputStateSource.class.getClassLoader(),
                new Class<?>[] {InputStateSource.class},
                (proxy, method, args) -> "getInputConnection".equals(method.getName()) ? connection : null);

        // the keyboard's cache of the text around the cursor (ComposingManager's), once cleared,
        // reads the field again
        CursorDataManager cache = new CursorDataManager(keyboard);
        cache.clearAll();
        assertEquals("hello", cache.removeAt(-1));
        assertEquals("hello", cache.getCurrentText());
    }

    @Test
    public void pinyinKeysSpellACandidateThatReachesTheField() {
        EditText edit = showKeyboardOn("12");

        // the 9-key keys spell the first letter of their group (internalDicts/pinyin_mapping);
        // the spelling shows as the candidate, and touching it commits it
        tap(key("GHI"));
        tap(key("ABC"));
        tap(key("ga"));
        assertEquals("12ga", edit.getText().toString());
        // ⌫ removes the last spelled key; space chooses the first candidate
        tap(key("ABC"));
        tap(key("DEF"));
        tap(key("⌫"));
        tap(key("空格"));
        assertEquals("12gaa", edit.getText().toString());
        // with nothing spelled, ⌫ removes a character of the field
        tap(key("⌫"));
        assertEquals("12ga", edit.getText().toString());
    }

    @Test
    public void englishKeysSpellACandidateThatSpaceCommits() throws Exception {
        EditText edit = showKeyboardOn("");

        // the 中/英 key's code turns the input to English: its 26 keys spell their letters
        press(-1053);
        tap(key("q"));
        tap(key("w"));
        tap(key("e"));
        key("qwe");
        // space chooses it; an English word is followed by a space
        tap(key("空格"));
        assertEquals("qwe ", edit.getText().toString());
    }

    @Test
    public void englishDeleteRemovesTheLastLetterFromTheField() throws Exception {
        EditText edit = showKeyboardOn("");

        // English letters reach the field as they are typed; ⌫ takes the last one back
        press(-1053);
        tap(key("x"));
        tap(key("y"));
        tap(key("⌫"));
        tap(key("空格"));
        assertEquals("x ", edit.getText().toString());
    }

    @Test
    public void enterCommitsTheSpellingThenSendsANewLine() {
        EditText edit = showKeyboardOn("12");

        tap(key("GHI"));
        tap(key("换行"));
        assertEquals("12g", edit.getText().toString());
        tap(key("换行"));
        assertEquals("12g\n", edit.getText().toString());
    }

    @Test
    public void quickSymbolsKeyFillsTheCandidateBar() {
        EditText edit = showKeyboardOn("");

        tap(key("符号栏"));
        tap(key("～"));
        assertEquals("～", edit.getText().toString());
    }

    @Test
    public void customPhraseIsOfferedForItsCode() throws Exception {
        EditText edit = showKeyboardOn("");

        // a phrase saved as the custom phrase page saves it reaches the decoder; typing its code
        // offers it after the spelling
        Field service = ime.getImeProxy().getClass().getDeclaredField("customPhraseManager");
        service.setAccessible(true);
        CustomPhraseService phrases = (CustomPhraseService) service.get(ime.getImeProxy());
        CustomPhraseGroupData group = new CustomPhraseGroupData();
        group.setItems(new ArrayList<CustomPhraseData>());
        group.addItem(new CustomPhraseData("ga", "你好", 1));
        phrases.updataCustomPhrase(new ArrayList<CustomPhraseGroupData>(Arrays.asList(group)));
        phrases.addAllDataToEngin();
        tap(key("GHI"));
        tap(key("ABC"));
        tap(key("你好"));
        assertEquals("你好", edit.getText().toString());
    }

    @Test
    public void aWordChosenAfterAnotherBecomesItsAssociate() {
        EditText edit = showKeyboardOn("");

        tap(key("GHI"));
        tap(key("ABC"));
        tap(key("ga"));
        tap(key("ABC"));
        tap(key("DEF"));
        tap(key("ad"));
        // choosing "ga" again offers "ad", the word chosen after it, as its associate
        tap(key("GHI"));
        tap(key("ABC"));
        tap(key("ga"));
        tap(key("ad"));
        assertEquals("gaadgaad", edit.getText().toString());
    }

    @Test
    public void aNewerGameDictionaryIsFetchedAndItsWordsOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the user has accepted the privacy statement and allowed network use
        AssistSettings.setOplusOemHasShowTip(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        // an older game dictionary among the class dictionaries; the server offers version 2
        File dicts = new File(com.iflytek.inputmethod.common.util.Environment.getSdcardFlyImePath(), "dicts");
        dicts.mkdirs();
        Files.write(new File(dicts, "60001.bin").toPath(), "id=60001\nversion=1\nname=王者荣耀词库\n".getBytes(StandardCharsets.UTF_8));
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        try {
            // the keyboard shown in the game's text field fetches and installs the newer one
            EditText edit = showKeyboardOn("", "com.tencent.tmgp.sgame");
            for (int wait = 0; wait < 300 && !app.getString(StringRes3.s_game_dict_updated).equals(ShadowToast.getTextOfLatestToast()); wait++) {
                sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(app.getString(StringRes3.s_game_dict_updated), ShadowToast.getTextOfLatestToast());
            // its words are offered for their code
            tap(key("PQRS"));
            tap(key("WXYZ"));
            tap(key("排位"));
            assertEquals("排位", edit.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void cloudPinyinOffersTheServersWordsForALongSpelling() throws Exception {
        // the user has accepted the privacy statement and turned cloud input on (setting 4105),
        // which the server's switch 030004 allows
        AssistSettings.setOplusOemHasShowTip(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        Settings.setPinyinCloud(2);
        BlcConfig.setConfigValue("030004", 1);
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        try {
            // on the 26-key pinyin layout the whole sentence spelled is sent to the cloud, whose
            // words come into the candidate bar
            EditText edit = showKeyboardOn("");
            // what showing the keyboard window sets: its input view is shown
            for (String shown : new String[] {"mIsInputViewShown", "mDecorViewVisible"}) {
                Field flag = InputMethodService.class.getDeclaredField(shown);
                flag.setAccessible(true);
                flag.setBoolean(ime, true);
            }
            tap(key("26键"));
            for (char letter : "nihaoshijie".toCharArray()) {
                tap(key(String.valueOf(Character.toUpperCase(letter))));
            }
            // the request goes out once the spelling rests a moment (300 ms)
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            // its word shows in the cloud popup over the candidate bar (an ellipsis while the
            // request runs); touching the word commits it
            for (int wait = 0; wait < 100 && edit.getText().length() == 0; wait++) {
                sleep(100);
                ShadowLooper.idleMainLooper();
                View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                View word = popup instanceof ViewGroup ? ((ViewGroup) popup).getChildAt(0) : null;
                if (word instanceof PinyinCloudView) {
                    long down = SystemClock.uptimeMillis();
                    float x = word.getWidth() / 2f;
                    float y = word.getHeight() / 2f;
                    word.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                    word.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
                    ShadowLooper.idleMainLooper();
                }
            }
            assertEquals("你好世界", edit.getText().toString());
        } finally {
            server.stop();
        }
    }

    /**
     * A function key's code reaches the keyboard's command handler as a touched key's code does.
     */
    private void press(int keyCode) throws ReflectiveOperationException {
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(keyCode, 0, null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The keyboard shown on an edit field that holds this text, the cursor at its end.
     */
    private EditText showKeyboardOn(String text) {
        return showKeyboardOn(text, null);
    }

    /**
     * The keyboard shown on an edit field of the given app (null: this one).
     */
    private EditText showKeyboardOn(String text, String packageName) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(screen);
        screen.setContentView(edit);
        edit.setText(text);
        edit.setSelection(text.length());
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        field.packageName = packageName;
        // the system hands the keyboard's key events to the focused view; the host's connection
        // drops them
        InputConnection connection = new InputConnectionWrapper(edit.onCreateInputConnection(field), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                return edit.dispatchKeyEvent(event);
            }
        };
        ime = KeyboardDevice.showKeyboard(RuntimeEnvironment.getApplication(), connection, field);
        return edit;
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
    static KeyView key(String label) {
        for (int wait = 0; wait < 300; wait++) {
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
        for (int wait = 0; wait < 300; wait++) {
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
        Grid found = find(inputView.getKeyboard(), label, type);
        return found != null ? found : find(inputView.getCandidate(), label, type);
    }

    private static Grid find(GridGroup group, String label, Class<?> type) {
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            Grid grid = group.getChildAt(i);
            if (grid.getVisibility() != View.VISIBLE) {
                continue;
            }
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
    static void tap(KeyView key) {
        View root = rootOf(KeyboardDevice.inputView(), key);
        assertNotNull(root);
        float x = key.getAbsX() + key.getWidth() / 2f;
        float y = key.getAbsY() + key.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The view that holds the key's grids (the keyboard and its toolbar stand in views of their
     * own).
     */
    static View rootOf(View view, Grid key) {
        if (view instanceof GridRootView) {
            return holds(((GridRootView) view).getContentGrid(), key) ? view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View root = rootOf(group.getChildAt(i), key);
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    private static boolean holds(Grid grid, Grid key) {
        if (grid == key) {
            return true;
        }
        if (grid instanceof GridGroup) {
            GridGroup group = (GridGroup) grid;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), key)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
