package com.iflytek.inputmethod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.recovery.internal.RecoveryManager;
import com.iflytek.inputmethod.input.process.ocr.OcrDetailActivity;
import com.iflytek.inputmethod.remote.assist.AssistAppService;
import com.iflytek.libdynamicpermission.external.RequestPermissionActivity;

import app.DataProvider;
import app.OcrCameraClickListener;
import app.ServiceRegistry;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * The program's background components (manifest receiver and assist service, recovery provider,
 * the keyboard's broadcasts, the permission request screen) doing their jobs when the system
 * drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * Each round sleeps 20 ms of real time so background threads can post, then runs what the main
     * looper already holds. It does not advance the looper's clock. Three rounds take about 60 ms.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void keyboardNotInUseIsRemindedAndTheReminderOpensSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Lets the application's start-up work finish before the broadcast is sent.
        idle(3);
        // the user switches input methods; the keyboard is not enabled on this device
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        idle(3);
        // the assist receiver hands the broadcast to the assist service (FlyApp's start bound it
        // before, without an action)
        Intent start;
        // Earlier service starts without an action are skipped. If the queue empties before the
        // broadcast's start turns up, the assertion fails.
        do {
            start = Shadows.shadowOf(app).getNextStartedService();
            assertNotNull("assist service started", start);
        } while (start.getAction() == null);
        assertEquals(Intent.ACTION_INPUT_METHOD_CHANGED, start.getAction());
        assertEquals(AssistAppService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service itself, so the service is built from the
        // captured intent and given start id 1.
        Robolectric.buildService(AssistAppService.class, start).create().startCommand(0, 1);
        // the check runs ten seconds later and posts the reminder
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        idle(3);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected; a second would mean the reminder was posted twice.
        assertEquals(1, Shadows.shadowOf(manager).getAllNotifications().size());
        Notification reminder = Shadows.shadowOf(manager).getAllNotifications().get(0);
        // tapping it starts the assist service again, which opens the keyboard's settings
        ShadowPendingIntent tap = Shadows.shadowOf(reminder.contentIntent);
        Intent tapped = tap.getSavedIntent();
        // The saved intent is replayed by hand on a fresh service instance, as a new start with id
        // 2.
        Robolectric.buildService(AssistAppService.class, tapped).create().startCommand(0, 2);
        idle(3);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FlyImeSettingsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void crashRightAfterASkinChangeGoesBackToTheDefaultSkin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle(3);
        // a skin the user picked earlier
        Settings.setString("theme_id", "b1cffd80-16f8-11ea-aaef-0800200c9a66");
        // the user picks a skin again: the keyboard records the change with the recovery provider
        // before it applies it
        DataProvider data = (DataProvider) ServiceRegistry.register(app, 19);
        try {
            data.getSkin().enableInnerTheme("b1cffd80-16f8-11ea-aaef-0800200c9a66", null);
            // Polls up to 250 rounds of about 20 ms, roughly 5 s, until the recovery manager
            // reports a recent action of kind 4. The loop does not fail on timeout; the assertions
            // below decide.
            for (int i = 0; i < 250 && !RecoveryManager.hasRecentAction(app, 4); i++) {
                idle(1);
            }
        } finally {
            ServiceRegistry.release(app, 19);
        }
        // The skin must still be stored at this point, or the null check after the crash would
        // prove nothing.
        assertNotNull(Settings.getString("theme_id"));
        // the keyboard crashes soon after: the crash collector's repair drops the stored skin, so
        // the next start uses the default one
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("skin resources broken");
        });
        crashing.start();
        // That handler runs on the crashing thread. join waits for it to finish before the setting
        // is read.
        crashing.join();
        assertNull(Settings.getString("theme_id"));
    }

    @Test
    public void grantedCameraOpensTheOcrCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the OCR plug-in is installed and on
        Settings.setOcrStatus(1);
        // Closing the controller ends the activity. The intent started by the click stays queued
        // on the application.
        try (ActivityController<OcrDetailActivity> c = Robolectric.buildActivity(OcrDetailActivity.class).setup()) {
            idle(3);
            View start = findClickable(c.get().getWindow().getDecorView(), OcrCameraClickListener.class);
            assertNotNull("begin-use button", start);
            start.performClick();
        }
        // without the camera the transparent request screen asks for it
        Intent ask = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), ask.getComponent().getClassName());
        try (ActivityController<RequestPermissionActivity> c =
                     Robolectric.buildActivity(RequestPermissionActivity.class, ask).setup()) {
            RequestPermissionActivity request = c.get();
            ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(request).getLastRequestedPermission();
            // The order matters: assertArrayEquals compares element by element.
            assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    asked.requestedPermissions);
            // the user allows both in the system's prompt
            Shadows.shadowOf(app).grantPermissions(asked.requestedPermissions);
            request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            Intent camera = Shadows.shadowOf(request).getNextStartedActivity();
            assertEquals("com.iflytek.inputmethod.ocr.view.OCRCameraActivity", camera.getComponent().getClassName());
            // The request screen must finish itself once it has started the camera.
            assertTrue(request.isFinishing());
        }
    }

    /**
     * Depth-first search for the first view whose click listener is an instance of the given
     * class, hidden views included. Returns null if there is none.
     */
    private static View findClickable(View view, Class<?> listener) {
        if (listener.isInstance(Shadows.shadowOf(view).getOnClickListener())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickable(group.getChildAt(i), listener);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
