/*
 * Read-only RemoteInputBase.Input whose getters return its private fields exactly as stored. A
 * static block picks an Impl according to the SDK level and sets the shared IMPL callback to an
 * EmptyCallback.
 */
package app;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;

import java.util.Set;

public final class RemoteInputCompat extends RemoteInputBase.Input {

    private static Impl sImpl;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static final RemoteInputBase.Input.Callback IMPL;

    private String resultKey;
    private CharSequence label;
    private CharSequence[] choices;
    private boolean allowFreeFormInput;
    private Bundle extras;
    private Set<String> allowedDataTypes;

    @RequiresApi(20)
    static class Api20Impl implements Impl {

    }

    @RequiresApi(16)
    static class Api16Impl implements Impl {

    }

    static class BaseImpl implements Impl {
    }

    interface Impl {
    }

    static {
        // SDK 20 and above gets Api20Impl, 16 to 19 gets Api16Impl, and anything lower gets
        // BaseImpl; SDK 18, for example, selects Api16Impl.
        if (Build.VERSION.SDK_INT >= 20) {
            sImpl = new Api20Impl();
        } else if (Build.VERSION.SDK_INT >= 16) {
            sImpl = new Api16Impl();
        } else {
            sImpl = new BaseImpl();
        }
        IMPL = new EmptyCallback();
    }

    @Override
    public String getResultKey() {
        return resultKey;
    }

    @Override
    public CharSequence getLabel() {
        return label;
    }

    @Override
    public CharSequence[] getChoices() {
        return choices;
    }

    /**
     * Returns the stored set itself, so callers see the field rather than a copy.
     */
    @Override
    public Set<String> getAllowedDataTypes() {
        return allowedDataTypes;
    }

    @Override
    public boolean getAllowFreeFormInput() {
        return allowFreeFormInput;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
