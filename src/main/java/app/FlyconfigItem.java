package app;

/**
 * A preference file the configuration library manages: its name, the shared-preferences file and
 * the mode it is opened with.
 */
public interface FlyconfigItem {
    String getName();

    /**
     * The shared-preferences file, which can differ from the config's own name.
     */
    String getSpName();

    int getMode();
}
