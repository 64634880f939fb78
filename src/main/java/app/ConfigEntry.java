package app;

/**
 * One config group of ConfigLoader: its name ("setting", "runconfig", ...), the SharedPreferences
 * file that holds it and the file mode.
 */
public class ConfigEntry implements FlyconfigItem {

    private final String name;
    private final String spName;
    private final int mode;

    /**
     * Name, file and mode are final and never change after construction.
     */
    public ConfigEntry(String name, String spName, int mode) {
        this.name = name;
        this.spName = spName;
        this.mode = mode;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSpName() {
        return spName;
    }

    @Override
    public int getMode() {
        return mode;
    }
}
