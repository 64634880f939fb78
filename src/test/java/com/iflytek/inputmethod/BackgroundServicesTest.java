package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.view.accessibility.AccessibilityManager;

import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.servicebus.IServiceCall;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.main.services.IRemoteAccountService;
import com.iflytek.inputmethod.depend.main.services.ImeProxy;
import com.iflytek.inputmethod.input.view.display.expression.emoticon.entities.EmoticonAddActivity;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.oppo.wxapi.WXEntryActivity;
import com.iflytek.inputmethod.remote.MainProcessService;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.libaccessibility.external.FlyIMEAccessibilityService;
import com.iflytek.viafly.mmp.MmpPopupActivity;

import app.AccessibilityHelper;
import app.DataProvider;
import app.RemoteServiceConnection;
import app.ServiceRegistry;
import app.ServiceWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The background parts the keyboard and its screens rely on: bundle services bound by name, the
 * process hubs handing out binders, the app's own broadcasts reaching the keyboard, and the
 * components the code starts.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    /**
     * Each round sleeps 20 ms for background threads, then runs what is due on the main looper.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Reads a private field by name from the class or its nearest superclass that declares it, and
     * throws if none does.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The device's contacts app holds one contact with a phone number. */
    public static class DeviceContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (ContactsContract.Data.CONTENT_URI.equals(uri)) {
                // The row holds six values, so the caller's projection must have exactly six
                // columns or addRow throws.
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[] {"1", "\u5f20\u4e09", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        "13800000000", 2, null});
                return cursor;
            }
            // A cursor with only a display-name column, and no rows unless the uri is the contacts
            // list.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME});
            if (ContactsContract.Contacts.CONTENT_URI.equals(uri)) {
                cursor.addRow(new Object[] {"\u5f20\u4e09"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void keyboardReadsContactsAndItsUpdateCheckerReachesTheAccountService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installed before the keyboard shows, so its contact reads reach this provider.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        // The keyboard's contact read needs READ_CONTACTS.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        KeyboardDevice.showKeyboard(app);
        idle(10);
        Object keyboard = FIGI.getBundleContext().getServiceSync(ImeProxy.class.getName());
        // the keyboard bound the assist bundle's contacts and reads the device's contacts there
        IRemoteContactManager contacts = (IRemoteContactManager) field(keyboard, "remoteContactManager");
        assertNotNull("contacts bound", contacts);
        // the user's contacts change; the assist bundle syncs them a little later
        app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        List<String> names = null;
        // Up to 50 rounds, each moving the main looper clock on by a second for the delayed sync.
        for (int i = 0; i < 50 && (names == null || names.isEmpty()); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            idle(2);
            // Each query runs on a new thread and fails the test after 10 s.
            names = Executors.newSingleThreadExecutor()
                    .submit(() -> contacts.queryAllContactsName(false)).get(10, TimeUnit.SECONDS);
        }
        assertEquals(Collections.singletonList("\u5f20\u4e09"), names);
        // the update checker backs up through the main bundle's account service
        Object updates = field(field(keyboard, "voiceManager"), "alertHandler");
        IRemoteAccountService account = (IRemoteAccountService) field(updates, "remoteAccountService");
        // This is the same instance the bus hands out, not a separate one.
        assertSame(FIGI.getBundleContext().getServiceSync(IRemoteAccountService.class.getName()), account);
        assertFalse(account.isRunning(1));
    }

    @Test
    public void everyBundleServiceAnswersItsBind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
        idle(3);
        // Every ability of every bundle in bundle-info.json is bound. The names left after
        // removing those that answered are the ones nobody publishes.
        JSONArray bundles = new JSONArray(new String(app.getAssets().open("bundle-info.json").readAllBytes(),
                StandardCharsets.UTF_8));
        // Synchronized, since listeners may add names from other threads.
        Set<String> answered = Collections.synchronizedSet(new HashSet<>());
        // A TreeSet so the failure message lists the missing names in order.
        Set<String> asked = new TreeSet<>();
        for (int b = 0; b < bundles.length(); b++) {
            JSONArray abilities = bundles.getJSONObject(b).getJSONArray("abilities");
            for (int a = 0; a < abilities.length(); a++) {
                String ability = abilities.getString(a);
                asked.add(ability);
                FIGI.getBundleContext().bindService(ability, new BundleServiceListener() {
                    @Override
                    public void onServiceConnected(String name, Object service, int state) {
                        // A null service does not count as an answer.
                        if (service != null) {
                            answered.add(name);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(String name, int state) {
                    }
                });
            }
        }
        // Stops as soon as every asked name has answered, after at most 100 rounds.
        for (int i = 0; i < 100 && answered.size() < asked.size(); i++) {
            idle(1);
        }
        asked.removeAll(answered);
        assertEquals("services nobody publishes", Collections.emptySet(), asked);
    }

    @Test
    public void processHubHandsOutWorkingBinders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle(3);
        // the system binds the main process's hub for another process
        Intent bind = new Intent().setClassName(app, MainProcessService.class.getName());
        // The hub's binder comes from the service's own onBind, as a bind from another process
        // would get it.
        IBinder hub = Robolectric.buildService(MainProcessService.class, bind).create().get().onBind(bind);
        // Bind requests for this intent are now answered with the hub's binder.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, MainProcessService.class), hub);
        RemoteServiceConnection connection = new RemoteServiceConnection(app, MainProcessService.class.getName());
        AtomicReference<Object> bound = new AtomicReference<>();
        connection.subscribe(AssistProcessService.class.getName(), new BundleServiceListener() {
            @Override
            public void onServiceConnected(String name, Object service, int state) {
                bound.set(service);
            }

            @Override
            public void onServiceDisconnected(String name, int state) {
            }
        });
        for (int i = 0; i < 100 && bound.get() == null; i++) {
            idle(1);
        }
        // the assist service arrives as its client wrapper over the hub's binder, and answers
        AssistProcessService assist = (AssistProcessService) bound.get();
        assertNotNull("assist service bound through the hub", assist);
        // The service must be a ServiceWrapper over a binder that is still alive.
        assertTrue(((ServiceWrapper) assist).getBinder().isBinderAlive());
        assertNotNull(assist.getAppConfig());
        // a name no bundle declares gets no binder, and the hub goes on answering
        IServiceCall call = IServiceCall.Stub.asInterface(hub);
        assertNull(call.call("getService", "com.example.NoSuchService"));
        assertNotNull(call.call("getService", AssistProcessService.class.getName()));
    }

    @Test
    public void fuzzyPinyinChangeReachesTheKeyboardsEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
        idle(5);
        Object keyboard = FIGI.getBundleContext().getServiceSync(ImeProxy.class.getName());
        Object receivers = field(keyboard, "editorInfoHandler");
        // The broadcast handler must hold the keyboard's own engine, or the spy below would watch
        // a different one.
        SmartDecode engine = (SmartDecode) field(receivers, "smartDecode");
        assertSame(field(keyboard, "smartDecode"), engine);
        // watch what reaches the keyboard's engine
        AtomicInteger fuzzy = new AtomicInteger(-1);
        Field decode = receivers.getClass().getDeclaredField("smartDecode");
        decode.setAccessible(true);
        // The spy records the setFuzzyRules argument and forwards every call to the real engine,
        // so the keyboard keeps working.
        decode.set(receivers, Proxy.newProxyInstance(SmartDecode.class.getClassLoader(),
                new Class<?>[] {SmartDecode.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setFuzzyRules")) {
                        fuzzy.set((Integer) args[0]);
                    }
                    return method.invoke(engine, args);
                }));
        // the settings screen sends the mask it stored
        Intent changed = new Intent("com.iflytek.inputmethod.action_engine_param_changed");
        changed.putExtra("extra_engine_param_type", 3);
        changed.putExtra("extra_engine_param_value", 0x15);
        app.sendBroadcast(changed);
        idle(3);
        // The mask reaches the engine unchanged: 0x15 sent, 0x15 received.
        assertEquals(0x15, fuzzy.get());
    }

    @Test
    public void speechInstallDismissesTheInputView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlyIME ime = KeyboardDevice.showKeyboard(app);
        idle(3);
        // the system side of the keyboard's window: records a request to hide it
        Class<?> ops = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations");
        AtomicInteger hides = new AtomicInteger();
        Object system = Proxy.newProxyInstance(ops.getClassLoader(), new Class<?>[] {ops}, (proxy, method, args) -> {
            if (method.getName().equals("hideMySoftInput")) {
                hides.incrementAndGet();
            }
            // Completes every future passed in, so nothing waiting on the system side stays
            // blocked.
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof CompletableFuture) {
                    ((CompletableFuture<Object>) arg).complete(null);
                }
            }
            // A boolean method must return a non-null Boolean or unboxing throws; other methods
            // get null.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
        // The private holder in InputMethodService; its set method swaps in the proxy.
        Field privOps = InputMethodService.class.getDeclaredField("mPrivOps");
        privOps.setAccessible(true);
        Object operations = privOps.get(ime);
        operations.getClass().getMethod("set", ops).invoke(operations, system);
        // the offline speech plug-in is about to install a downloaded file
        app.sendBroadcast(new Intent("com.iflytek.inputmethod.action.on.dimiss.inputview"));
        idle(3);
        // Exactly one hide request for the one broadcast.
        assertEquals(1, hides.get());
    }

    @Test
    public void mmpSwitchTurnsTheFixedFloatingWindowOnAndOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
        idle(3);
        // Starts enabled, so the first click must turn it off.
        Settings.setTempFloatWindowEnable(true);
        Intent open = new Intent(app, MmpPopupActivity.class).putExtra("extra_show_switch", true);
        try (ActivityController<MmpPopupActivity> c = Robolectric.buildActivity(MmpPopupActivity.class, open).setup()) {
            MmpPopupActivity.getSwitchButton(c.get()).performClick();
            idle(3);
            assertFalse(Settings.isTempFloatWindowEnable());
            MmpPopupActivity.getSwitchButton(c.get()).performClick();
            idle(3);
            assertTrue(Settings.isTempFloatWindowEnable());
        }
    }

    @Test
    public void sharedThroughWeChatCountsForTheShareTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
        idle(3);
        // a signed-in user, whose tasks earn points
        RunConfig.setUserLogin(true);
        AssistSettings.setUserId("10001");
        IMainProcess main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
        // Status 0 before the share; the share must move it to 1.
        assertEquals(0, main.getTaskStatus(11));
        // WeChat reports the share as done
        try (ActivityController<WXEntryActivity> c = Robolectric.buildActivity(WXEntryActivity.class).setup()) {
            c.get().resolveResp(2, 0, "share");
        }
        // The status changes asynchronously, so it is polled for up to 100 rounds.
        for (int i = 0; i < 100 && main.getTaskStatus(11) == 0; i++) {
            idle(1);
        }
        assertEquals(1, main.getTaskStatus(11));
    }

    @Test
    public void landscapeKeyboardGoesBackToFullScreenWhenTheEmoticonSheetCloses() throws Exception {
        // The landscape qualifier is set before the sheet and the keyboard are built.
        RuntimeEnvironment.setQualifiers("+land");
        Application app = RuntimeEnvironment.getApplication();
        // The registration is released in the finally block whatever the outcome.
        DataProvider data = (DataProvider) ServiceRegistry.register(app, 19);
        try {
            data.getSettingManager().setLandKeyboardFull(true);
            ActivityController<EmoticonAddActivity> c = Robolectric.buildActivity(EmoticonAddActivity.class).setup();
            idle(3);
            // the sheet turned the full-screen landscape keyboard off; the keyboard shows for it
            assertFalse(data.getSettingManager().isLandKeyboardFull());
            FlyIME ime = KeyboardDevice.showKeyboard(app);
            assertFalse(ime.isFullscreenMode());
            // the sheet closes and gives the full-screen keyboard back
            c.pause().stop();
            idle(3);
            assertTrue(data.getSettingManager().isLandKeyboardFull());
            assertTrue(ime.isFullscreenMode());
        } finally {
            ServiceRegistry.release(app, 19);
        }
    }

    @Test
    public void componentsTheCodeStartsResolve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // the accessibility service the picture auto-send guide asks the user to switch on
        Intent accessibility = new Intent("android.accessibilityservice.AccessibilityService").setPackage(app.getPackageName());
        assertEquals(FlyIMEAccessibilityService.class.getName(),
                pm.resolveService(accessibility, 0).serviceInfo.name);
        // once the user switched it on, the keyboard sees it on
        AccessibilityServiceInfo on = new AccessibilityServiceInfo();
        // setComponentName is not public API, so it is called by reflection.
        AccessibilityServiceInfo.class.getMethod("setComponentName", ComponentName.class)
                .invoke(on, new ComponentName(app, FlyIMEAccessibilityService.class));
        AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        Shadows.shadowOf(manager).setEnabledAccessibilityServiceList(Collections.singletonList(on));
        assertTrue(AccessibilityHelper.isFlyImeServiceEnabled(app));
        // the vendor upgrade screens CheckUpgrade starts
        for (String screen : new String[] {"com.oppo.upgrade.activity.UpgradeDialog",
                "com.oppo.upgrade.activity.ForceUpgradeDialog", "com.oppo.upgrade.activity.MaintainActivity"}) {
            // Only resolution is checked: each screen must be declared under this package.
            assertNotNull(screen, pm.resolveActivity(new Intent().setClassName(app, screen), 0));
        }
    }
}
