package app;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel theme: keyboard backgrounds that take turns, switched every update interval
 * (minutes), read from the theme directory.
 */
public class CarouselData {

    private String themeDir;

    /**
     * In minutes. It is 0 until set, which makes the carousel invalid.
     */
    private int updateInterval;

    private boolean frequencyEditable;

    /**
     * Kept in the order added. getImages returns this list itself, not a copy.
     */
    private final List<String> images = new ArrayList<String>();

    public String getThemeDir() {
        return themeDir;
    }

    public void setThemeDir(String themeDir) {
        this.themeDir = themeDir;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public void setUpdateInterval(int updateInterval) {
        this.updateInterval = updateInterval;
    }

    /**
     * Whether the user may change how often the backgrounds switch.
     */
    public boolean isFrequencyEditable() {
        return frequencyEditable;
    }

    public void setFrequencyEditable(boolean frequencyEditable) {
        this.frequencyEditable = frequencyEditable;
    }

    public List<String> getImages() {
        return images;
    }

    public void addImage(String image) {
        images.add(image);
    }

    /**
     * A carousel needs at least one background and a positive interval.
     */
    public boolean isValid() {
        // Two images with an interval of 0, for example, are not a valid carousel.
        return !images.isEmpty() && updateInterval > 0;
    }
}
