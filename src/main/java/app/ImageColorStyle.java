package app;

/**
 * An old-format style with the color its image is tinted with (the balloon's IMAGE_COLOR).
 */
public class ImageColorStyle extends StyleDataFactory {

    /**
     * Zero until setImageColor is called.
     */
    private int imageColor;

    public void setImageColor(int imageColor) {
        this.imageColor = imageColor;
    }

    public int getImageColor() {
        return imageColor;
    }
}
