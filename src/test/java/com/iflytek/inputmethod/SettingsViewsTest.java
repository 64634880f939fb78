package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.preference.TwoStatePreference;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.setting.container.CusPreferenceActivity;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.SkinDIYActivity;
import com.iflytek.inputmethod.wizard.WizardActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Settings views opened by their view type as the program opens them, and what they do. */
@RunWith(RobolectricTestRunner.class)
public class SettingsViewsTest {

    private Application app;

    @Before
    public void showKeyboard() {
        app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
    }

    /**
     * Returns the intent the launcher started. The caller builds the activity from it.
     */
    private Intent open(int viewType) {
        SettingLauncher.launch(app, viewType);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /**
     * Each round sleeps first so background threads get time, then runs what they posted to the
     * main looper. 50 rounds give about one second of sleep.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Looked up on each call rather than kept between tests.
     */
    private IMainProcess main() {
        return (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
    }

    @Test
    public void speechPageStoresTheSpaceSpeechSwitch() {
        Intent started = open(2816);
        assertEquals(SysPreferenceActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityController<SysPreferenceActivity> c =
                     Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            SysPreferenceActivity page = c.get();
            // without the online switch for long speech its group leaves the page
            assertNull(page.findPreference(app.getString(R.string.setting_long_speech_key)));
            TwoStatePreference spaceSpeech = page.findPreference(app.getString(R.string.setting_space_speech_key));
            // Read before the click so the test holds either way. This switch is stored as soon as
            // it is clicked, with no need to leave the page.
            boolean was = main().getBoolean(20520);
            spaceSpeech.performClick();
            assertEquals(!was, main().getBoolean(20520));
        }
    }

    @Test
    public void searchNotificationSwitchIsStoredOnLeaving() {
        Intent started = open(3328);
        assertEquals(SysPreferenceActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityController<SysPreferenceActivity> c =
                     Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            TwoStatePreference search = c.get().findPreference(app.getString(R.string.setting_search_notification_enable_key));
            boolean was = main().getBoolean(8224);
            // On opening, the switch shows the stored value.
            assertEquals(was, search.isChecked());
            search.performClick();
            // This switch is stored only when the page leaves the screen, so the value is read
            // after pause and stop.
            c.pause().stop();
            ShadowLooper.idleMainLooper();
            assertEquals(!was, main().getBoolean(8224));
        }
    }

    @Test
    public void personalizePageOpensInThePreferenceHost() {
        Intent started = open(22272);
        assertEquals(SysPreferenceActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityController<SysPreferenceActivity> c =
                     Robolectric.buildActivity(SysPreferenceActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            // Exactly one fragment, the page, is hosted by the container.
            assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void selfMadeSkinEntryCropsTheChosenPhoto() throws Exception {
        // Granted before any page opens, so the skin pages see the permissions from the start.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400×300 PNG in the app's files directory. The picker result below points at it by
            // file URI.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, open(1809)).setup()) {
            idle(50);
            // the local skin list shows the entry for making one's own skin
            GridView skins = c.get().findViewById(R.id.setting_skin_theme_gridview);
            // The loop stops at the last child at the latest, so getChildAt never goes past the
            // children. If no label matches, the last child is taken and the assertion below
            // fails.
            int position = 0;
            while (position < skins.getChildCount() - 1 && !app.getString(R.string.self_skin_def).contentEquals(
                    ((TextView) skins.getChildAt(position).findViewById(R.id.setting_skin_tab_layout_label)).getText())) {
                position++;
            }
            View entry = skins.getChildAt(position);
            TextView label = entry.findViewById(R.id.setting_skin_tab_layout_label);
            assertEquals(app.getString(R.string.self_skin_def), label.getText().toString());
            // The item id comes from the adapter, as the grid would pass it on a real tap.
            skins.performItemClick(entry, position, skins.getItemIdAtPosition(position));
            Intent diy = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(SkinDIYActivity.class.getName(), diy.getComponent().getClassName());
            try (ActivityController<SkinDIYActivity> d = Robolectric.buildActivity(SkinDIYActivity.class, diy).setup()) {
                idle(10);
                d.get().findViewById(R.id.layout_choose_photo).performClick();
                // The picker is started for a result, which receiveResult answers below with the
                // photo.
                Intent pick = Shadows.shadowOf(d.get()).getNextStartedActivityForResult().intent;
                assertEquals(Intent.ACTION_PICK, pick.getAction());
                // the user picks a photo from the gallery
                Shadows.shadowOf(d.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
                // The crop page is started as a plain activity once the picked photo arrives.
                Intent crop = Shadows.shadowOf(d.get()).getNextStartedActivity();
                try (ActivityController<CropActivity> cropping = Robolectric.buildActivity(CropActivity.class, crop).setup()) {
                    idle(10);
                    // the cropped picture is saved on the device's storage
                    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
                    cropping.get().findViewById(R.id.common_manager_button).performClick();
                    // Up to 100 rounds of 20 ms for the crop page to finish itself after saving.
                    for (int i = 0; i < 100 && !cropping.get().isFinishing(); i++) {
                        Thread.sleep(20);
                        ShadowLooper.idleMainLooper();
                    }
                    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropping.get()).getResultCode());
                    String saved = Shadows.shadowOf(cropping.get()).getResultIntent().getStringExtra("userdefined_theme_pic_id");
                    // The returned picture id starts with the extra's own name. The message shows
                    // the value on failure.
                    assertTrue(saved, saved.startsWith("userdefined_theme_pic_id"));
                }
            }
        }
    }

    @Test
    public void handwritingModePageShowsItsAnimations() throws Exception {
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, open(13312)).setup()) {
            LottieAnimationView single = c.get().findViewById(R.id.anim_danzi);
            // The animations load off the main thread: up to 100 rounds of 20 ms for the first
            // one. The second is checked only once the first has loaded.
            for (int i = 0; i < 100 && single.getComposition() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(single.getComposition());
            assertNotNull(((LottieAnimationView) c.get().findViewById(R.id.anim_lianxie)).getComposition());
        }
    }

    @Test
    public void settingsGoBackToTheEntryWhenTheKeyboardIsNoLongerSelected() {
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, open(1792)).setup()) {
            ShadowLooper.idleMainLooper();
            // the user picks another keyboard while the settings are in the background
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                    "com.example.other/.OtherIme");
            // Pausing and resuming makes the page check the default input method again.
            c.pause().resume();
            Intent entry = Shadows.shadowOf(c.get()).getNextStartedActivity();
            assertEquals(FlyImeSettingsActivity.class.getName(), entry.getComponent().getClassName());
            try (ActivityController<FlyImeSettingsActivity> splash =
                         Robolectric.buildActivity(FlyImeSettingsActivity.class, entry).setup()) {
                // The entry page forwards to the wizard while this keyboard is not the default.
                Intent wizard = Shadows.shadowOf(splash.get()).getNextStartedActivity();
                assertEquals(WizardActivity.class.getName(), wizard.getComponent().getClassName());
            }
        }
    }
}
