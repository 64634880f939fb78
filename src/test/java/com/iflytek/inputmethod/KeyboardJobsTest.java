package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.assist.notice.view.InnerAppWindowActivity;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseAddActivity;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.setting.container.CustomSymbolEditActivity;

import app.CustomSymbol;
import app.DataProvider;
import app.IdRes;
import app.NoticeUtils;
import app.ServiceRegistry;
import app.ViewIds;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs of the running keyboard that its own screens, notices and other processes hand to it: what
 * they store or what the user sees come of them.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardJobsTest {

    private Application app;
    private FlyIME ime;

    @Before
    public void showKeyboard() {
        app = RuntimeEnvironment.getApplication();
        ime = KeyboardDevice.showKeyboard(app);
    }

    /**
     * Each round sleeps 20 ms before idling the main looper, so work that other threads post has
     * time to land; 3 rounds give at least 60 ms.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void textSentByBroadcastIsCommittedIntoItsField() throws Exception {
        Intent commit = new Intent("com.iflytek.inputmethod.commit");
        commit.putExtra("inputmethod_content", "sent words");
        commit.putExtra("key_editorinfo_filedid", 7);
        // The text is sent before any input starts, so the keyboard has to keep it until a field
        // with the same id 7 starts.
        app.sendBroadcast(commit);
        idle(3);
        // the system starts input on the field the text was sent for
        EditText editor = new EditText(app);
        EditorInfo field = new EditorInfo();
        field.inputType = InputType.TYPE_CLASS_TEXT;
        field.packageName = app.getPackageName();
        field.fieldId = 7;
        // The EditorInfo passed to startInput carries the id 7 that the broadcast named; the one
        // given to onCreateInputConnection is only filled in by the EditText.
        ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(new EditorInfo()), field);
        idle(3);
        assertEquals("sent words", editor.getText().toString());
    }

    @Test
    public void addedCustomPhraseIsStored() throws Exception {
        try (ActivityController<CustomPhraseListActivity> list =
                     Robolectric.buildActivity(CustomPhraseListActivity.class).setup()) {
            // Lets the list screen finish loading before its add button is clicked.
            idle(5);
            list.get().findViewById(ViewIds.customphrase_list_main_list_add_btn).performClick();
            // The click only records the start, so the add screen is built from that intent and
            // gets whatever extras the list put in it.
            Intent add = Shadows.shadowOf(list.get()).getNextStartedActivity();
            try (ActivityController<CustomPhraseAddActivity> adding =
                         Robolectric.buildActivity(CustomPhraseAddActivity.class, add).setup()) {
                idle(10);
                CustomPhraseAddActivity screen = adding.get();
                ((EditText) screen.findViewById(ViewIds.customphrase_add_input_et)).setText("dz");
                ((EditText) screen.findViewById(ViewIds.customphrase_add_output_et)).setText("No. 1 Main Street");
                screen.findViewById(ViewIds.common_manager_button).performClick();
                // Saving finishes the screen later, so this waits up to 100 rounds of at least 20
                // ms each; the result code is checked only after that.
                for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
                    idle(1);
                }
                assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
            }
        }
        // Reads back through the service rather than the screen, so the check covers what was
        // actually stored.
        ICustomPhrase phrases = (ICustomPhrase) FIGI.getBundleContext().getServiceSync(ICustomPhrase.class.getName());
        boolean stored = false;
        for (CustomPhraseData data : phrases.getCustomPhraseDataManager().getCustomPhraseDataList()) {
            // Any one matching entry passes, whatever else the list holds; an empty list fails.
            stored |= "dz".equals(data.getCustomPhrase()) && "No. 1 Main Street".equals(data.getCustomMapPhrase());
        }
        assertTrue("phrase stored", stored);
    }

    @Test
    public void editedSymbolKeyIsSaved() throws Exception {
        // what FunctionKeyHandler.launchCustomSymbolEdit sends for a symbol key without a custom symbol yet
        Intent intent = new Intent();
        intent.setClassName(app, CustomSymbolEditActivity.class.getName());
        intent.putExtra("original_symbol", ",");
        try (ActivityController<CustomSymbolEditActivity> c =
                     Robolectric.buildActivity(CustomSymbolEditActivity.class, intent).setup()) {
            CustomSymbolEditActivity edit = c.get();
            // The edit screen's main process arrives later and stays null until then; the text is
            // set only once it is there.
            for (int i = 0; i < 100 && CustomSymbolEditActivity.getMainProcess(edit) == null; i++) {
                idle(1);
            }
            CustomSymbolEditActivity.getContentEditText(edit).setText("(^_^)");
            assertEquals("the shown name follows the content", "(^_^)",
                    CustomSymbolEditActivity.getNameEditText(edit).getText().toString());
            COUIToolbar toolbar = CustomSymbolEditActivity.getDialog(edit).findViewById(IdRes.activity_transition_toolbar);
            // Performing this toolbar item is what leads to the save checked below.
            toolbar.getMenu().performIdentifierAction(IdRes.select_all, 0);
        }
        // the keyboard's business data (shared by the main bundle and the keyboard) holds the symbol
        DataProvider data = (DataProvider) ServiceRegistry.register(app, 19);
        try {
            // The map is keyed by the original symbol; if the symbol is missing, get returns null
            // and the next line throws instead of failing with a message.
            CustomSymbol symbol = data.getCustomSymbol().getCustomSymbolDatas().getSymbolMap().get(",");
            assertEquals("(^_^)", symbol.getCustomInputContent());
            assertEquals("(^_^)", symbol.getCustomShowName());
        } finally {
            ServiceRegistry.release(app, 19);
        }
    }

    @Test
    public void acceptedNoticeOpensItsLink() {
        NoticeItem item = new NoticeItem();
        item.mMsgId = 11;
        item.mTitle = "New skins";
        item.mPrompt = "Fresh skins are in the shop";
        item.mActionId = 3001;
        item.mOpenUrl = "https://skins.example.org/new";
        // as NoticeNotifyTag.showInnerAppWindow starts it
        Intent intent = new Intent(app, InnerAppWindowActivity.class);
        intent.putExtra("notice_item", item);
        // The bundle intent is built from the same item, so the action id and link it carries
        // match the item shown.
        intent.putExtra("bundle_intent", NoticeUtils.createNoticeIntent(app, item));
        try (ActivityController<InnerAppWindowActivity> c =
                     Robolectric.buildActivity(InnerAppWindowActivity.class, intent).setup()) {
            InnerAppWindowActivity window = c.get();
            assertEquals("New skins", ((TextView) window.findViewById(IdRes.inner_app_window_title)).getText().toString());
            assertEquals("Fresh skins are in the shop",
                    ((TextView) window.findViewById(IdRes.inner_app_window_detail)).getText().toString());
            window.findViewById(IdRes.inner_app_window_ok).performClick();
            ShadowLooper.idleMainLooper();
            // the keyboard's receiver handles the notice action and opens the link
            Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse("https://skins.example.org/new"), opened.getData());
        }
    }
}
