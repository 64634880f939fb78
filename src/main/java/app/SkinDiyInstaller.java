/*
 * Builds a user-customised keyboard skin on disk from a SkinConfig and reports progress through a
 * Handler. installSkinAsync queues a UserSkinBuildTask, which calls back into this class through
 * the static accessors to create folders, unpack a style zip or write the template theme, unpack
 * an animation zip, write info.ini and post messages. While unpacking, image resources are copied
 * into outputDir under a prefix and their references in the ini sections are renamed to match.
 * Background, font and colour choices are then patched into the sections before saving. The
 * IniFile fields and the background flags are shared state, so the style step must run before the
 * animation step reads them.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.data.IniUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.parse.fileparse.IniFile;
import com.iflytek.inputmethod.common.util.MediaUtils;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SkinDiyInstaller implements Handler.Callback {
    /**
     * Used by the build task; kept here so file operations can reach assets and app storage.
     */
    Context context;
    private Handler.Callback callback;
    /**
     * Built in the constructor with this class as its callback, so messages posted from the
     * background task are delivered on the Looper of the thread that created the installer.
     */
    private Handler handler;
    /**
     * Gates installSkinAsync; handleMessage sets it back to true after each delivered message.
     */
    boolean enabled;

    /**
     * Prefix for output file paths; names such as "bg.mp4" are appended with no separator, so the
     * value must already end with one.
     */
    String outputDir;
    /**
     * The image ini that unpackAnimZip merges animation images into: the style zip's image.ini
     * after unpackStyleZip, or templateIni after writeTemplateTheme.
     */
    IniFile currentIni;
    IniFile templateIni;
    IniFile styleIni;
    /**
     * Asset folder prefix that image SRC names are appended to when template images are copied
     * from assets.
     */
    String assetDir;
    /**
     * Set by applyBackground; when true, unpackAnimZip drops section "201" from anim-style.ini.
     */
    boolean hasVideoBackground;
    /**
     * Section "201" as chosen by applyBackground; its NM_Image is copied into animation sections
     * of Type 3.
     */
    HashMap<String, String> extraImageProps;

    // Static accessors used by the helper classes of this package.
    static void access$4100(SkinDiyInstaller installer, int what) {
        installer.postMessageWhat(what);
    }

    static void access$4200(SkinDiyInstaller installer, String id, String path) {
        installer.postThemeReady(id, path);
    }

    static boolean access$4300(SkinDiyInstaller installer, SkinConfig config, String destDir) {
        return installer.unpackStyleZip(config, destDir);
    }

    static boolean access$4400(SkinDiyInstaller installer, String destDir) {
        return installer.ensureThemeDirs(destDir);
    }

    static boolean access$4500(SkinDiyInstaller installer, String destDir, String id, SkinConfig config) {
        return installer.writeThemeInfo(destDir, id, config);
    }

    public SkinDiyInstaller(Context context) {
        this.context = context;
        handler = new Handler(this);
        enabled = true;
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    /**
     * AsyncExecutor.executeSerial runs builds one after another on the "SkinDIY" queue, so two
     * calls never build at the same time. Nothing is queued while enabled is false.
     */
    public void installSkinAsync(SkinConfig config, StringPairMatcher pairMatcher) {
        if (enabled) {
            AsyncExecutor.executeSerial(new UserSkinBuildTask(this, config, pairMatcher), "SkinDIY");
        }
    }

    /**
     * Reads the zip whose path is in the config's font parameter. It returns false for a null
     * config or an empty path without touching disk, and false on any IOException. It returns true
     * only when every step and the final close succeed; other throwables close the zip and are
     * rethrown.
     */
    boolean unpackStyleZip(SkinConfig config, String destDir) {
        if (!(config == null || config.getFontParam() == null || TextUtils.isEmpty(config.getFontParam().value))) {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(config.getFontParam().value);
                // The first entry's name fixes the zip's top folder. For example,
                // "skin/1080/style.ini" gives "skin/". If the name has no separator after position
                // 0, the whole name stays as the prefix.
                String rootDir = zipFile.entries().nextElement().getName();
                int index = rootDir.indexOf(File.separator);
                if (index > 0) {
                    rootDir = rootDir.substring(0, index + 1);
                }
                IniFile styleIni = new IniFile(zipFile.getInputStream(zipFile.getEntry(rootDir + "1080/style.ini")));
                IniFile imageIni = new IniFile(zipFile.getInputStream(zipFile.getEntry(rootDir + "1080/image.ini")));
                // Remembered so a later unpackAnimZip merges its images into this image.ini.
                currentIni = imageIni;
                HashMap<String, HashMap<String, String>> properties = styleIni.getAllProperties();
                HashMap<String, HashMap<String, String>> imageProps = imageIni.getAllProperties();
                // Section "201" holds the background, so it is dropped here and applyBackground
                // rebuilds it.
                removeExtraEntries(properties);
                // Copies each image into outputDir as "style_"+SRC and renames image sections and
                // references with "Style". Both maps are changed in place.
                processResources(zipFile, rootDir, false, "style_", "Style", properties, imageProps);
                // Merging must follow the renaming so the shared sections receive the prefixed
                // names.
                mergeIniFiles(styleIni, imageIni);
                setTextProperty(config.getSkinPath(), styleIni.getAllProperties());
                applyBackground(config.getPictureParam(), styleIni, imageIni);
                // Its return value is ignored; font and colour failures are only logged.
                applyFontAndColors(config, destDir, properties);
                StringBuilder sb = new StringBuilder();
                ZipEntry entry = zipFile.getEntry(rootDir + "font.ttf");
                if (entry != null) {
                    String destPath = sb.append(destDir).append(File.separator).append("font.ttf").toString();
                    // Clears the builder so iniPath below starts empty; when the zip has no
                    // font.ttf it is already empty.
                    sb.delete(0, sb.length());
                    FileUtils.copyFile(zipFile.getInputStream(entry), destPath, true);
                }
                String iniPath = sb.append(destDir).append(File.separator).append("1080").append(File.separator).append("style.ini").toString();
                IniUtils.saveHashMapIni(styleIni.getAllProperties(), iniPath, true);
                // Runs after style.ini is saved, so a failure here still leaves style.ini written
                // but makes the method return false.
                copyMusicFiles(zipFile, rootDir, destDir);
                if (zipFile == null) {
                    return true;
                }
                try {
                    zipFile.close();
                    return true;
                } catch (IOException closeError) {
                    if (Logging.isDebugLogging()) {
                        closeError.printStackTrace();
                    }
                    return false;
                }
            } catch (IOException e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
                if (zipFile == null) {
                    return false;
                }
                try {
                    zipFile.close();
                    return false;
                } catch (IOException closeError) {
                    if (Logging.isDebugLogging()) {
                        closeError.printStackTrace();
                    }
                    return false;
                }
            } catch (Throwable th) {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException closeError) {
                        if (Logging.isDebugLogging()) {
                            closeError.printStackTrace();
                        }
                    }
                }
                throw th;
            }
        }
        return false;
    }

    /**
     * Applies the custom font zip and the alpha colour to every section. Without an existing font
     * path and with alpha 0, it returns true at once. Otherwise the work is done, errors are only
     * logged, and the method returns false.
     */
    private boolean applyFontAndColors(SkinConfig config, String destDir, HashMap<String, HashMap<String, String>> properties) {
        SkinParam customParam = config.getCustomParam();
        String fontPath = customParam != null ? customParam.value : null;
        boolean hasFont = fontPath != null && FileUtils.isExist(fontPath);
        boolean hasAlpha = config.getAlpha() != 0;
        if (hasFont || hasAlpha) {
            ZipFile fontZip = null;
            try {
                if (hasFont) {
                    fontZip = new ZipFile(fontPath);
                    // Same top-folder rule as unpackStyleZip: the prefix is the first entry's name
                    // up to and including the first separator.
                    String rootDir = fontZip.entries().nextElement().getName();
                    int index = rootDir.indexOf(File.separator);
                    if (index > 0) {
                        rootDir = rootDir.substring(0, index + 1);
                    }
                    ZipEntry entry = fontZip.getEntry(rootDir + "font.ttf");
                    // If the font is missing or the copy fails, hasFont is cleared so no section
                    // points at a missing ifont.ttf.
                    if (entry == null || !FileUtils.copyFile(fontZip.getInputStream(entry), destDir + File.separator + "ifont.ttf", true)) {
                        hasFont = false;
                    }
                }
                // The hex string is cut to its last six digits when it is eight long. For example,
                // 0xFF112233 gives "ff112233", then "112233".
                String alpha = Integer.toHexString(config.getAlpha());
                if (alpha.length() == 8) {
                    alpha = alpha.substring(2);
                }
                if (properties != null) {
                    for (Map.Entry<String, HashMap<String, String>> entry : properties.entrySet()) {
                        HashMap<String, String> props = entry.getValue();
                        if (props != null) {
                            String key = entry.getKey();
                            // The font is assigned only to sections that SkinDiyUtils.isTemplateId
                            // accepts.
                            if (hasFont && SkinDiyUtils.isTemplateId(key)) {
                                props.put("Font", "ifont.ttf");
                            }
                            if (hasAlpha && SkinDiyUtils.isNotSkipId(key)) {
                                String nmColor = props.get("NM_Color");
                                if (nmColor != null) {
                                    // Only 8-digit colours are rewritten: the first two digits
                                    // stay and the last six become the alpha string. For example,
                                    // "80AABBCC" with "112233" gives "80112233". Other lengths are
                                    // stored back unchanged.
                                    if (nmColor.length() == 8) {
                                        nmColor = nmColor.substring(0, 2) + alpha;
                                    }
                                    props.put("NM_Color", nmColor);
                                    // FS_Color is handled only inside the NM_Color branch, so a
                                    // section with FS_Color but no NM_Color keeps it as is.
                                    String fsColor = props.get("FS_Color");
                                    if (fsColor != null) {
                                        if (fsColor.length() == 8) {
                                            fsColor = fsColor.substring(0, 2) + alpha;
                                        }
                                        props.put("FS_Color", fsColor);
                                    }
                                }
                            }
                        }
                    }
                }
                if (fontZip != null) {
                    try {
                        fontZip.close();
                    } catch (IOException closeError) {
                        if (Logging.isDebugLogging()) {
                            closeError.printStackTrace();
                        }
                    }
                }
                return false;
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
                if (fontZip != null) {
                    try {
                        fontZip.close();
                    } catch (IOException closeError) {
                        if (Logging.isDebugLogging()) {
                            closeError.printStackTrace();
                        }
                    }
                }
                return false;
            } catch (Throwable th) {
                if (fontZip != null) {
                    try {
                        fontZip.close();
                    } catch (IOException closeError) {
                        if (Logging.isDebugLogging()) {
                            closeError.printStackTrace();
                        }
                    }
                }
                throw th;
            }
        }
        return true;
    }

    /**
     * Template path used instead of a style zip. Images come from assets under assetDir with the
     * "template_" prefix. styleIni and templateIni must already be set, and a null config returns
     * false.
     */
    final boolean writeTemplateTheme(SkinConfig config, String destDir) {
        if (config == null) {
            return false;
        }
        // The template image ini becomes the merge target for a later unpackAnimZip.
        this.currentIni = this.templateIni;
        HashMap<String, HashMap<String, String>> properties = this.styleIni.getAllProperties();
        HashMap<String, HashMap<String, String>> imageProps = this.templateIni.getAllProperties();
        try {
            processResources(null, null, true, "template_", "Template", properties, imageProps);
            setTextProperty(config.getSkinPath(), this.styleIni.getAllProperties());
            applyBackground(config.getPictureParam(), this.styleIni, this.templateIni);
            // Must run after processResources has renamed the sections, since it edits the same
            // properties map.
            applyFontAndColors(config, destDir, properties);
            IniUtils.saveHashMapIni(this.styleIni.getAllProperties(), destDir + File.separator + "1080" + File.separator + "style.ini", true);
            return true;
        } catch (IOException e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Reads the animation zip named by the config's logo parameter, writes anim-style.ini and
     * anim.ini under destDir/1080, and merges its image.ini into currentIni. Failure results
     * follow the same rules as unpackStyleZip.
     */
    final boolean unpackAnimZip(SkinConfig config, String destDir) {
        if (!(config == null || config.getLogoParam() == null || TextUtils.isEmpty(config.getLogoParam().value))) {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(config.getLogoParam().value);
                String rootDir = zipFile.entries().nextElement().getName();
                int index = rootDir.indexOf(File.separator);
                if (index > 0) {
                    rootDir = rootDir.substring(0, index + 1);
                }
                IniFile animStyleIni = new IniFile(zipFile.getInputStream(zipFile.getEntry(rootDir + "1080/anim-style.ini")));
                IniFile animIni = new IniFile(zipFile.getInputStream(zipFile.getEntry(rootDir + "1080/anim.ini")));
                IniFile zipImageIni = new IniFile(zipFile.getInputStream(zipFile.getEntry(rootDir + "1080/image.ini")));
                HashMap<String, HashMap<String, String>> imageProps = zipImageIni.getAllProperties();
                HashMap<String, HashMap<String, String>> animProps = animIni.getAllProperties();
                // Animation images are stored as "anim_"+SRC, and image sections are renamed with
                // "Anim".
                processResources(zipFile, rootDir, false, "anim_", "Anim", animProps, imageProps);
                if (!(animProps == null || animProps.isEmpty() || this.extraImageProps == null)) {
                    for (Map.Entry<String, HashMap<String, String>> entry : animProps.entrySet()) {
                        HashMap<String, String> props = entry.getValue();
                        if (entry.getKey().startsWith("Extra")) {
                            // A missing or non-numeric Type makes Integer.valueOf throw
                            // NumberFormatException, which closes the zip and leaves the method
                            // uncaught.
                            if (Integer.valueOf(props.get("Type")).intValue() == 3) {
                                // Extra sections of Type 3 are pointed at the background image
                                // chosen by applyBackground, so the animation shows the same
                                // picture.
                                String image = this.extraImageProps.get("NM_Image");
                                if (image != null) {
                                    props.put("Image", image);
                                }
                            }
                        }
                    }
                }
                if (this.hasVideoBackground) {
                    HashMap<String, HashMap<String, String>> animStyleProps = animStyleIni.getAllProperties();
                    if (animStyleProps != null) {
                        // With a video background, the animation's own background section is
                        // removed.
                        animStyleProps.remove(String.valueOf(201));
                    }
                }
                IniUtils.saveHashMapIni(animStyleIni.getAllProperties(), destDir + File.separator + "1080" + File.separator + "anim-style.ini", true);
                // currentIni is null if neither unpackStyleZip nor writeTemplateTheme ran first;
                // the animation images are then not merged anywhere.
                if (this.currentIni != null) {
                    this.currentIni.merge(zipImageIni);
                }
                IniUtils.saveHashMapIni(animIni.getAllProperties(), destDir + File.separator + "1080" + File.separator + "anim.ini", true);
                if (zipFile == null) {
                    return true;
                }
                try {
                    zipFile.close();
                    return true;
                } catch (IOException closeError) {
                    if (Logging.isDebugLogging()) {
                        closeError.printStackTrace();
                    }
                    return false;
                }
            } catch (IOException e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
                if (zipFile == null) {
                    return false;
                }
                try {
                    zipFile.close();
                    return false;
                } catch (IOException closeError) {
                    if (Logging.isDebugLogging()) {
                        closeError.printStackTrace();
                    }
                    return false;
                }
            } catch (Throwable th) {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException closeError) {
                        if (Logging.isDebugLogging()) {
                            closeError.printStackTrace();
                        }
                    }
                }
                throw th;
            }
        }
        return false;
    }

    private void removeExtraEntries(HashMap<String, HashMap<String, String>> entries) {
        // Keys are gathered first and removed afterwards, because removing while iterating keySet
        // would throw ConcurrentModificationException. Both "201" and compound keys such as
        // "1112,201" match.
        Set<String> remove = new HashSet<>();
        for (String key : entries.keySet()) {
            if (key != null && (key.equals("201") || key.endsWith(",201"))) {
                remove.add(key);
            }
        }
        if (!remove.isEmpty()) {
            for (String key : remove) {
                entries.remove(key);
            }
        }
    }

    /**
     * Puts one prefix on resources so style, template and animation files can share outputDir. An
     * image section "Image1" with SRC "a.png" becomes "ImageStyle1" with SRC "style_a.png" when
     * the prefix is "style_" and the type is "Style". References in properties get the type in
     * front: a key ending "Image" with value "1" becomes "Style1", which points back at
     * "ImageStyle1".
     */
    private void processResources(ZipFile zipFile, String rootDir, boolean isAsset, String prefix, String type, HashMap<String, HashMap<String, String>> properties, HashMap<String, HashMap<String, String>> imageProps) throws IOException {
        int i;
        if (imageProps != null) {
            if (!imageProps.isEmpty()) {
                Set<String> keys = imageProps.keySet();
                ZipEntry entry;
                HashMap<String, HashMap<String, String>> renamed = new HashMap<>();
                for (String key : keys) {
                    HashMap<String, String> image = imageProps.get(key);
                    String src = image.get("SRC");
                    String dest = prefix + src;
                    image.put("SRC", dest);
                    // replaceFirst treats "Image" as a regex, and only its first occurrence in the
                    // key is renamed.
                    renamed.put(key.replaceFirst("Image", "Image" + type), image);
                    if (isAsset) {
                        FileUtils.copyFileFromAssets(this.context, this.assetDir + src, this.outputDir + dest, true);
                    } else if (zipFile != null) {
                        entry = zipFile.getEntry(rootDir + "1080/res/" + src);
                        // The copy happens only when outputDir+dest resolves inside outputDir, so
                        // a SRC that climbs out with ".." is skipped. Entries missing from the zip
                        // are skipped silently.
                        if (entry != null && isWithinDir(this.outputDir, this.outputDir + dest)) {
                            FileUtils.copyFile(zipFile.getInputStream(entry), this.outputDir + dest, true);
                        }
                    }
                }
                // The map is refilled in place, so callers holding imageProps see the renamed
                // keys.
                imageProps.clear();
                imageProps.putAll(renamed);
            }
        }
        if (properties != null) {
            if (!properties.isEmpty()) {
                for (Map.Entry<String, HashMap<String, String>> pm : properties.entrySet()) {
                    for (Map.Entry<String, String> entry : pm.getValue().entrySet()) {
                        if (entry.getKey().endsWith("Image")) {
                            entry.setValue(type + entry.getValue());
                        } else if (entry.getKey().endsWith("Images")) {
                            String[] images = StringUtils.splitString(entry.getValue(), ',');
                            if (images != null && images.length > 0) {
                                StringBuilder newValue = new StringBuilder();
                                for (i = 0; i < images.length - 1; i++) {
                                    newValue.append(type).append(images[i]).append(',');
                                }
                                newValue.append(type).append(images[images.length - 1]);
                                entry.setValue(newValue.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges the zip's style and image data with the installer's styleIni and templateIni fields
     * through mergeAndApply. One shared set is passed to both function objects, so the second
     * merge can see keys recorded by the first.
     */
    private void mergeIniFiles(IniFile styleIni, IniFile templateIni) {
        Set<String> existing = new HashSet<>();
        styleIni.mergeAndApply(this.styleIni, new StyleKeyFunction(this, existing));
        templateIni.mergeAndApply(this.templateIni, new TemplateImageFunction(this, existing));
    }

    /**
     * Writes the skin text into section "1112,607". If that section is absent it is created as a
     * copy of "607", so "607" itself is not changed. If neither exists, or the text is empty,
     * nothing is written.
     */
    private void setTextProperty(String text, HashMap<String, HashMap<String, String>> properties) {
        if (!TextUtils.isEmpty(text) && properties != null) {
            HashMap<String, String> textProps = properties.get("1112,607");
            if (textProps == null) {
                textProps = properties.get("607");
                if (textProps != null) {
                    textProps = new HashMap<>(textProps);
                    properties.put("1112,607", textProps);
                }
            }
            if (textProps != null) {
                textProps.put("Text", text);
            }
        }
    }

    // Type 3 is a video background, type 4 an image background.
    private void applyBackground(SkinParam picParam, IniFile styleIni, IniFile templateIni) {
        // Rebuilds section "201" and the matching image section from the picture parameter, and
        // records it in extraImageProps and hasVideoBackground for unpackAnimZip. Types other than
        // 3 and 4 leave extraImageProps null.
        HashMap<String, String> backgroundProps = null;
        HashMap<String, HashMap<String, String>> template = templateIni.getAllProperties();
        HashMap<String, HashMap<String, String>> style = styleIni.getAllProperties();
        if (picParam != null) {
            HashMap<String, String> props;
            if (picParam.type == 3) {
                String video = picParam.value;
                FileUtils.copyFile(video, this.outputDir + "bg.mp4", true);
                // The last frame is tried when the first cannot be read. If neither is readable,
                // no "201" section or ImageVideo1 is added, yet the media section "3" is still
                // written.
                Bitmap bitmap = MediaUtils.getVideoFirstFrame(video);
                if (bitmap == null) {
                    bitmap = MediaUtils.getVideoLastFrame(video);
                }
                if (bitmap != null) {
                    BitmapUtils.saveBitmapToFile(bitmap, this.outputDir, "first_frame.png", true);
                    props = new HashMap<>();
                    props.put("SRC", "first_frame.png");
                    // Section "201" refers to "Video1", and its image lives under the
                    // "Image"-prefixed key, matching the renaming in processResources.
                    template.put("ImageVideo1", props);
                    backgroundProps = new HashMap<>();
                    backgroundProps.put("Type", String.valueOf(16));
                    backgroundProps.put("NM_Image", "Video1");
                    style.put(String.valueOf(201), backgroundProps);
                }
                props = new HashMap<>();
                props.put("Type", String.valueOf(28));
                props.put("Media", "bg.mp4");
                props.put("Repeat", String.valueOf(0));
                styleIni.getAllProperties().put(String.valueOf(3), props);
            } else if (picParam.type == 4) {
                backgroundProps = new HashMap<>();
                backgroundProps.put("Type", String.valueOf(16));
                backgroundProps.put("NM_Image", "StyleAnim1");
                styleIni.getAllProperties().put(String.valueOf(201), backgroundProps);
                props = new HashMap<>();
                props.put("Type", String.valueOf(5));
                props.put("SRC", "style_anim_bg.png");
                Bitmap bitmap = BitmapUtils.createLowBitmapFromFile(picParam.value);
                if (bitmap != null) {
                    // The stretch rectangle leaves a 10% margin on each side. For example, a
                    // 1000x800 bitmap gives "100,80,900,720". The fallback below is the same
                    // margin on a 1080x820 area.
                    props.put("Z_Rect", ((int) (((double) bitmap.getWidth()) * 0.1d)) + "," + ((int) (((double) bitmap.getHeight()) * 0.1d)) + "," + ((int) (((double) bitmap.getWidth()) * 0.9d)) + "," + ((int) (((double) bitmap.getHeight()) * 0.9d)));
                    // The bitmap is only needed for its size, so it is recycled at once.
                    bitmap.recycle();
                } else {
                    props.put("Z_Rect", "10,10,1070,810");
                }
                templateIni.getAllProperties().put("ImageStyleAnim1", props);
                FileUtils.copyFile(picParam.value, this.outputDir + "style_anim_bg.png", true);
            }
            this.extraImageProps = backgroundProps;
            this.hasVideoBackground = picParam.type == 3;
            return;
        }
        // With no picture parameter, the existing "201" section is taken from the styleIni field,
        // not the styleIni argument.
        template = this.styleIni.getAllProperties();
        if (template != null) {
            this.extraImageProps = template.get(String.valueOf(201));
        }
        this.hasVideoBackground = false;
    }

    /**
     * Does nothing when the zip has no music/sound.ini. Otherwise each SRC in it is copied from
     * music/res into destDir/music/res, and sound.ini is saved unchanged even if it has no
     * sections.
     */
    private void copyMusicFiles(ZipFile zipFile, String rootDir, String destDir) throws IOException {
        if (zipFile.getEntry(rootDir + "music/sound.ini") != null) {
            IniFile zipSoundIni = new IniFile(zipFile.getInputStream(zipFile.getEntry(rootDir + "music/sound.ini")));
            HashMap<String, HashMap<String, String>> properties = zipSoundIni.getAllProperties();
            if (!(properties == null || properties.isEmpty())) {
                String resDir = destDir + File.separator + "music" + File.separator + "res" + File.separator;
                for (HashMap<String, String> props : properties.values()) {
                    String src = props.get("SRC");
                    if (!TextUtils.isEmpty(src)) {
                        ZipEntry entry = zipFile.getEntry(rootDir + "music/res/" + src);
                        // Same containment check as for images: the canonical target must lie
                        // under resDir.
                        if (entry != null && isWithinDir(resDir, resDir + src)) {
                            FileUtils.copyFile(zipFile.getInputStream(entry), resDir + src, true);
                        }
                    }
                }
            }
            IniUtils.saveHashMapIni(zipSoundIni.getAllProperties(), destDir + File.separator + "music" + File.separator + "sound.ini", true);
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks before the prefix test. Adding a trailing
     * separator keeps "/a/bc" from counting as inside "/a/b". The base directory itself does not
     * match.
     */
    private static boolean isWithinDir(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    boolean ensureThemeDirs(String destDir) {
        // The res folder is tried only if destDir exists or was created.
        return makeDirectory(destDir) && makeDirectory(destDir + File.separator + SkinDiyUtils.RES_DIR);
    }

    /**
     * Writes info.ini as a single [THEME_INFO] section. The file is created first and then
     * overwritten, since append is false. Resolution is written as "1080x1920". THEME_ALPHA scales
     * progress from 0–100 to 0–255 with integer division, so 40 gives 102. DYNAMIC=4 is added only
     * for picture type 3.
     */
    boolean writeThemeInfo(String destDir, String id, SkinConfig config) {
        if (!FileUtils.createNewFile(destDir, "info.ini")) {
            return false;
        }
        int[] resolutionSize = new int[]{1920, 1080};
        StringBuilder sb = new StringBuilder();
        appendSection(sb, "THEME_INFO");
        appendKeyValue(sb, "Platform", "Android");
        appendKeyValue(sb, "Name", "我的皮肤");
        appendKeyValue(sb, "Author", "ExampleSoft");
        appendKeyValue(sb, "Protocol_Version", String.valueOf(1.0f));
        appendKeyValue(sb, "Version", String.valueOf(1.0f));
        appendKeyValue(sb, "Preview_Image", SkinConstants.PREVIEW_IMAGE_NAMES[0]);
        appendKeyValue(sb, "Resolution", String.valueOf(resolutionSize[1]) + "x" + resolutionSize[0]);
        appendKeyValue(sb, "ID", id);
        appendKeyValue(sb, "DEFAULT_OFFSET_SUPPORT", String.valueOf(1));
        appendKeyValue(sb, "DESCRIPTION", "this is user define theme");
        appendKeyValue(sb, "THEME_FROM", String.valueOf(1));
        appendKeyValue(sb, "THEME_ALPHA", String.valueOf((config.getProgress() * 255) / 100));
        if (config.getPictureParam() != null && config.getPictureParam().type == 3) {
            appendKeyValue(sb, "DYNAMIC", String.valueOf(4));
        }
        appendKeyValue(sb, "Tone", String.valueOf(1));
        return writeFileUtf8(destDir + File.separator + "info.ini", sb.toString(), false);
    }

    /**
     * Returns true when the path already exists or mkdirs creates it. Any exception counts as
     * failure.
     */
    private boolean makeDirectory(String dir) {
        boolean exists = false;
        try {
            File folder = new File(dir);
            if (folder.exists()) {
                exists = true;
            } else {
                exists = folder.mkdirs();
            }
        } catch (Exception ignored) {
        }
        return exists;
    }

    void postMessageWhat(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * Sends message 0 with the theme id and path in its Bundle. obj holds a SettingThemeData only
     * when theme info can be read from that path; otherwise obj stays null.
     */
    void postThemeReady(String id, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("itpath", path);
        Message msg = handler.obtainMessage(0);
        msg.setData(bundle);
        ThemeInfo info = ThemeInfoUtils.getSdcardThemeInfo(path);
        if (info != null) {
            LocalSkinData skin = new SettingThemeData(info, path, 275);
            skin.setImagePreviewSrcPath(path);
            skin.setId(id);
            msg.obj = skin;
        }
        handler.sendMessage(msg);
    }

    private static void appendKeyValue(StringBuilder sb, String key, String value) {
        sb.append(key);
        sb.append("=");
        sb.append(value);
        sb.append('\n');
    }

    private static void appendSection(StringBuilder sb, String section) {
        sb.append("[");
        sb.append(section);
        sb.append("]");
        sb.append('\n');
    }

    /**
     * Returns false on any IOException, including a missing folder or an unknown charset. Other
     * throwables are rethrown. Every path closes all three writers and ignores errors while
     * closing.
     */
    private static boolean writeFileUtf8(String path, String content, boolean append) {
        BufferedWriter bw = null;
        OutputStreamWriter osw = null;
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(path, append);
            osw = new OutputStreamWriter(fos, "utf-8");
            bw = new BufferedWriter(osw);
            bw.write(content);
            bw.flush();
        } catch (FileNotFoundException e) {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ignored) {
                }
            }
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        } catch (UnsupportedEncodingException e) {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ignored) {
                }
            }
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        } catch (IOException e) {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ignored) {
                }
            }
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        } catch (Throwable th) {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ignored) {
                }
            }
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        if (bw != null) {
            try {
                bw.close();
            } catch (IOException ignored) {
            }
        }
        if (osw != null) {
            try {
                osw.close();
            } catch (IOException ignored) {
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException ignored) {
            }
        }
        return true;
    }

    /**
     * Forwards every message to the registered callback, if any, and re-enables installs.
     * Returning true marks the message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (this.callback != null) {
            this.callback.handleMessage(msg);
        }
        this.enabled = true;
        return true;
    }
}
