package app;

/**
 * A theme found in a folder: the folder's path, the theme's name and the file name of its icon.
 */
public class ThemeFolderItem {

    /**
     * All three stay null until set; nothing here checks them.
     */
    private String path;
    private String name;
    private String iconName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
