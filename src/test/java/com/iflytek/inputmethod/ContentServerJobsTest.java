package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.input.view.display.expression.emoji.EmojiBottomTabView;
import com.iflytek.inputmethod.input.view.display.expression.emoji.MyGridView;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.server.ContentServer;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.plugin.view.PluginActivity;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.inputmethod.setting.container.CusPreferenceActivity;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.FunctionKeyHandler;
import app.IdRes;
import app.KeyView;
import app.ServiceLocator;
import app.ViewIds;
import app.YujiLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The skin, expression, font, plug-in and version update jobs, against the content server's stand-in (stubs/server) on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ContentServerJobsTest.InstalledApp.class)
public class ContentServerJobsTest {

    /**
     * The program, installed at a version older than the one the server offers. The version is set
     * before the program starts, since its start reads it on a bundle thread and keeps it.
     */
    public static class InstalledApp extends FlyApp {
        @Override
        public void onCreate() {
            Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionName = "9.1.1000";
            super.onCreate();
        }
    }

    private Application app;
    private static final String CAT = "6f0c2a10-8b1e-4c3a-9d52-0c0a7e1f2b31";

    private ContentServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
        server = ContentServer.start(new File("stubs/server/data"));
        // the user has accepted the privacy statement and allowed network use; the server's switch
        // shows the online skin tabs
        AssistSettings.setOplusOemHasShowTip(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        BlcConfig.setConfigValue("110081", 1);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
        // the skin service outlives its pages in the process; the next test starts a new one
        ServiceLocator.unregisterIfIdle(app, 33, true);
    }

    private ActivityController<CusPreferenceActivity> open(int viewType) {
        SettingLauncher.launch(app, viewType);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CusPreferenceActivity.class, started).setup();
    }

    @Test
    public void skinListShowsTheServersSkins() throws Exception {
        try (ActivityController<CusPreferenceActivity> c = open(1810)) {
            assertNotNull(waitFor(c, "Cat"));
        }
    }

    @Test
    public void skinSubscriptionListsTheServersCategories() throws Exception {
        SettingLauncher.launch(app, 3328);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        try (ActivityController<SysPreferenceActivity> c = Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            c.get().findPreference(app.getString(R.string.setting_notice_theme_subscribe_key)).performClick();
            assertNotNull(waitFor(c, "Animals"));
            assertNotNull(waitFor(c, "Landscapes"));
        }
    }

    @Test
    public void tappedSkinOpensItsDetail() throws Exception {
        try (ActivityController<CusPreferenceActivity> c = open(1810)) {
            click(waitFor(c, "Cat"));
            assertNotNull(waitFor(c, "An orange skin with a cat"));
        }
    }

    @Test
    public void downloadedSkinIsListedAndApplied() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (ActivityController<CusPreferenceActivity> c = open(1810)) {
            click(waitFor(c, "Cat"));
            waitFor(c, "An orange skin with a cat");
            waitFor(c, app.getString(R.string.theme_btn_download)).performClick();
            // downloaded and installed among the user's skins under its id
            File installed = new File(SkinConstants.getSdcardSkinThemeFileDir(), CAT + ".it");
            for (int i = 0; i < 250 && !installed.exists(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertTrue(installed.exists());
        }
        try (ActivityController<CusPreferenceActivity> c = open(1809)) {
            // the local skins: the built-in one and the downloaded one
            assertNotNull(waitFor(c, "Default"));
            click(waitFor(c, "Cat"));
            // the keyboard's skin engine loads the applied theme and records it as the current one
            for (int i = 0; i < 250 && !CAT.equals(Settings.getString("theme_id", null)); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals(CAT, Settings.getString("theme_id", null));
            // and the keyboard draws its keys in the skin's colours (its 1080/style.ini)
            assertTrue(until(() -> keysDrawnIn(0xFFFFB04F)));
        }
    }

    /** Whether the shown keyboard draws a key's background in the colour. */
    private static boolean keysDrawnIn(int colour) {
        GridGroup keyboard = ((InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view)).getKeyboard();
        for (int i = 0; keyboard != null && i < keyboard.getChildCount(); i++) {
            Grid key = keyboard.getChildAt(i);
            if (key instanceof KeyView && key.getBackground() instanceof MultiColorDrawable
                    && ((MultiColorDrawable) key.getBackground()).getColor() == colour) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void skinSearchFindsAMatchAndTellsOfNone() throws Exception {
        try (ActivityController<SkinSearchActivity> c = Robolectric.buildActivity(SkinSearchActivity.class).setup()) {
            // the words offered before a search
            assertNotNull(waitFor(c.get().findViewById(IdRes.skin_hot_search), "Cat"));
            EditText field = c.get().findViewById(IdRes.skin_search_edit_text);
            field.setText("cat");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertNotNull(waitFor(c.get().findViewById(IdRes.skin_search_grid_view), "Cat"));
            field.setText("dog");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertNotNull(waitFor(c, app.getString(R.string.theme_search_no_result)));
        }
    }

    @Test
    public void skinSearchTellsOfAFailedSkinRequest() throws Exception {
        // the server finds the word but does not answer the request for its skins
        server.register("100802", (body, s) -> null);
        try (ActivityController<SkinSearchActivity> c = Robolectric.buildActivity(SkinSearchActivity.class).setup()) {
            assertNotNull(waitFor(c.get().findViewById(IdRes.skin_hot_search), "Cat"));
            EditText field = c.get().findViewById(IdRes.skin_search_edit_text);
            field.setText("cat");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertNotNull(waitFor(c, app.getString(R.string.theme_search_request_timeout_tip)));
        }
    }

    @Test
    public void expressionShopListsThePacks() throws Exception {
        // the shop's recommend tab (1890), beside its picture tab and the downloaded packs' tab
        try (ActivityController<CusPreferenceActivity> c = open(1890)) {
            assertNotNull(waitFor(c, "Kitten"));
        }
    }

    @Test
    public void expressionPackOpensDownloadsAndIsListed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (ActivityController<CusPreferenceActivity> c = open(1890)) {
            click(waitFor(c, "Kitten"));
            assertNotNull(waitFor(c, "Kitten expressions"));
            settle();
            waitFor(c, app.getString(R.string.expression_download)).performClick();
            settle();
        }
        try (ActivityController<CusPreferenceActivity> c = open(13568)) {
            assertNotNull(waitFor(c, "Kitten"));
            // beside the pack the program ships
            assertNotNull(waitFor(c, "Duck"));
        }
        // the keyboard, shown on a field, shows the pack's pictures on its expression panel's picture tab
        EditText edit = new EditText(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        EditorInfo field = new EditorInfo();
        FlyIME ime = KeyboardDevice.showKeyboard(app, edit.onCreateInputConnection(field), field);
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(KeyCode.KEYCODE_SWITCH_EXPRESSION, 0, null);
        settle();
        View pictures = KeyboardDevice.inputView().findViewById(ViewIds.gif_category_text);
        long down = SystemClock.uptimeMillis();
        pictures.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pictures.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        // its tabs: the recently used, the shipped pack and the downloaded one, between dividers
        ViewGroup tabs = (ViewGroup) find(KeyboardDevice.inputView(), EmojiBottomTabView.class).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        tabs.getChildAt(4).performClick();
        assertTrue(until(ContentServerJobsTest::picturesShown));
    }

    /** Whether the expression panel's shown page holds a picture. */
    private static boolean picturesShown() {
        MyGridView grid = find(KeyboardDevice.inputView(), MyGridView.class);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof ImageView && ((ImageView) grid.getChildAt(i)).getDrawable() != null) {
                return true;
            }
        }
        return false;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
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

    @Test
    public void pluginCentreListsThePluginsAndOneDownloadsAndInstalls() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the server's switches show the plug-in entry on the More tab
        BlcConfig.setConfigValue("010059", 1);
        BlcConfig.setConfigValue("110137", 1);
        try (ActivityController<CusPreferenceActivity> more = open(1792)) {
            click(waitFor(more, app.getString(R.string.setting_plugin)));
        }
        Intent centre = Shadows.shadowOf(app).getNextStartedActivity();
        try (ActivityController<PluginActivity> c = Robolectric.buildActivity(PluginActivity.class, centre).setup()) {
            click(waitFor(c, "Quick note"));
            Intent detail = Shadows.shadowOf(app).getNextStartedActivity();
            try (ActivityController<PluginDetailActivity> d = Robolectric.buildActivity(PluginDetailActivity.class, detail).setup()) {
                assertNotNull(waitFor(d, "Short notes to paste while typing."));
                settle();
                waitFor(d, app.getString(R.string.plugin_install)).performClick();
                // the downloaded package is put out for the system's installer, another program,
                File apk = new File(SdCardUtils.getExternalStorageDirectory(), "com.sample.quicknote3.apk");
                assertTrue(until(apk::isFile));
                // which installs it: the system tells of the new package
                PackageInfo installed = new PackageInfo();
                installed.packageName = "com.sample.quicknote";
                Shadows.shadowOf(app.getPackageManager()).installPackage(installed);
                app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.sample.quicknote")));
                assertNotNull(waitFor(d, app.getString(R.string.settings_skin_local_normal)));
            }
            assertNotNull(waitFor(c, app.getString(R.string.plugin_open)));
        }
    }

    @Test
    public void pluginDetailPageReusedForTheNoteAppFollowsTheNewLaunch() throws Exception {
        BlcConfig.setConfigValue("010059", 1);
        BlcConfig.setConfigValue("110137", 1);
        try (ActivityController<CusPreferenceActivity> more = open(1792)) {
            click(waitFor(more, app.getString(R.string.setting_plugin)));
        }
        Intent centre = Shadows.shadowOf(app).getNextStartedActivity();
        try (ActivityController<PluginActivity> c = Robolectric.buildActivity(PluginActivity.class, centre).setup()) {
            click(waitFor(c, "Quick note"));
            Intent detail = Shadows.shadowOf(app).getNextStartedActivity();
            try (ActivityController<PluginDetailActivity> d = Robolectric.buildActivity(PluginDetailActivity.class, detail).setup()) {
                assertNotNull(waitFor(d, "Short notes to paste while typing."));
                settle();
                // the note app is installed; its launch comes to the detail page that is still open
                PackageInfo note = new PackageInfo();
                note.packageName = "com.iflytek.vflynote";
                note.versionCode = 300;
                Shadows.shadowOf(app.getPackageManager()).installPackage(note);
                YujiLauncher.openDetailPage(c.get(), true);
                d.newIntent(Shadows.shadowOf(app).getNextStartedActivity());
                settle();
                // the page hands over to the note app and closes
                assertTrue(d.get().isFinishing());
                boolean noteOpened = false;
                for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                    noteOpened |= next.getData() != null && "xfyuji".equals(next.getData().getScheme());
                }
                assertTrue(noteOpened);
            }
        }
    }

    @Test
    public void appRecommendListsTheAppsAndOneDownloads() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the server's switches show the app recommend tab
        BlcConfig.setConfigValue("110137", 1);
        BlcConfig.setConfigValue("110026", 1);
        BlcConfig.setConfigValue("110087", 1);
        try (ActivityController<CusPreferenceActivity> c = open(1856)) {
            assertNotNull(waitFor(c, "Notebook"));
            waitFor(c, app.getString(R.string.setting_list_item_download_action_install)).performClick();
            // downloaded, then handed to the system's installer
            assertTrue(until(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));
            assertTrue(Shadows.shadowOf(app).getNextStartedActivity().getData().getPath().endsWith("/notes.apk"));
            // the row follows its download: done, to install
            assertNotNull(waitFor(c, app.getString(R.string.setting_list_item_download_action_install)));
        }
        try (ActivityController<CusPreferenceActivity> c = open(21760)) {
            // the download manager's page, which the download's notification opens, lists it
            assertNotNull(waitFor(c, "Notebook"));
        }
    }

    @Test
    public void appUpdateDownloadPageListsItsApps() throws Exception {
        try (ActivityController<CusPreferenceActivity> c = open(19712)) {
            assertNotNull(waitFor(c, "Weather"));
        }
    }

    @Test
    public void usersUpdateCheckShowsTheNewVersionAndDownloadsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (ActivityController<CusPreferenceActivity> c = open(1792)) {
            click(waitFor(c, app.getString(R.string.setting_version_and_update)));
            assertTrue(until(() -> shownDialog("Faster typing and new skins.")));
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            File downloaded = new File(DownloadUtils.getDownloadPath());
            assertTrue(until(() -> downloaded.list() != null && downloaded.list().length > 0));
        }
    }

    @Test
    public void fontShopListsFontsAndOneDownloads() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (ActivityController<CusPreferenceActivity> c = open(18176)) {
            click(waitFor(c, app.getString(R.string.font_price_free)));
            assertNotNull(waitFor(c, "A font of plain blocks"));
            settle();
            waitFor(c, app.getString(R.string.button_text_download)).performClick();
            settle();
        }
        try (ActivityController<CusPreferenceActivity> c = open(18176)) {
            assertNotNull(waitFor(c, app.getString(R.string.font_downloaded)));
        }
    }

    @Test
    public void usersUpdateCheckSaysUpToDateAtTheOfferedVersion() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.stop();
        File update = folder.newFolder("update");
        Files.copy(new File("stubs/server/data/update/update.apk").toPath(), new File(update, "update.apk").toPath());
        Files.write(new File(update, "update.ini").toPath(), "version=9.1.1000\ntitle=Same\ndetail=Same\nfile=update.apk\n".getBytes());
        server = ContentServer.start(folder.getRoot());
        try (ActivityController<CusPreferenceActivity> c = open(1792)) {
            click(waitFor(c, app.getString(R.string.setting_version_and_update)));
            assertTrue(until(() -> shownDialog(app.getString(R.string.message_default_need_not_update_softwire))));
        }
    }

    private static boolean shownDialog(String text) {
        return ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    /** Touches the list cell that holds the view, as a tap on it does. */
    private static void click(View view) {
        View cell = view;
        while (!(cell.getParent() instanceof android.widget.AdapterView)) {
            cell = (View) cell.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) cell.getParent();
        int position = list.getPositionForView(cell);
        list.performItemClick(cell, position, list.getItemIdAtPosition(position));
    }

    /** Lets the page's services connect and its background work finish, as a user's pause does. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private static TextView waitFor(ActivityController<?> c, String text) throws InterruptedException {
        return waitFor(c.get().getWindow().getDecorView(), text);
    }

    private static TextView waitFor(View page, String text) throws InterruptedException {
        for (int i = 0; i < 250 && find(page, text) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return find(page, text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
