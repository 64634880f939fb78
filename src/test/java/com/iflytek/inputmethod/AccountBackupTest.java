package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.iflytek.depend.common.account.IRemoteAccountListener$Stub;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener$Stub;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.main.services.IRemoteAccountService;
import com.iflytek.inputmethod.depend.settingprocess.utils.AccountUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.server.ContentServer;
import com.iflytek.inputmethod.server.SignIn;
import com.iflytek.inputmethod.setting.container.CusPreferenceActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.ConfigLoader;
import app.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The account's backup and restore, from the account screen, against the content server's stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class AccountBackupTest {

    private static final String PHRASE = "See you at the station at noon";

    private final Application app = RuntimeEnvironment.getApplication();
    private IMainProcess main;

    @Test
    public void backupKeepsPhrasesAndSettingsThatRestoreBringsBack() throws Exception {
        KeyboardDevice.showKeyboard(app);
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        // the user has accepted the privacy statement and allowed network use
        AssistSettings.setOplusOemHasShowTip(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
        SignIn.signIn("1001", "reader");
        try {
            // the user's own phrase and setting
            IRemoteUserPhraseGroupData phrases = phrases();
            phrases.addContent(0, PHRASE);
            save(phrases);
            Settings.setShuangpinSetting(4);

            // backup from the account screen: its backup item, then the backup page's button
            press(IdRes.account_backup, app.getString(R.string.setting_account_backup_complete));

            // a fresh install: no settings, and the phrase gone
            ConfigLoader.clear("setting");
            phrases = phrases();
            assertTrue(find(phrases, true));
            save(phrases);
            assertEquals(0, Settings.getShuangpinSetting());

            press(IdRes.account_recover, null);
            assertTrue(until(() -> Settings.getShuangpinSetting() == 4));
            assertTrue(until(() -> find(phrases(), false)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void autoBackupBacksUpTheExpressionPackages() throws Exception {
        FlyIME ime = KeyboardDevice.showKeyboard(app);
        // a signed-in user on Wi-Fi who turned on the auto backup of the expression packages
        SignIn.signIn("1001", "reader");
        Settings.setAccountAutoBackupStatus(1);
        Settings.setAccountAutoBackupItems(AccountUtils.toSettingString(Collections.singletonList(10)));
        BlcConfig.setConfigValue("010050", 1);
        Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        List<Integer> backedUp = new CopyOnWriteArrayList<>();
        ((IRemoteAccountService) FIGI.getBundleContext().getServiceSync(IRemoteAccountService.class.getName()))
                .registListener(new IRemoteAccountListener$Stub() {
                    @Override
                    public void onBackupStatus(int module, int status, int value) {
                        backedUp.add(module);
                    }

                    @Override
                    public void onBackupFinish() {
                    }

                    @Override
                    public void onRecoverStatus(int module, int status, int value) {
                    }

                    @Override
                    public void onRecoverFinish() {
                    }
                });
        // a time of day outside the evening hours in which no backup starts
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d",
                12 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY))));
        try {
            // the keyboard starts on the next field: its periodic backup pass runs
            ime.onStartInput(new EditorInfo(), false);
            assertTrue(until(() -> backedUp.contains(83))); // 83: the expression packages' backup
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Opens the account screen, touches the item, then the button of the page it opens, and waits for the button's text. */
    private void press(int item, String done) throws Exception {
        SettingLauncher.launch(app, 16896);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        try (ActivityController<CusPreferenceActivity> c = Robolectric.buildActivity(CusPreferenceActivity.class, started).setup()) {
            assertTrue(until(() -> c.get().findViewById(item) != null));
            c.get().findViewById(item).performClick();
            assertTrue(until(() -> c.get().findViewById(IdRes.account_auto_backup_btn) != null
                    && c.get().findViewById(IdRes.account_auto_backup_btn).isEnabled()));
            Button button = c.get().findViewById(IdRes.account_auto_backup_btn);
            button.performClick();
            assertTrue(done == null || until(() -> done.contentEquals(button.getText())));
        }
    }

    private IRemoteUserPhraseGroupData phrases() {
        AtomicReference<IRemoteUserPhraseGroupData> got = new AtomicReference<>();
        try {
            main.getUserPhraseData().get(new IRemoteUserPhraseListener$Stub() {
                @Override
                public void onFinish(IRemoteUserPhraseGroupData data) {
                    got.set(data);
                }
            });
            assertTrue(until(() -> got.get() != null));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return got.get();
    }

    private void save(IRemoteUserPhraseGroupData phrases) throws Exception {
        AtomicReference<Boolean> saved = new AtomicReference<>(false);
        main.getUserPhraseData().save(phrases, new IRemoteUserPhraseOperaterListener$Stub() {
            @Override
            public void onFinish(int result, IRemoteUserPhraseGroupData data) {
                saved.set(true);
            }
        });
        assertTrue(until(saved::get));
    }

    /** Whether the user's phrase is among the phrases; with delete, it is taken out. */
    private static boolean find(IRemoteUserPhraseGroupData phrases, boolean delete) {
        try {
            for (int group = 0; group < phrases.size(); group++) {
                for (int i = 0; i < phrases.get(group).size(); i++) {
                    if (PHRASE.equals(phrases.get(group).getContent(i))) {
                        if (delete) {
                            phrases.deleteContent(group, i);
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }

    private static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }
}
