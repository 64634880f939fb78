package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.widget.ListView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.GridRootView;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.inputmethod.shadows.ShadowAitalk5_3;
import com.iflytek.inputmethod.voiceassist.VoiceAssistant;
import com.iflytek.msc.MSC;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.operate.StorageQuery;
import com.iflytek.statssdk.storage.store.StorageFactory;
import com.iflytek.statssdk.storage.strategy.ImportanceStrategy;

import app.ArrayIds;
import app.CandidateArea;
import app.FunctionKeyHandler;
import app.KeyView;
import app.SpeechArea;
import app.StringIds;
import app.StringRes;
import app.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Speech input and handwriting, opened by the key codes of their keyboard keys.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechAndHandwritingTest {

    private FlyIME ime;
    private EditText edit;

    /**
     * The down time of the current gesture, shared by touch calls so that moves and the up carry
     * the down's time. Reset on every ACTION_DOWN.
     */
    private static long downTime;

    /**
     * A real activity with a focused EditText, so that the input connection writes into edit,
     * whose text the assertions read.
     */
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
    public void spokenWordsReachTheField() throws Exception {
        speakInto("你好");
        // the speech key opens the speech panel and starts recording; the done key ends it
        tap(key("语音"));
        tap(key("说完了"));
        assertEquals("你好", waitForText());
    }

    @Test
    public void eachSessionsSpeechLogReachesTheStatsStoreWithItsNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // Fixed-width, zero-padded fields, so comparing strings orders them as times. The logs'
        // starttime must use the same format.
        String begun = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(System.currentTimeMillis());
        try {
            // a session on Wi-Fi, then one on a mobile network
            Shadows.shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.CONNECTED));
            speakInto("你好");
            tap(key("语音"));
            tap(key("说完了"));
            assertEquals("你好", waitForText());
            Shadows.shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                    NetworkInfo.State.CONNECTED));
            // The words of the second session are set before the retry key starts it.
            MSC.hear("明天见");
            tap(key("重试"));
            tap(key("说完了"));
            // "你好明天见" has five characters, so this waits for the second session's two.
            for (int wait = 0; wait < 200 && edit.getText().length() < 5; wait++) {
                settle();
            }
            // the speech logs of these sessions (those started since) in the stats SDK's store
            Map<String, String> classes = new TreeMap<>();
            for (int wait = 0; wait < 200 && classes.size() < 2; wait++) {
                settle();
                // Rebuilt from a fresh read each round, so no log is counted twice.
                classes.clear();
                for (JSONObject log : storedSpeechLogs()) {
                    if (log.getString("starttime").compareTo(begun) >= 0) {
                        classes.put(log.getString("starttime"), log.getString("networkclass"));
                    }
                }
            }
            // each session's speech log reached the stats store with the network it ran on
            assertEquals(Arrays.asList("0", "1"), new ArrayList<>(classes.values()));
            // and each session's words reached the field once
            assertEquals("你好明天见", edit.getText().toString());
        } finally {
            Shadows.shadowOf(network).setActiveNetworkInfo(connected);
        }
    }

    /** The speech logs the stats SDK keeps (monitor logs of the speech control code), read on its thread. */
    private static List<JSONObject> storedSpeechLogs() throws Exception {
        // A FutureTask, so the read runs on the stats SDK's thread while this thread polls isDone.
        FutureTask<List<JSONObject>> read = new FutureTask<>(() -> {
            List<JSONObject> logs = new ArrayList<>();
            for (int importance : ImportanceStrategy.IMPORTANCE_SORT_LIST) {
                // Up to 1000 logs per importance level. A null result counts as none.
                List<LogEntity> stored = StorageFactory.getStorage().loadByName("monitorlog", 1000, importance,
                        StorageQuery.createDefault());
                for (LogEntity log : stored == null ? new ArrayList<LogEntity>() : stored) {
                    if ("monitorlog_speech".equals(log.getControlCode())) {
                        logs.add(new JSONObject(log.logData));
                    }
                }
            }
            return logs;
        });
        // Posted to every looper whose thread name matches. If none matches, the task never runs
        // and an empty list is returned after the wait.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().contains("StatsSdkHandlerThread")) {
                new Handler(looper).post(read);
            }
        }
        for (int wait = 0; wait < 100 && !read.isDone(); wait++) {
            settle();
        }
        // An empty list instead of blocking, so the caller's loop can read again.
        return read.isDone() ? read.get() : new ArrayList<JSONObject>();
    }

    @Test
    public void retryAfterANetworkErrorStartsANewSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // No active network, so the device reads as offline.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        speakInto("明天见");
        tap(key("语音"));
        tap(key("说完了"));
        // the cloud recognizer can't be reached: the panel's tip line shows the network error
        KeyView tip = null;
        // The panel is looked up again each round, since it may not be shown yet. The tip is the
        // panel's direct child with id 1211.
        for (int wait = 0; wait < 100 && (tip == null || !tip.isVisible()); wait++) {
            settle();
            SpeechArea panel = (SpeechArea) find(keyboard(), SpeechArea.class);
            tip = panel == null ? null : (KeyView) findId(panel, 1211);
        }
        assertTrue(tip.isVisible());
        assertEquals(app.getString(StringRes.speech_space_error),
                ((TextDrawable) tip.getFirstForeground().second).getText());

        // back online, the retry key starts a new session, which hears the words again
        Shadows.shadowOf(network).setActiveNetworkInfo(connected);
        // The words set in speakInto are still what is heard, so the new session hears them again.
        tap(key("重试"));
        tap(key("说完了"));
        assertEquals("明天见", waitForText());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withOfflineSpeechEnabledTheOfflineEngineTypesWhatItHears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the downloaded offline speech package: the engine library and an empty resource package
        // of its version 1022 (sub version 2: header, no items, then its md5 area)
        File download = new File(app.getExternalCacheDir(), "aitalk.zip");
        // Five 4-byte fields fill the first 20 bytes. The other 28 of the 48 stay zero.
        ByteBuffer res = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN);
        res.putInt(1).putInt(0).putInt(1022).putInt(0).putInt(2);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(download))) {
            zip.putNextEntry(new ZipEntry("libAitalk5_v5_rnn.so"));
            // The library entry holds only the four ELF magic bytes.
            zip.write(new byte[] {0x7f, 'E', 'L', 'F'});
            zip.putNextEntry(new ZipEntry("libAitalk5_res_cnsms_v5_rnn.so"));
            zip.write(res.array());
        }
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // the device has memory to spare for the offline engine
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 512 × 1024 × 1024 = 536,870,912 bytes.
        memory.availMem = 512L * 1024 * 1024;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        try {
            speakInto("");
            // the finished download opens the offline speech page with the package, which installs
            // it and turns offline speech on
            Bundle downloaded = new Bundle();
            downloaded.putString("FILE_PATH", download.getPath());
            // The bundle's FILE_PATH travels with the launch. The page class is read from the
            // started intent.
            SettingLauncher.launch(app, downloaded, 22528);
            Intent page = Shadows.shadowOf(app).getNextStartedActivity();
            try (ActivityController<Activity> settings = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(page.getComponent().getClassName()), page).setup()) {
                // Up to 100 settles for the install to turn offline speech on. The page closes
                // when the try block ends.
                for (int wait = 0; wait < 100 && !RunConfig.isOfflineSpeechEnable(); wait++) {
                    settle();
                }
            }
            assertTrue(RunConfig.isOfflineSpeechEnable());
            // offline: the cloud recognizer can't be reached, and hears nothing
            Shadows.shadowOf(network).setActiveNetworkInfo(null);
            ShadowAitalk5_3.hear("离线你好");
            tap(key("语音"));
            tap(key("说完了"));
            assertEquals("离线你好", waitForText());
        } finally {
            Shadows.shadowOf(network).setActiveNetworkInfo(connected);
            // Offline speech is turned off and the offline engine's words are cleared, so later
            // tests take the cloud path.
            RunConfig.setOfflineSpeechEnable(false);
            ShadowAitalk5_3.hear(null);
        }
    }

    @Test
    public void holdingSpaceStartsSpeech() throws Exception {
        speakInto("好的");
        KeyView space = key("空格");
        View root = rootOf(KeyboardDevice.inputView(), space);
        // Coordinates within the key's root view, since that view receives the events below.
        float x = space.getAbsX() + space.getWidth() / 2f;
        float y = space.getAbsY() + space.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // holding space past the long-press time opens the speech panel recording
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five settles, each about 300 ms of main looper time, keep the finger down past the long
        // press.
        for (int wait = 0; wait < 5; wait++) {
            settle();
        }
        // The same down time, so the UP ends the same gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        tap(key("说完了"));
        assertEquals("好的", waitForText());
    }

    @Test
    public void aLanguageChosenInTheLanguageDialogStartsTheNextSession() throws Exception {
        // The words that count are set later, in assertSpokenIn.
        speakInto(null);
        tap(key("语音"));
        // the keyboard's window is shown, over which the keyboard's dialogs stand
        Field decorViewVisible = InputMethodService.class.getDeclaredField("mDecorViewVisible");
        decorViewVisible.setAccessible(true);
        decorViewVisible.setBoolean(ime, true);
        tap(key("语言"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the list holds the speech languages; the one of code 2 is picked
        ListView list = dialog.getListView();
        String[] values = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(ArrayIds.setting_speech_language_entry_values);
        // The position of the value "2" in the entry values, whose order the list's items follow.
        Shadows.shadowOf(list).performItemClick(Arrays.asList(values).indexOf("2"));
        settle();
        assertFalse(dialog.isShowing());
        try {
            // the session that was recording ends; the retry key starts the next one
            tap(key("说完了"));
            assertSpokenIn(2, "hello", "重试");
        } finally {
            // Set back to 0 so later tests start in the same language.
            mainProcess().setInt(4110, 0);
        }
    }

    @Test
    public void aLanguageChosenOnTheSpeechSettingsPageStartsTheNextSession() throws Exception {
        speakInto(null);
        press(KeyCode.KEYCODE_SPEECH_SETTING);
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingViewType.PREF_SPEECH_SETTING, page.getIntExtra(SettingLauncher.EXTRA_LAUNCH_VIEW_TYPE, 0));
        try (ActivityController<SysPreferenceActivity> settings =
                     Robolectric.buildActivity(SysPreferenceActivity.class, page).setup()) {
            settle();
            // Cantonese (1) picked from the page's language list
            settings.get().findPreference(settings.get().getString(StringIds.setting_speech_language_key))
                    .callChangeListener("1");
        }
        try {
            // The page has closed; the next session starts from the speech key.
            assertSpokenIn(1, "早晨", "语音");
        } finally {
            mainProcess().setInt(4110, 0);
        }
    }

    @Test
    public void withThePrivacyStatementAcceptedTheSessionRunsInPrivacyMode() throws Exception {
        // the server's research switch allows privacy mode; the statement is accepted in speakInto
        int research = BlcConfig.getConfigValue("110140");
        BlcConfig.setConfigValue("110140", 1);
        try {
            speakInto("你好");
            tap(key("语音"));
            tap(key("说完了"));
            assertEquals("你好", waitForText());
            // Matches privacy=1 only as a whole comma-separated item: first, last, or between
            // commas. The message shows the parameters on failure.
            assertTrue(MSC.sessionParams(), MSC.sessionParams().matches("(.*,)?privacy=1(,.*)?"));
        } finally {
            BlcConfig.setConfigValue("110140", research);
        }
    }

    /** The next session, started from this key, runs in this language and hears the words. */
    private void assertSpokenIn(int language, String words, String start) {
        MSC.hear(words);
        tap(key(start));
        tap(key("说完了"));
        assertEquals(words, waitForText());
        // The same whole-item match as for privacy, here for language=N.
        assertTrue(MSC.sessionParams(), MSC.sessionParams().matches("(.*,)?language=" + language + "(,.*)?"));
    }

    private static IMainProcess mainProcess() {
        return (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
    }

    @Test
    public void speechSettingKeyOpensTheSpeechSettingsPage() throws Exception {
        speakInto("");
        press(KeyCode.KEYCODE_SPEECH_SETTING);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingViewType.PREF_SPEECH_SETTING, started.getIntExtra(SettingLauncher.EXTRA_LAUNCH_VIEW_TYPE, 0));
    }

    @Test
    public void withTheVoiceAssistSwitchOnASpokenRequestEditsTheField() throws Exception {
        // the assistant's semantic server understands the request as this edit of the field
        VoiceAssistant.understand("把世界改成朋友", "你好朋友");
        Settings.setBoolean("key_voice_assist_switch", true);
        try {
            speakInto("把世界改成朋友");
            edit.setText("你好世界");
            // The cursor goes after the fourth and last character.
            edit.setSelection(4);
            // the assistant app hands its view to the keyboard
            Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
            commands.setAccessible(true);
            ((FunctionKeyHandler) commands.get(ime.getImeProxy())).setVoiceAssistListenerImpl(new VoiceAssistant());
            tap(key("语音"));
            tap(key("说完了"));
            // Waits until the assistant's reply changes the text away from "你好世界".
            for (int wait = 0; wait < 200 && "你好世界".equals(edit.getText().toString()); wait++) {
                settle();
            }
            // the request is not typed: the assistant's reply edits the field
            assertEquals("你好朋友", edit.getText().toString());
            // words the assistant does not take as a request, said in a new session, are typed
            MSC.hear("明天见");
            tap(key("重试"));
            tap(key("说完了"));
            for (int wait = 0; wait < 200 && "你好朋友".equals(edit.getText().toString()); wait++) {
                settle();
            }
            assertEquals("你好朋友明天见", edit.getText().toString());
        } finally {
            // Turned off in finally so other tests type what they hear.
            Settings.setBoolean("key_voice_assist_switch", false);
        }
    }

    /**
     * The user allowed the microphone and accepted the keyboard's privacy statement; someone
     * speaks these words, which the cloud recognizer's stand-in hears.
     */
    private void speakInto(String words) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    // The cast wraps: i = 37 gives 259, stored as 3. Each read fills the whole
                    // request and reports every byte read.
                    audioData[offsetInBytes + i] = (byte) (i * 7);
                }
                return sizeInBytes;
            }
        });
        // The audio source and words are set before the keyboard is shown.
        MSC.hear(words);
        showKeyboard();
        // the accept button of the privacy statement (StatementButtonListener) leaves this; the
        // host's keyboard window can't show the dialog
        AssistSettings.setOplusOemHasShowTip(true);
    }

    private String waitForText() {
        // Up to 200 settles. Returns as soon as any text is there, or the empty text if none
        // arrives.
        for (int wait = 0; wait < 200 && edit.getText().length() == 0; wait++) {
            settle();
        }
        return edit.getText().toString();
    }

    @Test
    public void handwritingKeyOpensTheWritingPad() throws Exception {
        showKeyboard();
        View pad = KeyboardDevice.inputView().findViewWithTag("hcrswype");
        assertEquals(View.GONE, pad.getVisibility());

        // the full-screen handwriting key switches to the handwriting layout, over which the
        // writing pad lies
        press(KeyCode.KEYCODE_FULL_HCR);
        // Up to 50 rounds of 100 ms.
        for (int wait = 0; wait < 50 && pad.getVisibility() != View.VISIBLE; wait++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, pad.getVisibility());
        // A height above zero shows the pad is laid out, not only marked visible.
        assertTrue(pad.getHeight() > 0);
    }

    @Test
    public void strokesOnTheHalfPadGiveACandidateThatReachesTheField() throws Exception {
        showKeyboardForWriting();
        openPad(KeyCode.KEYCODE_HALF_HCR);
        // 十 written on the pad, over the keyboard's writing area
        write(160, gridRootTop() + 100);
        assertEquals("十", edit.getText().toString());
        // the candidate touched, the second one (+), takes the place of what was written
        touchCandidate("+");
        assertEquals("+", edit.getText().toString());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(edit.getText()));
    }

    @Test
    public void strokesOnTheFullPadGiveACandidateThatReachesTheField() throws Exception {
        showKeyboardForWriting();
        // as on a device, the keyboard stands below the app's screen, over which the full pad lies
        View input = KeyboardDevice.inputView();
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the input view's height. For a 600 px view, the margin is 300 and the writing below
        // happens at y = 150, above the keyboard.
        below.topMargin = input.getHeight() / 2;
        input.setLayoutParams(below);
        ShadowLooper.idleMainLooper();
        openPad(KeyCode.KEYCODE_FULL_HCR);
        write(160, below.topMargin / 2);
        assertEquals("十", edit.getText().toString());
        touchCandidate("十");
        assertEquals("十", edit.getText().toString());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(edit.getText()));
    }

    @Test
    public void afterStrokesThatMatchNothingTheNextCharacterIsRecognised() throws Exception {
        showKeyboardForWriting();
        openPad(KeyCode.KEYCODE_HALF_HCR);
        // three downs, which name no character, then 十 in the same session
        float y = gridRootTop() + 100;
        for (int i = 0; i < 3; i++) {
            // Three vertical strokes at x = 100, 140 and 180, each from y − 40 to y + 40.
            stroke(100 + 40 * i, y - 40, 100 + 40 * i, y + 40);
        }
        // Waiting past the finish delay ends the strokes as one recognition, which types nothing.
        ShadowLooper.idleMainLooper(Settings.getHcrFinishDelayed() + 100, TimeUnit.MILLISECONDS);
        assertEquals("", edit.getText().toString());
        write(160, y);
        assertEquals("十", edit.getText().toString());
    }

    @Test
    public void deleteOnThePadRemovesWhatWasWritten() throws Exception {
        showKeyboardForWriting();
        openPad(KeyCode.KEYCODE_HALF_HCR);
        write(160, gridRootTop() + 100);
        assertEquals("十", edit.getText().toString());
        touchKey((KeyView) findLabel(keyboard(), "⌫"));
        assertEquals("", edit.getText().toString());
    }

    /**
     * The keyboard on a field whose window has the focus, once the user closed the privacy
     * statement the keyboard shows first (its exit button).
     */
    private void showKeyboardForWriting() throws ReflectiveOperationException {
        showKeyboard();
        // what showing the keyboard window sets: its input view is shown
        for (String shown : new String[] {"mIsInputViewShown", "mDecorViewVisible"}) {
            Field flag = InputMethodService.class.getDeclaredField(shown);
            flag.setAccessible(true);
            flag.setBoolean(ime, true);
        }
        // The field's window gets the focus, so the privacy statement dialog is shown.
        edit.getViewRootImpl().windowFocusChanged(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The statement dialog must be the latest dialog; its exit button closes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /**
     * The handwriting key pressed; its layout, whose first key returns to pinyin, loads off the
     * main thread.
     */
    private void openPad(int keyCode) throws Exception {
        press(keyCode);
        // A key labelled 拼音 means the layout has loaded. Waits up to 50 rounds of 100 ms and
        // returns even if it never shows.
        for (int wait = 0; wait < 50 && findLabel(keyboard(), "拼音") == null; wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * 十 written with its centre at (x, y) of the screen, then the pen held up for the write delay.
     */
    private static void write(float x, float y) {
        // A horizontal stroke 120 wide, then a vertical one 80 tall, both through (x, y).
        stroke(x - 60, y, x + 60, y);
        stroke(x, y - 40, x, y + 40);
        ShadowLooper.idleMainLooper(Settings.getHcrFinishDelayed() + 100, TimeUnit.MILLISECONDS);
    }

    private static void stroke(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // Ten moves in equal steps. From x 100 to 220 they land at 112, 124, …, 220.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    private static void touchCandidate(String word) {
        InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
        touchKey((KeyView) findLabel((GridGroup) find(inputView.getLayoutContainer(), CandidateArea.class), word));
    }

    /**
     * A finger down and up at the key's centre, on the screen.
     */
    private static void touchKey(KeyView key) {
        float x = key.getAbsX() + key.getWidth() / 2f;
        // The key's y is within the grid root, so the root's top in the window is added. Its x is
        // used as it is.
        float y = gridRootTop() + key.getAbsY() + key.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The finger is held 50 ms between down and up.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The touch reaches the window on top that covers its point, as the system hands it on.
     */
    private static void touch(int action, float x, float y) {
        // The last window in the list is on top, so the walk goes from the end. The hit test only
        // checks the point against each window's width and height. With no window hit, the touch
        // is dropped.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (x < window.getWidth() && y < window.getHeight()) {
                long now = SystemClock.uptimeMillis();
                if (action == MotionEvent.ACTION_DOWN) {
                    downTime = now;
                }
                window.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0));
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                return;
            }
        }
    }

    private static int gridRootTop() {
        int[] at = new int[2];
        KeyboardDevice.inputView().findViewById(R.id.input_grid_root).getLocationInWindow(at);
        return at[1];
    }

    /**
     * Only direct children, and only keys drawn with a MultiColorTextDrawable; find(group, label)
     * handles TextDrawable and nested groups.
     */
    private static Grid findLabel(GridGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            Grid grid = group.getChildAt(i);
            if (grid instanceof KeyView && ((KeyView) grid).getFirstForeground() != null
                    && ((KeyView) grid).getFirstForeground().second instanceof MultiColorTextDrawable
                    && label.equals(((MultiColorTextDrawable) ((KeyView) grid).getFirstForeground().second).getText())) {
                return grid;
            }
        }
        return null;
    }

    /**
     * A function key of the keyboard: its key code reaches the keyboard's command handler as a
     * touched key's code does.
     */
    private void press(int keyCode) throws ReflectiveOperationException {
        // The command goes straight to the handler, with no touch on any key.
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(keyCode, 0, null);
        ShadowLooper.idleMainLooper();
    }

    private static GridGroup keyboard() {
        InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
        return inputView.getKeyboard();
    }

    /**
     * Depth first: the first match in child order wins, nested groups included.
     */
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

    /**
     * Only direct children are searched.
     */
    private static Grid findId(GridGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getID() == id) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The key of the shown keyboard or its toolbar that carries this label, once it shows.
     */
    private static KeyView key(String label) {
        // Up to 50 settles for the key to show. Failing that, an AssertionError names the label.
        for (int wait = 0; wait < 50; wait++) {
            InputView inputView = (InputView) KeyboardDevice.inputView().findViewById(ViewIds.input_content_view);
            KeyView key = find(inputView.getKeyboard(), label);
            if (key == null) {
                // The candidate area, where the toolbar keys are, is searched after the keyboard.
                key = find(inputView.getCandidate(), label);
            }
            if (key != null) {
                return key;
            }
            settle();
        }
        throw new AssertionError("no key " + label);
    }

    private static KeyView find(GridGroup group, String label) {
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            Grid grid = group.getChildAt(i);
            // Hidden keys are skipped, so a hidden key with the same label is never returned.
            if (grid instanceof KeyView && grid.isVisible()) {
                Pair<Rect, AbsDrawable> foreground = ((KeyView) grid).getFirstForeground();
                if (foreground != null && foreground.second instanceof TextDrawable
                        && label.equals(((TextDrawable) foreground.second).getText())) {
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
     * A finger down and up at the key's centre, as the view that holds the key receives it.
     */
    private static void tap(KeyView key) {
        // The GridRootView whose content grid holds the key. Its coordinates are those the events
        // use.
        View root = rootOf(KeyboardDevice.inputView(), key);
        assertNotNull(root);
        float x = key.getAbsX() + key.getWidth() / 2f;
        float y = key.getAbsY() + key.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        settle();
        // In event time, the up comes 50 ms after the down.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static View rootOf(View view, Grid key) {
        if (view instanceof GridRootView) {
            // A GridRootView that doesn't hold the key ends the search of that branch.
            return holds(((GridRootView) view).getContentGrid(), key) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View root = rootOf(((ViewGroup) view).getChildAt(i), key);
            if (root != null) {
                return root;
            }
        }
        return null;
    }

    private static boolean holds(Grid grid, Grid key) {
        // Stops as soon as the key is reached. A leaf that isn't the key returns false.
        for (int i = 0; grid != key && grid instanceof GridGroup && i < ((GridGroup) grid).getChildCount(); i++) {
            if (holds(((GridGroup) grid).getChildAt(i), key)) {
                return true;
            }
        }
        return grid == key;
    }

    /** The keyboard's threads (recorder, recognizer) run on while the main thread's work is done. */
    private static void settle() {
        // Three rounds, each running the main looper tasks due in the next 100 ms, then sleeping
        // 30 ms. That is about 300 ms of looper time per call.
        for (int wait = 0; wait < 3; wait++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, so callers can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }
}

