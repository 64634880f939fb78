package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.inputmethodservice.InputMethodService;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.GridRootView;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.depend.input.emoji.constants.ExpDataConstant;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.viewpager.DoutuViewPager;
import com.iflytek.inputmethod.input.view.display.expression.emoji.EmojiBottomTabView;
import com.iflytek.inputmethod.input.view.display.expression.emoji.MyGridView;
import com.iflytek.inputmethod.input.view.display.expression.emoticon.view.EmoticonTabView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.server.ContentServer;

import app.ClipboardView;
import app.EmojiContentView;
import app.BannerItemSource;
import app.EmoticonPanel;
import app.FunctionKeyHandler;
import app.KeyView;
import app.KeyboardGrid;
import app.StringRes;
import app.ViewIds;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The keyboard's toolbar and the functions of its menu: the toolbar's edit key opens the edit
 * panel, whose keys act on the field the keyboard is started on; the menu's keys (their key codes
 * given to the keyboard's command handler) switch modes and show their dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardPanelsTest {

    private EditText edit;
    private FlyIME ime;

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
    public void editPanelKeysEditTheField() throws Exception {
        showKeyboard();
        tap(key("123"));
        tap(key("1"));
        tap(key("2"));
        tap(key("3"));
        tap(key("返回"));
        assertEquals("123", edit.getText().toString());

        // the toolbar's edit key (SWITCH_EDIT) opens the edit panel; the toolbar's items load off
        // the main thread each time the keyboard's layout is shown
        settle();
        tap(key("编辑"));
        tap(key("全选"));
        tap(key("剪切"));
        assertEquals("", edit.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) edit.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(key("粘贴"));
        assertEquals("123", edit.getText().toString());
        tap(key("粘贴"));
        assertEquals("123123", edit.getText().toString());
        // the panel's 返回 key brings the keyboard back
        tap(key("返回"));
        key("符");
    }

    @Test
    public void menuTogglesSwitchNightModeAndTraditionalChinese() throws Exception {
        showKeyboard();
        assertFalse(Settings.isNightModeEnable());
        // the menu's night-mode key (-34) turns night mode on, and says so
        press(KeyCode.KEYCODE_NIGHT_MODE);
        assertTrue(Settings.isNightModeEnable());
        assertEquals(edit.getContext().getString(R.string.toast_settings_nigth_mode_opened), ShadowToast.getTextOfLatestToast());
        // its traditional-Chinese key (-21) turns traditional output on
        assertFalse(Settings.isTraditionalChinese());
        press(-21);
        assertTrue(Settings.isTraditionalChinese());
        assertEquals(edit.getContext().getString(R.string.toast_settings_traditional_chinese_opened),
                ShadowToast.getTextOfLatestToast());
        // pressed again, each goes off
        press(KeyCode.KEYCODE_NIGHT_MODE);
        assertFalse(Settings.isNightModeEnable());
        press(-21);
        assertFalse(Settings.isTraditionalChinese());
    }

    @Test
    public void transparencyDialogKeepsTheChosenTransparency() throws Exception {
        showKeyboard();
        windowShown();
        // the menu's transparency key (-82) shows its dialog over the keyboard
        press(-82);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SeekBar slider = dialog.findViewById(R.id.setting_keyboard_alpha_seekbar);
        slider.setProgress(55);
        dialog.dismiss();
        // opened again, it shows the transparency chosen before
        press(-82);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        assertEquals(55, ((SeekBar) again.findViewById(R.id.setting_keyboard_alpha_seekbar)).getProgress());
    }

    @Test
    public void fontSizeDialogStoresTheChosenKeyFontSize() throws Exception {
        showKeyboard();
        windowShown();
        // the menu's font-size key (-83) shows the key font sizes, the middle one as the default
        press(-83);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SeekBar sizes = dialog.findViewById(R.id.key_font_size_preview_seekbar);
        CompoundButton byDefault = dialog.findViewById(R.id.key_font_size_preview_checkbox);
        TextView sample = dialog.findViewById(R.id.key_font_size_preview_text);
        assertEquals(2, sizes.getProgress());
        assertTrue(byDefault.isChecked());
        // its words: the sample, the default box and its value, the sound settings entry
        assertEquals("Font size", sample.getText().toString());
        assertEquals("Default", byDefault.getText().toString());
        assertEquals("Default", ((TextView) dialog.findViewById(R.id.setting_select_default_sound)).getText().toString());
        assertEquals("Sound and vibration", ((TextView) dialog.findViewById(R.id.setting_sound_other)).getText().toString());
        float defaultSize = sample.getTextSize();
        // the largest size is stored and shown on the sample
        sizes.setProgress(4);
        assertFalse(byDefault.isChecked());
        assertEquals("1.2", ((TextView) dialog.findViewById(R.id.setting_select_default_sound)).getText().toString());
        assertEquals(1.2f, Settings.getFloat("setting_font_ratio_size", 0f), 0f);
        assertTrue(sample.getTextSize() > defaultSize);
        dialog.dismiss();
        press(-83);
        assertEquals(4, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.key_font_size_preview_seekbar)).getProgress());
    }

    @Test
    public void otherKeyboardKeyListsTheEnabledKeyboards() throws Exception {
        showKeyboard();
        windowShown();
        Context context = edit.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Shadows.shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(
                new InputMethodInfo(context.getPackageName(), FlyIME.class.getName(), "This keyboard", null),
                new InputMethodInfo("org.example.keyboard", "org.example.keyboard.Ime", "Other keyboard", null)));
        // the menu's switch key (SWITCH_OTHER_IME) shows the enabled keyboards, this one chosen
        press(KeyCode.KEYCODE_SWITCH_OTHER_IME);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class, null);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("This keyboard", find(first, TextView.class, CompoundButton.class).getText().toString());
        assertEquals("Other keyboard", find(second, TextView.class, CompoundButton.class).getText().toString());
        assertTrue(find(first, RadioButton.class, null).isChecked());
        assertFalse(find(second, RadioButton.class, null).isChecked());
        // picking the other keyboard closes the dialog
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void expressionKeyOpensTheEmojiPanel() throws Exception {
        showKeyboard();
        // the user accepted the privacy statement the keyboard asks for before its expressions
        // (its accept button, StatementButtonListener, leaves this)
        AssistSettings.setOplusOemHasShowTip(true);
        settle();
        // the toolbar's expression key (SWITCH_EXPRESSION) opens the emoji panel over the keyboard
        // on the bundled emoji pack (assets emoji/info.ini), whose page shows the pack's emoji
        tap(key("表情"));
        MyGridView grid = null;
        for (int wait = 0; wait < 50 && (grid == null || grid.getChildCount() == 0); wait++) {
            settle();
            grid = shownEmojiGrid();
        }
        View panel = find(KeyboardDevice.inputView(), EmojiContentView.class, null);
        assertTrue(panel.getHeight() > 0);
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        // its first tab, the recently used emoji, is empty on a new device and says so
        ViewGroup tabs = (ViewGroup) find(panel, EmojiBottomTabView.class, null).getChildAt(0);
        tabs.getChildAt(0).performClick();
        settle();
        ViewPager pager = find(panel, ViewPager.class, null);
        TextView emptyTip = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View tip = pager.getChildAt(i).findViewById(ViewIds.tv_recent_not_support_pic);
            if (tip.isShown()) {
                emptyTip = (TextView) tip;
            }
        }
        assertEquals(edit.getContext().getString(StringRes.expression_recent_empty_tip_emoji), emptyTip.getText().toString());
        // back on the pack's tab, a tap on an emoji commits it to the field
        tabs.getChildAt(2).performClick();
        settle();
        View first = shownEmojiGrid().getChildAt(0);
        long down = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(new String(Character.toChars(0x1f600)), edit.getText().toString());
    }

    @Test
    public void shippedExpressionPackShowsAndAChosenExpressionReachesTheField() throws Exception {
        // storage may be written: the keyboard puts its shipped expression pack out and unpacks it
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        showKeyboard();
        AssistSettings.setOplusOemHasShowTip(true);
        settle();
        tap(key("表情"));
        settle();
        // the panel's picture tab shows the pack's pictures, under a tip that this field takes none
        View pictures = KeyboardDevice.inputView().findViewById(ViewIds.gif_category_text);
        long down = SystemClock.uptimeMillis();
        pictures.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pictures.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        MyGridView grid = null;
        for (int wait = 0; wait < 50 && (grid == null || !(grid.getChildAt(0) instanceof BannerItemSource)); wait++) {
            settle();
            grid = shownEmojiGrid();
        }
        int cell = 1;
        while (!(grid.getChildAt(cell) instanceof ImageView)) {
            cell++;
        }
        ImageView first = (ImageView) grid.getChildAt(cell);
        assertNotNull(first.getDrawable());
        // a tap on one (the grid takes the touch) sends the text it stands for
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("[Duck quack]", edit.getText().toString());
    }

    @Test
    public void emoticonPanelRemembersTheChosenGroup() throws Exception {
        showKeyboard();
        AssistSettings.setOplusOemHasShowTip(true);
        settle();
        tap(key("表情"));
        settle();
        // the panel's 颜文字 tab shows the emoticon groups; a tap on another group's tab is sent
        // to the keyboard's command handler, which keeps it as the group to open on next time
        View emoticons = KeyboardDevice.inputView().findViewById(ViewIds.emoticon_category_text);
        long down = SystemClock.uptimeMillis();
        emoticons.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        emoticons.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        EmoticonPanel panel = null;
        for (int wait = 0; wait < 50 && (panel == null || panel.getEmoticons() == null); wait++) {
            settle();
            panel = find(KeyboardDevice.inputView(), EmoticonPanel.class, null);
        }
        ViewGroup tabs = (ViewGroup) find(panel, EmoticonTabView.class, null).getChildAt(0);
        int last = panel.getEmoticons().size() - 1;
        // the tabs stand between dividers
        find(tabs.getChildAt(2 * last), Button.class, null).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(panel.getEmoticons().get(last).getId() > 0);
        assertEquals(panel.getEmoticons().get(last).getId(), RunConfig.getEmoticonLastTab());
    }

    @Test
    public void usedEmojiTurnTheEngineEmojiInputOnAtTheEngineStart() throws Exception {
        showKeyboard();
        AssistSettings.setOplusOemHasShowTip(true);
        settle();
        // an emoji committed from the emoji panel is kept in its history
        tap(key("表情"));
        MyGridView grid = null;
        for (int wait = 0; wait < 50 && (grid == null || grid.getChildCount() == 0); wait++) {
            settle();
            grid = shownEmojiGrid();
        }
        long down = SystemClock.uptimeMillis();
        grid.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        grid.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        // restoring the default settings leaves the engine's emoji input undecided
        SettingPrefs.restoreDefaultSettings();
        assertEquals(-1, Settings.getEngineEmojiInput());
        // the engine's next start (SmartEngineCallbackImpl.checkEmoji) finds the used emoji and
        // turns it on
        ((SmartDecode) FIGI.getBundleContext().getServiceSync(SmartDecode.class.getName())).reInit();
        assertEquals(1, Settings.getEngineEmojiInput());
    }

    @Test
    public void checkUpdateKeyShowsTheOfferedVersion() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        try {
            showKeyboard();
            windowShown();
            AssistSettings.setOplusOemHasShowTip(true);
            AssistSettings.setBoolean("oem_is_not_show_prompt", true);
            // the menu's check-update key (-9) asks the server and shows the version it offers
            press(-9);
            for (int wait = 0; wait < 100 && !shows(ShadowDialog.getLatestDialog(), "Faster typing and new skins."); wait++) {
                settle();
            }
            assertTrue(shows(ShadowDialog.getLatestDialog(), "Faster typing and new skins."));
        } finally {
            server.stop();
        }
    }

    @Test
    public void signInKeyShowsTheServersAnswerToAUserWithoutAnAccount() throws Exception {
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        try {
            showKeyboard();
            AssistSettings.setOplusOemHasShowTip(true);
            AssistSettings.setBoolean("oem_is_not_show_prompt", true);
            // the menu's sign-in key (-74) asks the server for today's points; the account
            // service's stand-in says no account is signed in, which the keyboard shows
            press(KeyCode.KEYCODE_SIGNIN);
            for (int wait = 0; wait < 100 && !"Not signed in".equals(ShadowToast.getTextOfLatestToast()); wait++) {
                settle();
            }
            assertEquals("Not signed in", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void doutuTabOpensTheShopWithTheServersPictures() throws Exception {
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        try {
            showKeyboard();
            AssistSettings.setOplusOemHasShowTip(true);
            AssistSettings.setBoolean("oem_is_not_show_prompt", true);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            settle();
            tap(key("表情"));
            settle();
            // the expression panel's 斗图 tab opens the doutu pages on the shop, which lists the
            // pictures the server offers (its one expression pack)
            View doutu = KeyboardDevice.inputView().findViewById(ViewIds.doutu_category_text);
            long down = SystemClock.uptimeMillis();
            doutu.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
            doutu.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
            GridView shop = null;
            for (int wait = 0; wait < 50 && (shop == null || !shop.isShown() || shop.getChildCount() == 0); wait++) {
                settle();
                shop = shownDoutuGrid(KeyboardDevice.inputView());
            }
            // the doutu pages' second page, the shop
            assertEquals(1, find(KeyboardDevice.inputView(), DoutuViewPager.class, null).getCurrentItem());
            assertEquals(1, shop.getCount());
            assertNotNull(shop.getChildAt(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void doutuKeepsThePicturesOfTheOldFolder() throws Exception {
        // a picture the user saved in the old doutu folder, and no picture in the database yet
        File saved = new File(ExpDataConstant.getSdcardExpressionPictureDir(), "saved.png");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[] {1, 2, 3});
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        try {
            showKeyboard();
            AssistSettings.setOplusOemHasShowTip(true);
            AssistSettings.setBoolean("oem_is_not_show_prompt", true);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            settle();
            tap(key("表情"));
            settle();
            View doutu = KeyboardDevice.inputView().findViewById(ViewIds.doutu_category_text);
            long down = SystemClock.uptimeMillis();
            doutu.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
            doutu.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
            for (int wait = 0; wait < 10; wait++) {
                settle();
            }
            // loading the doutu pictures moves nothing it could not copy, so the picture stays
            assertTrue(saved.exists());
        } finally {
            server.stop();
        }
    }

    private static GridView shownDoutuGrid(View view) {
        if (view.getId() == ViewIds.expression_doutu_page_grid_view && view.isShown()) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView grid = shownDoutuGrid(((ViewGroup) view).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The emoji grid of the emoji panel's page that shows now.
     */
    private static MyGridView shownEmojiGrid() {
        ViewPager pager = find(KeyboardDevice.inputView(), ViewPager.class, null);
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            MyGridView grid = find(pager.getChildAt(i), MyGridView.class, null);
            if (grid != null && grid.isShown()) {
                return grid;
            }
        }
        return null;
    }

    @Test
    public void languageKeySwitchesBetweenChineseAndEnglishKeyboards() throws Exception {
        showKeyboard();
        key("ABC");
        // the 中/英 key (SWITCH_LANGUAGE codes -1053..-1061) turns the input to English: the
        // English 26-key keyboard shows
        press(-1053);
        key("q");
        // its 中 key turns the input back to Chinese: the pinyin 9-key keyboard shows again
        tap(key("中"));
        key("ABC");
    }

    @Test
    public void menuKeyShowsTheMenuWhoseCellsOpenTheirFunctions() throws Exception {
        showKeyboard();
        windowShown();
        // the user accepted the privacy statement the keyboard asks for before these functions
        AssistSettings.setOplusOemHasShowTip(true);
        // the toolbar's menu key (KEYCODE_MENU) shows the menu panel, its cells those of the menu
        press(KeyCode.KEYCODE_MENU);
        KeyView clipboard = null;
        for (int wait = 0; wait < 50 && clipboard == null; wait++) {
            settle();
            InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
            KeyboardGrid menu = findGrid(inputView.getKeyboard(), KeyboardGrid.class);
            for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
                KeyView cell = (KeyView) menu.getChildAt(i);
                AbsDrawable text = cell.getForegroundAt(1).second;
                if (text instanceof MultiColorTextDrawable && "剪贴板".equals(((MultiColorTextDrawable) text).getText())) {
                    clipboard = cell;
                }
            }
        }
        // its clipboard cell opens the clipboard panel over the keyboard
        tap(clipboard);
        settle();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView() instanceof ClipboardView);
        popup.dismiss();
    }

    private static <T extends Grid> T findGrid(GridGroup group, Class<T> type) {
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            Grid grid = group.getChildAt(i);
            if (type.isInstance(grid)) {
                return type.cast(grid);
            }
            if (grid instanceof GridGroup) {
                T found = findGrid((GridGroup) grid, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first view of this type (but not of the other type) in the view's tree.
     */
    private static <T extends View> T find(View view, Class<T> type, Class<?> not) {
        if (type.isInstance(view) && (not == null || !not.isInstance(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, not);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The keyboard's window is showing, as the system's showWindow leaves it (the host can't show
     * an input-method window; the keyboard shows its dialogs only over a shown window).
     */
    private void windowShown() throws ReflectiveOperationException {
        Field decorViewVisible = InputMethodService.class.getDeclaredField("mDecorViewVisible");
        decorViewVisible.setAccessible(true);
        decorViewVisible.setBoolean(ime, true);
    }

    /**
     * A function key of the keyboard's toolbar: its key code reaches the keyboard's command
     * handler as a touched key's code does.
     */
    private void press(int keyCode) throws ReflectiveOperationException {
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(keyCode, 0, null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The key of the shown keyboard or its toolbar that carries this label, once it shows.
     */
    private static KeyView key(String label) {
        for (int wait = 0; wait < 50; wait++) {
            InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
            ShadowLooper.idleMainLooper();
            KeyView key = find(inputView.getKeyboard(), label);
            if (key == null) {
                key = find(inputView.getCandidate(), label);
            }
            if (key != null) {
                return key;
            }
            sleep(100);
        }
        throw new AssertionError("no key " + label);
    }

    private static KeyView find(GridGroup group, String label) {
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            Grid grid = group.getChildAt(i);
            if (grid instanceof KeyView) {
                Pair<Rect, AbsDrawable> foreground = ((KeyView) grid).getFirstForeground();
                if (foreground != null && foreground.second instanceof MultiColorTextDrawable
                        && label.equals(((MultiColorTextDrawable) foreground.second).getText())) {
                    return (KeyView) grid;
                }
            }
            if (grid instanceof GridGroup) {
                KeyView found = find((GridGroup) grid, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger down and up on the key, as the keyboard's view receives it.
     */
    private static void tap(KeyView key) {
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
    private static View rootOf(View view, Grid key) {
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

    private static void settle() {
        for (int wait = 0; wait < 5; wait++) {
            sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
