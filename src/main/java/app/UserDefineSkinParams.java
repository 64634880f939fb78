package app;

/**
 * The choices a user-defined skin is made from: the keyboard kind (0 classic, 1 Android L), the
 * pinyin level, the text colour (as a colour string), the text scale, the background alpha and the
 * font (its file path, or the default font's name).
 */
public class UserDefineSkinParams {

    private int kind;
    private int level;
    private String color;
    private float scale;
    private int alpha;
    private String font;

    public UserDefineSkinParams(int kind, int level, String color, float scale, int alpha, String font) {
        this.kind = kind;
        this.level = level;
        this.color = color;
        this.scale = scale;
        this.alpha = alpha;
        this.font = font;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The text colour, as a colour string.
     */
    public String getName() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Sets the text scale (the seek bar of sizes reports a scale).
     */
    public void setColor(float scale) {
        this.scale = scale;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * The font file path, or the default font's name.
     */
    public String getPath() {
        // Returns the font field, which may be a name rather than a path.
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    @Override
    public String toString() {
        return "UserDefineSkinParams{kind=" + kind + ", level=" + level + ", color=" + color
                + ", scale=" + scale + ", alpha=" + alpha + ", font=" + font + "}";
    }
}
