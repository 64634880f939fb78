package app;

/**
 * A picture that can be imported as an expression (e.g. from QQ's cache): its id, name, file and
 * image format (1 jpg, 2 png, 3 gif, other unknown), and whether the user checked it.
 */
public class ExpPictureItem {

    private final String id;
    private final String name;
    private String path;
    private final int format;
    /**
     * Starts false: a new item is unchecked.
     */
    private boolean checked;

    public ExpPictureItem(String id, String name, String path, int format) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.format = format;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFormat() {
        return format;
    }

    /**
     * The picture file as a url the image loader reads.
     */
    public String getImageUrl() {
        return path == null ? null : "file://" + path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
