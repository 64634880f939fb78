package com.iflytek.inputmethod.depend.input.emoji.convert;

import java.util.ArrayList;

/**
 * Turns an expression package of another format into the keyboard's: a subclass reads the
 * package, builds its info and the expressions of each scene, and copies its images;
 * onConvertIFlyIMEData puts the info and the scene data together.
 */
public abstract class AbsExpressionConvertor {

    /**
     * A scene a converted package is shown in: the pack type, the suffix of its folder
     * ("custom" + suffix), the app package it is for (empty for any), and that app's lowest
     * version.
     */
    public static class Scene {
        public final int type;
        /**
         * The folder is "custom" plus this, e.g. "_default" gives "custom_default".
         */
        public final String suffix;
        /**
         * An empty string means any app.
         */
        public final String supportScene;
        public final int supportVersionMin;

        public Scene(int type, String suffix, String supportScene, int supportVersionMin) {
            this.type = type;
            this.suffix = suffix;
            this.supportScene = supportScene;
            this.supportVersionMin = supportVersionMin;
        }
    }

    /** Pack type of gif expression packages. */
    public static final int TYPE_GIF = 1;

    /** Scenes of the package being converted; convertToIFlyIMEExpressionInfo sets them. */
    protected ArrayList<Scene> mSceneList;

    /**
     * Reads the package in dirPath; the result is handed to the other convert methods, null when
     * the package can't be read.
     */
    public abstract Object convertExpressionPackage(String dirPath);

    /**
     * thumbNailExists: onConvertIFlyIMEData always passes true.
     */
    public abstract NewExpressionData convertToIFlyIMEExpressionData(Object convertedData, Scene scene,
            boolean thumbNailExists);

    public abstract NewExpressionInfo convertToIFlyIMEExpressionInfo(Object convertedData);

    /**
     * Copies the package's images from dirPath into the converted package at destPath.
     */
    public abstract boolean handleCopyImages(String dirPath, String destPath, ExpImportData data);

    /**
     * Entry point used by ExpressionConverter; null there means the package can't be converted.
     */
    public abstract ExpImportData convertToImportData(String path);

    /**
     * A gif package has one scene, shown in every app.
     */
    protected ArrayList<Scene> getGifSceneList() {
        ArrayList<Scene> scenes = new ArrayList<Scene>();
        // Gif type, folder "custom_default", empty app package for any app, and lowest version 0.
        scenes.add(new Scene(TYPE_GIF, "_default", "", 0));
        return scenes;
    }

    /**
     * Reads the package at path and converts it: its info first (which sets the scenes), then
     * the expressions of each scene; null when the package or its info can't be read.
     */
    protected ExpImportData onConvertIFlyIMEData(String path) {
        Object converted = convertExpressionPackage(path);
        if (converted == null) {
            return null;
        }
        // The info must be converted before the scene loop, because this call sets mSceneList;
        // otherwise the list is null or left from another package.
        NewExpressionInfo info = convertToIFlyIMEExpressionInfo(converted);
        // No scenes counts as failure as much as no info.
        if (info == null || mSceneList == null) {
            return null;
        }
        ArrayList<NewExpressionData> portData = new ArrayList<NewExpressionData>();
        for (Scene scene : mSceneList) {
            // Previews are made for every picture when the images are copied.
            NewExpressionData data = convertToIFlyIMEExpressionData(converted, scene, true);
            // One failed scene fails the whole package; no partial result is returned.
            if (data == null) {
                return null;
            }
            portData.add(data);
        }
        // The scene data follows the order of mSceneList, which must match the order of the info's
        // content entries.
        return new ExpImportData(info, portData);
    }
}
