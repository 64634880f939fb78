package com.iflytek.inputmethod;

import android.app.Activity;
import android.app.Application;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.iflytek.inputmethod.oppo.FlyIME;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * A device on which this keyboard is the selected input method and is showing for a text field,
 * as the system leaves it after the user picked it.
 */
final class KeyboardDevice {

    /**
     * Static, so it outlives a test; each showKeyboard call replaces it.
     */
    private static View inputView;

    private KeyboardDevice() {
    }

    /**
     * The input view of the keyboard shown last.
     */
    static View inputView() {
        return inputView;
    }

    /**
     * A plain text field with no connection: the input starts only through onStartInput, and
     * nothing is edited.
     */
    static FlyIME showKeyboard(Application app) {
        EditorInfo field = new EditorInfo();
        field.inputType = InputType.TYPE_CLASS_TEXT;
        return showKeyboard(app, null, field);
    }

    /**
     * The keyboard showing for the given field; with a connection it edits that field, as the
     * system starts the input on it (InputMethodService's hidden doStartInput).
     */
    static FlyIME showKeyboard(Application app, InputConnection connection, EditorInfo field) {
        // Runs pending main-looper work before the keyboard is built.
        ShadowLooper.idleMainLooper();
        // a device installs the app with its native-library folder; the host leaves it unset
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir().getParent(), "lib").getPath();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + FlyIME.class.getName());
        // Only create() runs here; the steps below play the system's part in binding and showing.
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        try {
            // the system hands the keyboard's window its token as it binds the keyboard
            Field window = InputMethodService.class.getDeclaredField("mWindow");
            window.setAccessible(true);
            Method token = window.getType().getDeclaredMethod("setToken", IBinder.class);
            token.setAccessible(true);
            // A fresh Binder is enough for a token here.
            token.invoke(window.get(ime), new Binder());
        } catch (ReflectiveOperationException e) {
            // A missing hidden member means the framework differs from what these steps expect,
            // and the keyboard can't be shown.
            throw new AssertionError(e);
        }
        // Keeps a package name the caller set; otherwise the field belongs to this app.
        if (field.packageName == null) {
            field.packageName = app.getPackageName();
        }
        try {
            if (connection == null) {
                // Without a connection the public callback is enough; doStartInput is the step
                // that attaches a connection.
                ime.onStartInput(field, false);
            } else {
                Method startInput = InputMethodService.class.getDeclaredMethod("doStartInput",
                        InputConnection.class, EditorInfo.class, boolean.class);
                startInput.setAccessible(true);
                startInput.invoke(ime, connection, field, false);
            }
            // what the system's showSoftInput sets before it asks for the input view
            Field requested = InputMethodService.class.getDeclaredField("mShowInputRequested");
            requested.setAccessible(true);
            // Set before the input view is created and started, so the keyboard sees a show the
            // system asked for.
            requested.setBoolean(ime, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // on a device the input view stands in the keyboard window; the host's input-method
        // window can't be shown, so an activity window holds it here
        inputView = ime.onCreateInputView();
        // A new activity each call holds the new input view.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(inputView);
        // Started only once the view stands in a window, as the system orders it.
        ime.onStartInputView(field, false);
        ShadowLooper.idleMainLooper();
        return ime;
    }
}
