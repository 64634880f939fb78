package com.iflytek.inputmethod.depend.input.emoji.convert;

/**
 * One expression of a converted package: its title, the text it maps to (may be null), and the
 * names of its image and preview image.
 */
public class NewExpressionDataItem {

    private String mTitle;
    /**
     * May be null; MAPPING is then left out of expression.ini.
     */
    private String mMapText;
    /**
     * Written as IMAGE; a null value leaves the key out.
     */
    private String mImagePath;
    /**
     * Written as PREVIEW_IMAGE; a null value leaves the key out.
     */
    private String mPreviewImagePath;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getMapText() {
        return mMapText;
    }

    public void setMapText(String mapText) {
        mMapText = mapText;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public String getPreviewImagePath() {
        return mPreviewImagePath;
    }

    public void setPreviewImagePath(String previewImagePath) {
        mPreviewImagePath = previewImagePath;
    }
}
