/*
 * Holds the user's in-progress skin choices: one SkinParam per slot, three chosen style items, and
 * progress, alpha and a skin path. Each slot has a type code: the default is 0 and points at the
 * theme directory, font is 1, logo is 2, picture is 3 or 4, and custom is 5. Each path setter
 * creates its SkinParam lazily, so a getter returns null until the matching setter has run. After
 * that, the param stays non-null even if the path is later set to null.
 */
package app;

public class SkinConfig {
    private SkinParam logoParam;
    private SkinParam pictureParam;
    private SkinParam fontParam;
    private SkinParam defaultParam;
    private SkinParam customParam;
    /**
     * SkinServiceManager sets this together with the logo path; currentStyle goes with the font
     * path and pendingStyle with the custom path.
     */
    private SkinStyleItem selectedStyle;
    private SkinStyleItem currentStyle;
    private SkinStyleItem pendingStyle;
    private int progress = 100;
    private int alpha = 0;
    private String skinPath;

    public SkinConfig() {
        this.defaultParam = new SkinParam();
        this.defaultParam.type = 0;
        this.defaultParam.value = SkinDiyUtils.THEME_DIR;
    }

    /**
     * The type is set only when the param is created; later calls replace only the value.
     */
    public void setFontPath(String path) {
        if (this.fontParam == null) {
            this.fontParam = new SkinParam();
            this.fontParam.type = 1;
        }

        this.fontParam.value = path;
    }

    public void setLogoPath(String path) {
        if (this.logoParam == null) {
            this.logoParam = new SkinParam();
            this.logoParam.type = 2;
        }

        this.logoParam.value = path;
    }

    public void setSelectedStyle(SkinStyleItem style) {
        this.selectedStyle = style;
    }

    public SkinStyleItem getSelectedStyle() {
        return this.selectedStyle;
    }

    public void setCurrentStyle(SkinStyleItem style) {
        this.currentStyle = style;
    }

    public SkinStyleItem getCurrentStyle() {
        return this.currentStyle;
    }

    /**
     * Picture and background share one pictureParam and the last call wins. Example:
     * setPicturePath(a) then setBackgroundPath(b) leaves type 4 with value b.
     */
    public void setPicturePath(String path) {
        if (this.pictureParam == null) {
            this.pictureParam = new SkinParam();
        }

        this.pictureParam.type = 3;
        this.pictureParam.value = path;
    }

    public void setBackgroundPath(String path) {
        if (this.pictureParam == null) {
            this.pictureParam = new SkinParam();
        }

        this.pictureParam.type = 4;
        this.pictureParam.value = path;
    }

    public SkinParam getLogoParam() {
        return this.logoParam;
    }

    public SkinParam getPictureParam() {
        return this.pictureParam;
    }

    public SkinParam getFontParam() {
        return this.fontParam;
    }

    public SkinParam getCustomParam() {
        return this.customParam;
    }

    public void setPendingStyle(SkinStyleItem style) {
        this.pendingStyle = style;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSkinPath(String path) {
        this.skinPath = path;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return this.alpha;
    }

    public String getSkinPath() {
        return this.skinPath;
    }

    /**
     * Like the picture slot, the type is reassigned on every call, not only on creation.
     */
    public void setCustomPath(String path) {
        if (this.customParam == null) {
            this.customParam = new SkinParam();
        }

        this.customParam.type = 5;
        this.customParam.value = path;
    }
}
