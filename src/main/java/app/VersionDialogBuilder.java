package app;

import android.content.Context;

/**
 * Builds a VersionDialog: the dialog style, the check type and the result callback.
 */
public class VersionDialogBuilder {

    private final Context context;
    private final int style;
    /**
     * type stays 0 and callback stays null unless their setters run before build.
     */
    private int type;
    private UpdateCheckCallback callback;

    public VersionDialogBuilder(Context context, int style) {
        this.context = context;
        this.style = style;
    }

    public VersionDialogBuilder setCallback(UpdateCheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public VersionDialogBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Each call makes a new dialog from the current fields, so setter calls made later do not
     * reach a dialog already built.
     */
    public VersionDialog build() {
        return new VersionDialog(context, style, type, callback);
    }
}
