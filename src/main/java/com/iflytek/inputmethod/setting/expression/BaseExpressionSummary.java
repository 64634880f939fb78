/*
 * Holds the descriptive and download data of one expression item as plain fields with getters and
 * setters. It is Serializable, which lets ExpressionDetailActivity read it back with
 * getSerializableExtra. No setter validates or copies its input. status and installState are plain
 * ints whose meaning comes from the code that reads them.
 */
package com.iflytek.inputmethod.setting.expression;

import java.io.Serializable;

public class BaseExpressionSummary implements Serializable {
    private String key;
    private String title;
    private String description;
    /**
     * ExpressionDetailActivity reads this value to choose the install button's text and enabled
     * state. It sets the value to 6 or 5 when a click produces no message.
     */
    private int status;
    private String fileName;
    /**
     * Joined to the key, or to the title when the key is null, to build the preview cache name, so
     * a new version gets a different cache name.
     */
    private float version;
    private String downloadUrl;
    /**
     * When the array has entries, the first one is used as the preview image URL; otherwise the
     * file name is used instead.
     */
    private String[] imageUrls;
    private String previewName;

    private String alias;
    private String author;
    private String summary;
    private String sizeText;
    private String subtitle;
    private String linkUrl;
    private int downloadCount;

    private int installState;
    private int category;

    public final void setLinkUrl(String url) {
        linkUrl = url;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setKey(String k) {
        key = k;
    }

    public final void setTitle(String t) {
        title = t;
    }

    public final void setDescription(String d) {
        description = d;
    }

    public final String getKey() {
        return key;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int s) {
        status = s;
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String f) {
        fileName = f;
    }

    public final float getVersion() {
        return version;
    }

    public final void setVersion(float v) {
        version = v;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final void setDownloadUrl(String u) {
        downloadUrl = u;
    }

    public final String[] getImageUrls() {
        return imageUrls;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array are seen through
     * getImageUrls.
     */
    public final void setImageUrls(String[] name) {
        imageUrls = name;
    }

    public final String getPreviewName() {
        return previewName;
    }

    public final void setPreviewName(String name) {
        previewName = name;
    }

    public final void setAlias(String a) {
        alias = a;
    }

    /**
     * Returns the author field, not sizeText, and the detail screen shows it in its author view.
     * getSizeTextValue is the getter that returns sizeText.
     */
    public final String getSizeText() {
        return author;
    }

    public final void setAuthor(String a) {
        author = a;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String s) {
        summary = s;
    }

    public final int getDownloadCount() {
        return downloadCount;
    }

    public final void setDownloadCount(int c) {
        downloadCount = c;
    }

    public final void setCategory(int c) {
        category = c;
    }

    /**
     * The detail screen shows this value as its summary line. It becomes a tappable link when a
     * link URL is set and is hidden when the value is null.
     */
    public final String getSizeTextValue() {
        return sizeText;
    }

    public final void setSizeText(String s) {
        sizeText = s;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String s) {
        subtitle = s;
    }

    public final int getInstallState() {
        return installState;
    }

    public final void setInstallState(int stat) {
        installState = stat;
    }
}
