package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceScreen;

import app.StringRes4;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings pages open by their view type in their container and store what the user changes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private Application app;

    @Before
    public void showKeyboard() {
        app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
    }

    @Test
    public void fuzzyPinyinChoiceIsStoredAndSentToTheDecoder() {
        // The launcher only records the start; each test builds the page itself from the recorded
        // intent.
        SettingLauncher.launch(app, 3584);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SysPreferenceActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityController<SysPreferenceActivity> controller =
                     Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            CheckBoxPreference zZh = (CheckBoxPreference) controller.get().findPreference("fuzzy_z_zh");
            // Compared with the state before the click, so the test holds whichever way the box
            // starts.
            boolean was = zZh.isChecked();
            zZh.performClick();
            // Leaving the screen is what stores the page's values. Idling afterwards lets the
            // posted store and broadcast run.
            controller.pause().stop();
            ShadowLooper.idleMainLooper();
            IMainProcess main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
            // The stored value is read as a flag, nonzero meaning on, and must be the opposite of
            // the state before the click.
            assertTrue("z/zh rule stored", (main.getInt(4104) != 0) != was);
            List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
            // Only the last broadcast is checked, so the engine parameter broadcast must be the
            // latest one sent while the page ran.
            Intent changed = sent.get(sent.size() - 1);
            assertEquals("com.iflytek.inputmethod.action_engine_param_changed", changed.getAction());
            assertEquals(main.getInt(4104), changed.getIntExtra("extra_engine_param_value", -1));
        }
    }

    @Test
    public void layoutPageListsTheShippedLayouts() throws Exception {
        SettingLauncher.launch(app, 3840);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        try (ActivityController<SysPreferenceActivity> controller =
                     Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            PreferenceScreen layouts = controller.get().findPreference(app.getString(StringRes4.setting_layout_key));
            // the layouts load on a background thread: wait for them a bounded while
            for (int i = 0; i < 50 && layouts.findPreference("6") == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            // the layout set that ships in assets (layout/info.ini) is listed under its id
            assertNotNull(layouts.findPreference("6"));
        }
    }

    @Test
    public void shuangpinSchemeChosenFromItsListIsStored() {
        SettingLauncher.launch(app, 2304);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        try (ActivityController<SysPreferenceActivity> controller =
                     Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            ListPreference shuangpin = controller.get().findPreference("settings_pinyin_shuangpin_key");
            shuangpin.performClick();
            ShadowLooper.idleMainLooper();
            AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog lists eight schemes, and position 4 is the fifth of them.
            assertEquals(8, list.getListView().getCount());
            // the fifth scheme (Xiaohe)
            list.getListView().performItemClick(null, 4, 4);
            ShadowLooper.idleMainLooper();
            assertEquals("Xiaohe", String.valueOf(shuangpin.getEntry()));
            // the page stores its lists when it leaves the screen
            controller.pause().stop();
            IMainProcess main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
            // What is stored is the chosen position, 4, not the entry text.
            assertEquals(4, main.getInt(4106));
        }
    }
}
