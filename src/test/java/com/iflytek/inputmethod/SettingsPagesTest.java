package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.dialog.app.COUIAlertDialog;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.download.constants.DownResType;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadBinderManager;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.setting.container.CusPreferenceActivity;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.DataProvider;
import app.ServiceRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The tabbed main settings and the pages reached from it, opened by their view type as the program opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    private Application app;

    @Before
    public void showKeyboard() {
        app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
    }

    private Intent open(int viewType) {
        SettingLauncher.launch(app, viewType);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void moreTabOpensTheInputSettings() {
        Intent started = open(1792);
        assertEquals(CusPreferenceActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            View item = (View) find(c.get().getWindow().getDecorView(), app.getString(R.string.ime_setting_title)).getParent();
            ListView entries = (ListView) item.getParent();
            int position = entries.getPositionForView(item);
            entries.performItemClick(item, position, entries.getItemIdAtPosition(position));
            Intent input = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(2048, input.getIntExtra(SettingLauncher.EXTRA_LAUNCH_VIEW_TYPE, -1));
            try (ActivityController<SysPreferenceActivity> page =
                         Robolectric.buildActivity(SysPreferenceActivity.class, input).setup()) {
                ShadowLooper.idleMainLooper();
                assertNotNull(page.get().findPreference(app.getString(R.string.setting_basic_key)));
                assertNotNull(page.get().findPreference(app.getString(R.string.setting_speech_key)));
            }
        }
    }

    @Test
    public void subPageSlidesInAndBackOut() {
        try (ActivityController<SysPreferenceActivity> c =
                     Robolectric.buildActivity(SysPreferenceActivity.class, open(2048)).setup()) {
            ShadowLooper.idleMainLooper();
            c.get().findPreference(app.getString(R.string.setting_basic_key)).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(2, c.get().getSupportFragmentManager().getFragments().size());
            c.get().onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void traditionalChineseIsStoredAtOnce() {
        Intent started = open(2304);
        assertEquals(SysPreferenceActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityController<SysPreferenceActivity> c =
                     Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            TwoStatePreference traditional = (TwoStatePreference) c.get().findPreference("settings_traditional_chinese_key");
            IMainProcess main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
            boolean was = main.getBoolean(8196);
            traditional.performClick();
            assertEquals(!was, main.getBoolean(8196));
            assertEquals(!was, traditional.isChecked());
        }
    }

    @Test
    public void candidateFontSizeDraggedBackIsStored() throws Exception {
        Intent started = open(2560);
        try (ActivityController<SysPreferenceActivity> c =
                     Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            IMainProcess main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
            int was = main.getInt(4107);
            SeekBar sizes = c.get().findViewById(R.id.csb_volume);
            SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(sizes).getOnSeekBarChangeListener();
            int first = sizes.getProgress();
            // the user drags the candidate size to the next step and lets go, then drags it back
            sizes.setProgress(first == 0 ? 1 : first - 1);
            drag.onStopTrackingTouch(sizes);
            assertTrue(was != main.getInt(4107));
            sizes.setProgress(first);
            drag.onStopTrackingTouch(sizes);
            assertEquals(was, main.getInt(4107));
        }
    }

    @Test
    public void chosenBrushColourIsStored() {
        Intent started = open(22784);
        try (ActivityController<SysPreferenceActivity> c =
                     Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            SysPreferenceActivity page = c.get();
            Preference sky = page.findPreference(app.getString(R.string.color_sky_blue_key));
            sky.performClick();
            ShadowLooper.idleMainLooper();
            IMainProcess main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
            assertEquals(0xFF479AFB, main.getInt(4097));
            assertTrue("the colour page closes on a choice", page.isFinishing());
        }
    }

    @Test
    public void offlineSpeechSwitchIsStored() throws Exception {
        Intent started = open(5120);
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, started).setup()) {
            for (int i = 0; i < 20; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            CusPreferenceActivity page = c.get();
            assertNotNull(find(page.getWindow().getDecorView(), app.getString(R.string.enable_offline_voice_input)));
            CompoundButton enable = page.findViewById(R.id.auto_backup_switch);
            IMainProcess main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
            boolean was = main.getBoolean(8212);
            assertEquals(was, enable.isChecked());
            enable.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(!was, main.getBoolean(8212));
        }
    }

    @Test
    public void downloadManagerListsADownload() throws Exception {
        byte[] body = "resource".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/res.bin", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // a device's storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            DownloadBinderManager downloads = (DownloadBinderManager) FIGI.getBundleContext()
                    .getServiceSync(DownloadBinderManager.class.getName());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/res.bin";
            File target = new File(app.getFilesDir(), "res.bin");
            downloads.startDownload(DownResType.GET_HOT_WORD, url, "hot words", null, target.getPath(), null, 0);
            DownloadObserverInfo info = null;
            for (int i = 0; i < 250 && (info == null || info.getStatus() < DownloadStatus.STATUS_FINISHED); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                info = downloads.getObserverInfoByUrl(url);
            }
            Intent started = open(7680);
            try (ActivityController<CusPreferenceActivity> c =
                         Robolectric.buildActivity(CusPreferenceActivity.class, started).setup()) {
                ShadowLooper.idleMainLooper();
                ListView list = c.get().findViewById(R.id.browser_download_listview);
                assertEquals(View.GONE, c.get().findViewById(R.id.download_nothing_layout).getVisibility());
                assertEquals(1, list.getAdapter().getCount());
                assertNotNull(find(list.getAdapter().getView(0, null, list), "hot words"));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void appDetailBackArrowLeavesThePage() {
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, open(7936)).setup()) {
            ShadowLooper.idleMainLooper();
            c.get().findViewById(R.id.common_back_image_view).performClick();
            assertTrue(c.get().isFinishing());
        }
    }

    @Test
    public void appDownloadPageListsADownload() throws Exception {
        byte[] body = "resource".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/words.bin", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            DownloadBinderManager downloads = (DownloadBinderManager) FIGI.getBundleContext()
                    .getServiceSync(DownloadBinderManager.class.getName());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/words.bin";
            downloads.startDownload(DownResType.GET_HOT_WORD, url, "hot words", null,
                    new File(app.getFilesDir(), "words.bin").getPath(), null, 0);
            DownloadObserverInfo info = null;
            for (int i = 0; i < 250 && (info == null || info.getStatus() < DownloadStatus.STATUS_FINISHED); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                info = downloads.getObserverInfoByUrl(url);
            }
            // the app download page (21760) lists downloads of every type but a few
            try (ActivityController<CusPreferenceActivity> c =
                         Robolectric.buildActivity(CusPreferenceActivity.class, open(21760)).setup()) {
                ShadowLooper.idleMainLooper();
                RecyclerView list = c.get().findViewById(R.id.download_app_list);
                assertEquals(1, list.getAdapter().getItemCount());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void accountBackupRowOpensTheBackupPage() throws Exception {
        Intent started = open(16896);
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, started).setup()) {
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            CusPreferenceActivity page = c.get();
            View backup = page.findViewById(R.id.account_backup);
            assertNotNull(find(backup, app.getString(R.string.setting_account_backup_immediately)));
            backup.performClick();
            ShadowLooper.idleMainLooper();
            assertNotNull("backup page shown", page.findViewById(R.id.account_backup_or_recover_list));
        }
    }

    @Test
    public void aboutPageShowsTheInstalledVersion() throws Exception {
        Intent started = open(5888);
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            TextView shown = c.get().findViewById(R.id.activity_about_top_version);
            assertTrue(shown.getText().toString(), shown.getText().toString().startsWith("V" + version + "_"));
        }
    }

    @Test
    public void restoringSymbolsDropsTheCustomOnes() throws Exception {
        IMainProcess main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
        // a symbol key the user customised before (as the symbol edit sheet saves it)
        main.saveCustomSymbolData("(^_^)", "(^_^)", ";");
        DataProvider data = (DataProvider) ServiceRegistry.register(app, 19);
        try {
            assertNotNull(data.getCustomSymbol().getCustomSymbolDatas().getSymbolMap().get(";"));
            Intent started = open(9728);
            try (ActivityController<SysPreferenceActivity> c =
                         Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
                ShadowLooper.idleMainLooper();
                c.get().findPreference(app.getString(R.string.settings_custom_symbol_clear_key)).performClick();
                COUIAlertDialog confirm = (COUIAlertDialog) ShadowDialog.getLatestDialog();
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                for (int i = 0; i < 100 && data.getCustomSymbol().getCustomSymbolDatas().getSymbolMap().containsKey(";"); i++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
                assertNull(data.getCustomSymbol().getCustomSymbolDatas().getSymbolMap().get(";"));
            }
        } finally {
            ServiceRegistry.release(app, 19);
        }
    }

    @Test
    public void expressionPageShowsItsTabs() {
        Intent started = open(1888);
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            View page = c.get().getWindow().getDecorView();
            assertNotNull(find(page, app.getString(R.string.tab_exp_recommend)));
            assertNotNull(find(page, app.getString(R.string.tab_exp_my)));
        }
    }

    @Test
    public void localExpressionPageShowsTheBuiltInPack() throws Exception {
        // storage is mounted and writable, so the bundled pack is copied out and scanned
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent started = open(13568);
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, started).setup()) {
            View page = c.get().getWindow().getDecorView();
            for (int i = 0; i < 250 && find(page, "Duck") == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(find(page, "Duck"));
        }
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
