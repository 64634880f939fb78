package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ImageView;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailMediaItem;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.input.view.display.expression.emoticon.view.EmoticonTabView;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseMenuTabView;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.server.ContentServer;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.share.FriendShareActivity;
import com.iflytek.inputmethod.share.ShareUtils;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsComposeEditTextActivity;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsCropActivity;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessResultActivity;

import app.EmoticonGridView;
import app.GreetingsIds;
import app.GreetingsStrings;
import app.FunctionKeyHandler;
import app.IdRes;
import app.StringRes3;
import app.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Functions of the keyboard's toolbar and menu keys that open a panel over the keyboard: each key
 * code reaches the keyboard's command handler as a touched key's code does, and what the user picks
 * in the panel reaches the field the keyboard is started on.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardFunctionsTest {

    private Application app;
    private EditText edit;
    private FlyIME ime;

    @Before
    public void showKeyboard() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new EditText(screen);
        screen.setContentView(edit);
        edit.requestFocus();
        EditorInfo field = new EditorInfo();
        ime = KeyboardDevice.showKeyboard(app, edit.onCreateInputConnection(field), field);
        // the user accepted the privacy statement, and the keyboard's window shows (the host can't
        // show an input-method window; the keyboard opens its panels only over a shown window)
        AssistSettings.setOplusOemHasShowTip(true);
        Field decorViewVisible = InputMethodService.class.getDeclaredField("mDecorViewVisible");
        decorViewVisible.setAccessible(true);
        decorViewVisible.setBoolean(ime, true);
    }

    /**
     * The panel left open is closed, as the keyboard closes it when its window hides; the
     * keyboard's bundles outlive a test.
     */
    @After
    public void closePanel() {
        PopupWindow window = Shadows.shadowOf(app).getLatestPopupWindow();
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void copiedTextIsPastedFromTheClipboardPanel() throws Exception {
        ClipboardManager system = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        system.setPrimaryClip(ClipData.newPlainText(null, "copied words"));
        // the clipboard key opens the clipboard panel over the keyboard, the text copied listed
        press(KeyCode.KEYCODE_CLIPBOARD);
        ListView list = null;
        for (int i = 0; i < 50 && (list == null || list.getAdapter().getCount() == 0); i++) {
            settle();
            list = find(popup(), ListView.class);
        }
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("copied words", find(item, TextView.class).getText().toString());
        // a tap on one pastes it into the field and closes the panel
        list.performItemClick(item, 0, 0);
        settle();
        assertEquals("copied words", edit.getText().toString());
    }

    @Test
    public void userPhraseKeyCommitsAPhraseOfTheDefaultGroup() throws Exception {
        // the user-phrase key opens the phrase panel; its tabs are the phrase groups, the recent
        // phrases first, then the default group with the phrases a new device ships with
        press(KeyCode.KEYCODE_USER_PHRASE);
        settle();
        ViewGroup tabs = (ViewGroup) find(popup(), UserPhraseMenuTabView.class).getChildAt(0);
        assertEquals(app.getString(R.string.user_phrase_default_group_name), ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        settle();
        ExpandableListView list = null;
        ViewPager pager = find(popup(), ViewPager.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ExpandableListView page = find(pager.getChildAt(i), ExpandableListView.class);
            if (page.isShown() && page.getExpandableListAdapter().getGroupCount() > 0) {
                list = page;
            }
        }
        View phrase = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        String text = ((TextView) phrase.findViewById(ViewIds.group_content_tv)).getText().toString();
        // a tap on a phrase commits it to the field
        phrase.findViewById(ViewIds.left_container).performClick();
        settle();
        assertEquals(text, edit.getText().toString());
    }

    @Test
    public void userPhrasesAreExportedToTheirFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the phrase panel's settings button opens the phrase manager
        press(KeyCode.KEYCODE_USER_PHRASE);
        settle();
        popup().findViewById(ViewIds.userphrase_btn_setting).performClick();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        try (ActivityController<UserPhraseManagerActivity> manager =
                     Robolectric.buildActivity(UserPhraseManagerActivity.class, intent).setup()) {
            settle();
            manager.get().findViewById(IdRes.user_phrase_more_settings).performClick();
            Intent settings = Shadows.shadowOf(manager.get()).getNextStartedActivity();
            try (ActivityController<UserPhraseSettingsActivity> menu =
                         Robolectric.buildActivity(UserPhraseSettingsActivity.class, settings).setup()) {
                settle();
                menu.get().findViewById(IdRes.user_phrase_menu_export).performClick();
                File exported = new File(SdCardUtils.getExternalStorageDirectory(), "iFlyIME/Phrase.csv");
                for (int i = 0; i < 100 && exported.length() == 0; i++) {
                    settle();
                }
                String text = new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8);
                // a CSV of group and phrase columns under its header
                assertTrue(text, text.startsWith(app.getString(R.string.user_phrase_menu_export_group_title) + ","
                        + app.getString(R.string.user_phrase_menu_export_content_title)));
            }
        }
    }

    @Test
    public void phraseManagerAddsAPhraseAndTheBackKeyLeavesManaging() throws Exception {
        // the phrase panel's settings button opens the phrase manager, an add button under its list
        press(KeyCode.KEYCODE_USER_PHRASE);
        settle();
        popup().findViewById(ViewIds.userphrase_btn_setting).performClick();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        try (ActivityController<UserPhraseManagerActivity> manager =
                     Robolectric.buildActivity(UserPhraseManagerActivity.class, intent).setup()) {
            View add = manager.get().findViewById(UserPhraseConstants.CUSTOM_ADD_BUTTON_ID);
            assertNotNull(add);
            // a tap on it, once the phrases are loaded, opens the editor for a new entry
            Intent editor = null;
            for (int i = 0; i < 50 && editor == null; i++) {
                settle();
                add.performClick();
                editor = Shadows.shadowOf(manager.get()).getNextStartedActivity();
            }
            assertEquals(UserPhraseGroupEditActivity.class.getName(), editor.getComponent().getClassName());
            // the manage entry shows the list to pick phrases from
            manager.get().findViewById(IdRes.user_phrase_more_manage).performClick();
            settle();
            assertEquals(View.VISIBLE, manager.get().findViewById(IdRes.user_phrase_edit_list_view).getVisibility());
            // the back key leaves the picking, back to the groups, and the manager stays open
            manager.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            manager.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            settle();
            assertFalse(manager.get().isFinishing());
            assertEquals(View.GONE, manager.get().findViewById(IdRes.user_phrase_edit_list_view).getVisibility());
        }
    }

    @Test
    public void biuBiuKeyCommitsTheBuiltInPhrases() throws Exception {
        // the BiuBiu key opens the BiuBiu panel, its entries those of the built-in phrases
        press(KeyCode.KEYCODE_BIUBIU);
        GridView grid = null;
        for (int i = 0; i < 50 && (grid == null || grid.getAdapter().getCount() == 0); i++) {
            settle();
            grid = find(popup(), GridView.class);
        }
        View entry = grid.getAdapter().getView(0, null, grid);
        assertEquals("问候", ((TextView) entry.findViewById(ViewIds.biubiu_grid_item_name)).getText().toString());
        // a tap on an entry commits its lines one after another
        entry.performClick();
        settle();
        assertEquals("早上好呀！", edit.getText().toString());
        entry.performClick();
        settle();
        assertEquals("早上好呀！今天也要开心哦！", edit.getText().toString());
    }

    @Test
    public void chatBackgroundKeyStoresTheTouchedBackground() throws Exception {
        // the chat background key opens the chat background panel on the built-in backgrounds
        press(KeyCode.KEYCODE_CHAT_BG);
        RecyclerView list = null;
        for (int i = 0; i < 50 && (list == null || list.getChildCount() < 2); i++) {
            settle();
            list = find(popup(), RecyclerView.class);
        }
        View blue = list.getChildAt(1);
        assertEquals("蓝色", ((TextView) blue.findViewById(ViewIds.tv_chat_bg_name)).getText().toString());
        // a touch on one turns chat backgrounds on with it as the current one and closes the panel
        // (its part that shows in the panel)
        Rect shown = new Rect();
        blue.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long down = SystemClock.uptimeMillis();
        popup().getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        popup().getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertTrue(RunConfig.getChatBgFunctionEnable());
        assertEquals(2, new JSONObject(RunConfig.getCurrentChatBgJsonStr()).getInt("mChatBgId"));
        assertFalse(Shadows.shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void greetingKeyCommitsAGreetingOfTheServersCategory() throws Exception {
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        try {
            AssistSettings.setBoolean("oem_is_not_show_prompt", true);
            // the greeting key opens the greeting panel over the keyboard, listing the greeting
            // categories of the content server
            press(KeyCode.KEYCODE_SMS);
            ListView categories = null;
            for (int i = 0; i < 100 && (categories == null || categories.getAdapter() == null); i++) {
                settle();
                categories = popup().findViewById(ViewIds.userphrase_detail_listview);
            }
            View category = categories.getAdapter().getView(1, null, categories);
            assertEquals("新年祝福", find(category, TextView.class).getText().toString());
            // a tap on a category (the list's first row is its pull-to-refresh header) lists its
            // greetings, a tap on a greeting commits it
            categories.performItemClick(category, 1, 0);
            RecyclerView greetings = null;
            for (int i = 0; i < 100 && (greetings == null || greetings.getChildCount() == 0); i++) {
                settle();
                greetings = find(popup(), RecyclerView.class);
            }
            find(greetings.getChildAt(0), TextView.class).performClick();
            settle();
            assertEquals("祝你新的一年身体健康，心想事成。", edit.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void blessingWithAPhotoIsComposedFromThePhotoAndTextChosen() throws Exception {
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        try {
            AssistSettings.setBoolean("oem_is_not_show_prompt", true);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            File photo = new File(app.getFilesDir(), "family.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // the server's switch 010141 shows the blessing tab beside the greetings
            BlcConfig.setConfigValue("010141", 1);
            // the greeting panel's blessing tab lists the server's blessing categories; the photo
            // blessings' tab shows its one blessing, a tap on it opens its compose screen
            press(KeyCode.KEYCODE_SMS);
            View blessings = null;
            for (int i = 0; i < 400 && (blessings == null || !blessings.isShown() || blessings.getWidth() == 0); i++) {
                settle();
                blessings = popup().findViewById(ViewIds.greeting_title_varibless);
            }
            touch(blessings);
            View photoTab = null;
            for (int i = 0; i < 400 && photoTab == null; i++) {
                settle();
                photoTab = withText(popup().findViewById(ViewIds.greeting_tab_view), "照片祝福");
            }
            touch((View) photoTab.getParent());
            View blessing = popup().findViewById(ViewIds.greeting_vari_bless_single_item);
            for (int i = 0; i < 400 && withText(blessing, "照片祝福") == null; i++) {
                settle();
            }
            touch(blessing);
            Intent compose = Shadows.shadowOf(app).getNextStartedActivity();
            try (ActivityController<GreetingsVariblessComposeActivity> c =
                         Robolectric.buildActivity(GreetingsVariblessComposeActivity.class, compose).setup()) {
                GreetingsVariblessComposeActivity screen = c.get();
                ShadowLooper.idleMainLooper();
                View choose = screen.findViewById(GreetingsIds.componse_choose_img_ll);
                assertTrue(choose.isShown() && choose.getWidth() > 0 && choose.getHeight() > 0);
                // compose with nothing filled in: the "unfinished" dialog
                screen.findViewById(GreetingsIds.theme_manager_btn).performClick();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        screen.getString(GreetingsStrings.greetings_dialog_un_finish_tips)));
                ShadowDialog.getLatestDialog().dismiss();
                // the choose area offers camera or gallery; the gallery's photo is cropped and shows
                choose.performClick();
                ListView sources = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
                sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
                Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
                assertEquals(Intent.ACTION_PICK, pick.getAction());
                Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
                Intent crop = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
                try (ActivityController<GreetingsCropActivity> cropping =
                             Robolectric.buildActivity(GreetingsCropActivity.class, crop).setup()) {
                    ImageView picture = cropping.get().findViewById(ViewIds.user_define_skin_picture);
                    for (int i = 0; i < 400 && picture.getDrawable() == null; i++) {
                        settle();
                    }
                    cropping.get().findViewById(ViewIds.next).performClick();
                    for (int i = 0; i < 400 && !cropping.get().isFinishing(); i++) {
                        settle();
                    }
                    Shadows.shadowOf(screen).receiveResult(crop, Shadows.shadowOf(cropping.get()).getResultCode(),
                            Shadows.shadowOf(cropping.get()).getResultIntent());
                }
                ImageView chosen = screen.findViewById(GreetingsIds.componse_choose_img_iv);
                for (int i = 0; i < 400 && chosen.getDrawable() == null; i++) {
                    settle();
                }
                assertTrue(chosen.isShown() && chosen.getWidth() > 0 && chosen.getDrawable() != null);
                assertFalse(screen.findViewById(GreetingsIds.componse_choose_img_tv).isShown());
                // the text item is written in its editor
                screen.findViewById(GreetingsIds.componse_choose_text_tv).performClick();
                Intent edit = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
                try (ActivityController<GreetingsComposeEditTextActivity> editing =
                             Robolectric.buildActivity(GreetingsComposeEditTextActivity.class, edit).setup()) {
                    ((EditText) editing.get().findViewById(ViewIds.greetings_edittext_et)).setText("全家福");
                    editing.get().findViewById(ViewIds.greetings_edittext_btn).performClick();
                    Shadows.shadowOf(screen).receiveResult(edit, Shadows.shadowOf(editing.get()).getResultCode(),
                            Shadows.shadowOf(editing.get()).getResultIntent());
                }
                assertEquals("全家福", ((TextView) screen.findViewById(GreetingsIds.componse_choose_text_tv)).getText().toString());
                // every item filled: compose starts, the wait view covering the screen
                screen.findViewById(GreetingsIds.theme_manager_btn).performClick();
                assertEquals(View.VISIBLE, screen.findViewById(GreetingsIds.greetings_componse_waitview).getVisibility());
                // the compose server takes the photo and text and gives a task, asked for its
                // status 4 s later; the composed video opens on the result page
                Intent result = null;
                for (int i = 0; i < 200 && result == null; i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                    Intent next = Shadows.shadowOf(screen).peekNextStartedActivity();
                    if (next != null && GreetingsVariblessResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                        result = next;
                    }
                }
                assertNotNull(result);
                assertTrue(result.getStringExtra("videopath").endsWith("/files/greetings/video.mp4"));
                assertTrue(screen.isFinishing());
                try (ActivityController<GreetingsVariblessResultActivity> shown =
                             Robolectric.buildActivity(GreetingsVariblessResultActivity.class, result).setup()) {
                    assertTrue(shown.get().findViewById(GreetingsIds.componse_videoview).isShown());
                }
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void composeWithATextNoLongerFilledInEndsTheWait() throws Exception {
        // a blessing of one text item whose text is not (or no longer) filled in, as when another
        // blessing opens over the waiting screen; its compose is started again by the timeout
        VariBlessDetailMediaItem text = new VariBlessDetailMediaItem();
        text.mType = "text";
        VariBlessDetailItem blessing = new VariBlessDetailItem();
        blessing.mMediaItems = new ArrayList<>(Collections.singletonList(text));
        Intent compose = new Intent(app, GreetingsVariblessComposeActivity.class).putExtra("bean", blessing);
        try (ActivityController<GreetingsVariblessComposeActivity> c =
                     Robolectric.buildActivity(GreetingsVariblessComposeActivity.class, compose).setup()) {
            View wait = c.get().findViewById(GreetingsIds.greetings_componse_waitview);
            wait.setVisibility(View.VISIBLE);
            c.get().startCompose();
            // the compose fails and the wait view goes, as for a failure the server reports
            for (int i = 0; i < 100 && wait.getVisibility() == View.VISIBLE; i++) {
                settle();
            }
            assertEquals(View.GONE, wait.getVisibility());
        }
    }

    @Test
    public void aPickedPhotoThatIsGoneShowsTheCropFailure() throws Exception {
        // the gallery gives a photo that no longer is in the media store
        Bundle size = new Bundle();
        size.putInt("outputX", 300);
        size.putInt("outputY", 300);
        Intent crop = new Intent(app, GreetingsCropActivity.class)
                .setData(Uri.parse("content://media/external/images/media/404")).putExtra("extras", size);
        try (ActivityController<GreetingsCropActivity> cropping =
                     Robolectric.buildActivity(GreetingsCropActivity.class, crop).setup()) {
            String failed = app.getString(StringRes3.greetings_crop_fail);
            for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
                settle();
            }
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aVideoSaveThatFailedCanBeTappedAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File video = new File(app.getFilesDir(), "greetings/saved.mp4");
        Intent result = new Intent(app, GreetingsVariblessResultActivity.class).putExtra("videopath", video.getPath());
        try (ActivityController<GreetingsVariblessResultActivity> shown =
                     Robolectric.buildActivity(GreetingsVariblessResultActivity.class, result).setup()) {
            // the video isn't there yet: its save fails, and the save key is ready again
            shown.get().findViewById(GreetingsIds.componse_result_save).performClick();
            Field downloading = GreetingsVariblessResultActivity.class.getDeclaredField("downloading");
            downloading.setAccessible(true);
            for (int i = 0; i < 100 && downloading.getBoolean(shown.get()); i++) {
                settle();
            }
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
            shown.get().findViewById(GreetingsIds.componse_result_save).performClick();
            String saved = app.getString(StringRes3.greetings_video_save_gallery);
            for (int i = 0; i < 100 && !saved.equals(ShadowToast.getTextOfLatestToast()); i++) {
                settle();
            }
            assertEquals(saved, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareKeyRecommendsTheKeyboardByTheServersLink() throws Exception {
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        try {
            // the share key opens the share screen on a recommendation with the server's link
            press(KeyCode.KEYCODE_SHARE);
            Intent share = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(FriendShareActivity.class.getName(), share.getComponent().getClassName());
            assertEquals("Recommend to friend " + server.url("/"), share.getStringExtra(ShareUtils.FRIEND_SHARE_CONTENT));
        } finally {
            server.stop();
        }
    }

    @Test
    public void emoticonKeyCommitsAnEmoticonOfAGroup() throws Exception {
        // the emoticon key opens the expression panel on its emoticons, a tab for each group
        press(KeyCode.KEYCODE_SWITCH_SYM_EMOTICON);
        View happy = null;
        for (int wait = 0; wait < 50 && happy == null; wait++) {
            settle();
            EmoticonTabView tabs = find(KeyboardDevice.inputView(), EmoticonTabView.class);
            ViewGroup buttons = tabs == null ? null : (ViewGroup) tabs.getChildAt(0);
            for (int i = 0; buttons != null && i < buttons.getChildCount(); i++) {
                View tab = buttons.getChildAt(i);
                if (tab instanceof Button && ("Happy".equals(((Button) tab).getText().toString())
                        || "开心".equals(((Button) tab).getText().toString()))) {
                    happy = tab;
                }
            }
        }
        happy.performClick();
        settle();
        EmoticonGridView grid = find(KeyboardDevice.inputView(), EmoticonGridView.class);
        assertTrue(grid.getGridCount() > 0);
        // a tap on an emoticon commits it to the field
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        assertEquals("(^_^)", edit.getText().toString());
    }

    @Test
    public void heightKeyShowsTheHeightAdjusterUntilDone() throws Exception {
        // the keyboard-height key shows the height adjuster over the keyboard; 完成 closes it
        press(KeyCode.KEYCODE_HEIGHT);
        settle();
        PopupWindow adjuster = Shadows.shadowOf(app).getLatestPopupWindow();
        adjuster.getContentView().findViewById(R.id.height_adjust_complete_bn).performClick();
        settle();
        assertFalse(adjuster.isShowing());
    }

    @Test
    public void hideKeyAsksTheSystemToHideTheKeyboard() throws Exception {
        // the system side of the keyboard's window: counts the requests to hide it
        Class<?> ops = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations");
        AtomicInteger hides = new AtomicInteger();
        Object system = Proxy.newProxyInstance(ops.getClassLoader(), new Class<?>[] {ops}, (proxy, method, args) -> {
            if (method.getName().equals("hideMySoftInput")) {
                hides.incrementAndGet();
            }
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof CompletableFuture) {
                    ((CompletableFuture<Object>) arg).complete(null);
                }
            }
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
        Field privOps = InputMethodService.class.getDeclaredField("mPrivOps");
        privOps.setAccessible(true);
        Object operations = privOps.get(ime);
        operations.getClass().getMethod("set", ops).invoke(operations, system);
        press(KeyCode.KEYCODE_HIDE);
        assertEquals(1, hides.get());
    }

    /**
     * The content of the panel shown over the keyboard last.
     */
    private View popup() {
        PopupWindow window = Shadows.shadowOf(app).getLatestPopupWindow();
        assertNotNull(window);
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /**
     * A function key of the keyboard's toolbar or menu: its key code reaches the keyboard's
     * command handler as a touched key's code does.
     */
    private void press(int keyCode) throws ReflectiveOperationException {
        Field commands = ime.getImeProxy().getClass().getDeclaredField("themeManager");
        commands.setAccessible(true);
        ((FunctionKeyHandler) commands.get(ime.getImeProxy())).dispatchCommand(keyCode, 0, null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The first view of this type in the view's tree.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first text view in the view's tree that shows this text.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A touch down and up at the centre of the view's part that shows in the panel.
     */
    private void touch(View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        long down = SystemClock.uptimeMillis();
        popup().getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        popup().getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    private static void settle() throws InterruptedException {
        for (int wait = 0; wait < 3; wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
