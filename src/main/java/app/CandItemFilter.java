package app;

/**
 * Which entries of the default custom candidate bar are kept when the user has no saved bar:
 * every built-in entry except the notice entry (key id 3999), which only the notice helper adds
 * while a notice is in its time window.
 */
public final class CandItemFilter {

    private CandItemFilter() {
    }

    public static boolean isSupported(int keyId) {
        // Every other key id passes, including ones not known here.
        return keyId != 3999;
    }
}
