package com.iflytek.inputmethod;

import android.app.Activity;
import android.app.Application;
import android.inputmethodservice.InputMethodService;
import android.provider.Settings;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.oppo.FlyIME;

import java.io.File;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * A device on which this keyboard is the selected input method and is showing for a text field,
 * as the system leaves it after the user picked it.
 */
final class KeyboardDevice {

    private KeyboardDevice() {
    }

    static FlyIME showKeyboard(Application app) {
        ShadowLooper.idleMainLooper();
        // a device installs the app with its native-library folder; the host leaves it unset
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir().getParent(), "lib").getPath();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + FlyIME.class.getName());
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        EditorInfo field = new EditorInfo();
        field.inputType = InputType.TYPE_CLASS_TEXT;
        field.packageName = app.getPackageName();
        ime.onStartInput(field, false);
        try {
            // what the system's showSoftInput sets before it asks for the input view
            Field requested = InputMethodService.class.getDeclaredField("mShowInputRequested");
            requested.setAccessible(true);
            requested.setBoolean(ime, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // on a device the input view stands in the keyboard window; the host's input-method
        // window can't be shown, so an activity window holds it here
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(ime.onCreateInputView());
        ime.onStartInputView(field, false);
        ShadowLooper.idleMainLooper();
        return ime;
    }
}
