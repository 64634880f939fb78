package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.server.ContentServer;
import com.iflytek.inputmethod.server.StatsServer;

import app.KeyView;
import app.LayoutGridGroup;
import app.ViewIds;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start in its host: the Application from the manifest, the keyboard service with
 * its input view for an edit field, and the launcher. Prints what each shows (README's start
 * command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void startsAppKeyboardAndLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("manifest Application is FlyApp", app instanceof FlyApp);
        // Idling runs what the Application posted while it started.
        ShadowLooper.idleMainLooper();
        System.out.println("start: application " + app.getClass().getName());
        // the content server's stand-in, on this machine, with the program pointed at it
        ContentServer server = ContentServer.start(new File("stubs/server/data"));
        System.out.println("start: content server stand-in at " + server.url("/blc") + ", data stubs/server/data");
        StatsServer stats = StatsServer.start();
        System.out.println("start: stats server stand-in at " + stats.url());
        // a device installs the app with its native-library folder; the host leaves it unset
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir().getParent(), "lib").getPath();

        // The service is created only after nativeLibraryDir is set.
        ServiceController<FlyIME> service = Robolectric.buildService(FlyIME.class).create();
        FlyIME ime = service.get();
        EditorInfo field = new EditorInfo();
        field.inputType = InputType.TYPE_CLASS_TEXT;
        field.packageName = app.getPackageName();
        ime.onStartInput(field, false);
        // This must come before onCreateInputView.
        showInputRequested(ime);
        View inputView = ime.onCreateInputView();
        // on a device the input view stands in the keyboard window before its layout arrives; the
        // host's input-method window can't be shown, so an activity window holds it here
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        window.setContentView(inputView);
        // onStartInputView runs once the input view is attached to the activity window.
        ime.onStartInputView(field, false);
        ShadowLooper.idleMainLooper();
        System.out.println("start: keyboard service " + ime.getClass().getName()
                + ", input view " + describe(inputView) + ", proxy " + ime.getImeProxy());
        assertFalse(FlyIME.isImeDestroyed(ime));
        // the main bundle publishes the keyboard (ImeProxy), which builds the input view
        assertNotNull("ImeProxy bound", ime.getImeProxy());
        assertNotNull("input view", inputView);
        // the default layout (assets layout/1080/port/py9-oplus.ini) is loaded off the main thread
        LayoutGridGroup keyboard = null;
        // Up to 50 rounds with a 100 ms sleep after each empty read, about 5 s in all.
        for (int i = 0; i < 50 && keyboard == null; i++) {
            ShadowLooper.idleMainLooper();
            keyboard = ((InputView) inputView.findViewById(ViewIds.input_content_view)).getKeyboard();
            if (keyboard == null) {
                sleep(100);
            }
        }
        assertNotNull("keyboard layout shown", keyboard);
        // Only direct children of the grid that are KeyViews count.
        int keys = 0;
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            if (keyboard.getChildAt(i) instanceof KeyView) {
                keys++;
            }
        }
        System.out.println("start: keyboard shows " + keys + " keys");
        assertTrue("keyboard shows keys", keys > 0);

        try (ActivityController<LauncherActivity> launcher =
                     Robolectric.buildActivity(LauncherActivity.class).setup()) {
            Activity activity = launcher.get();
            ShadowLooper.idleMainLooper();
            View content = activity.getWindow().getDecorView();
            assertNotNull(content);
            // The next started activity is read after the launcher's start has run; it is null if
            // nothing was started.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            System.out.println("start: launcher " + activity.getClass().getName() + " shows "
                    + describe(content) + (activity.isFinishing() ? " (finishing)" : "")
                    + ", then " + (next == null ? "nothing" : next.getComponent().getClassName()));
            // the keyboard is not enabled on this device yet, so the launcher hands over to the wizard
            assertEquals("com.iflytek.inputmethod.wizard.WizardActivity", next.getComponent().getClassName());
        }
        service.destroy();
        server.stop();
        stats.stop();
    }

    /**
     * What the system's showSoftInput sets before it asks for the input view (an input method may
     * not request it on itself).
     */
    private static void showInputRequested(InputMethodService ime) {
        // A missing field becomes an AssertionError, failing the test at once.
        try {
            Field requested = InputMethodService.class.getDeclaredField("mShowInputRequested");
            requested.setAccessible(true);
            requested.setBoolean(ime, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * An interrupt ends the sleep early and is kept as the thread's flag; callers go on.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String describe(View view) {
        return view == null ? "none" : view.getClass().getName();
    }
}
