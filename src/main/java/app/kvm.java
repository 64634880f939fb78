package app;

/**
 * Theme attributes of the COUI dialogs (obfuscated R.attr holder). The COUI alert dialog theme is
 * not among this app's resources, so the platform alert dialog theme attribute stands in for it.
 */
public final class kvm {
    /**
     * Any theme that sets the platform alert dialog theme attribute supplies this value.
     */
    public static final int couiAlertDialogTheme = android.R.attr.alertDialogTheme;

    private kvm() {
    }
}
