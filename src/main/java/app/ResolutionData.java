package app;

/**
 * The "Resolution" property of a skin description: the list of resolutions it provides.
 */
public class ResolutionData {

    /**
     * Null until setResolutions is called; the getter hands back the array itself.
     */
    private String[] resolutions;

    public String[] getResolutions() {
        return resolutions;
    }

    public void setResolutions(String[] resolutions) {
        this.resolutions = resolutions;
    }
}
