/*
 * Builds a user-defined skin package in a working tree named user-defined_ plus the current
 * milliseconds. It writes theme info, points the installer's shared fields at the 1080 template,
 * then writes either the template theme or the style zip, the animation zip if there is a logo,
 * the merged image.ini and a preview. The tree is zipped to a .it file beside it and deleted.
 * Every failure posts message 900024; success posts the theme name and package path.
 */
package app;

import com.iflytek.common.util.data.IniUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.parse.fileparse.IniFile;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;

import java.io.File;

class UserSkinBuildTask implements Runnable {
    final SkinDiyInstaller manager;
    final SkinConfig skinInfo;
    final StringPairMatcher previewSaver;

    UserSkinBuildTask(SkinDiyInstaller manager, SkinConfig skinInfo, StringPairMatcher preview) {
        this.manager = manager;
        this.skinInfo = skinInfo;
        this.previewSaver = preview;
    }

    @Override
    public void run() {
        manager.enabled = false;
        String skinName = new StringBuilder("user-defined_").append(String.valueOf(System.currentTimeMillis())).toString();
        String baseDir = SkinConstants.getSdcardUserDefineSkinDir();
        String tempDir = baseDir + File.separator + skinName;
        // tempDir is what gets zipped and deleted; the theme content sits one level deeper in a
        // folder with the same name.
        String targetDir = baseDir + File.separator + skinName + File.separator + skinName;
        if (!manager.ensureThemeDirs(targetDir)) {
            SkinDiyUtils.logDebug("create skin sub dir failed");
            manager.postMessageWhat(900024);
        } else if (manager.writeThemeInfo(targetDir, skinName, skinInfo)) {
            // Installer state is reset before the content steps; currentIni, extraImageProps and
            // hasVideoBackground are cleared so an earlier build does not carry over.
            manager.styleIni = new IniFile(manager.context, new StringBuilder("custom/skin/template").append(File.separator).append("1080").append(File.separator).append("style.ini").toString(), true);
            manager.templateIni = new IniFile(manager.context, new StringBuilder("custom/skin/template").append(File.separator).append("1080").append(File.separator).append("image.ini").toString(), true);
            manager.assetDir = "custom/skin/template" + File.separator + "1080" + File.separator + "res" + File.separator;
            manager.currentIni = null;
            manager.outputDir = targetDir + File.separator + "1080" + File.separator + "res" + File.separator;
            manager.extraImageProps = null;
            manager.hasVideoBackground = false;
            // Without a font value the template theme is written; with one, the style zip is
            // unpacked instead.
            if (skinInfo.getFontParam() == null || skinInfo.getFontParam().value == null) {
                if (!manager.writeTemplateTheme(skinInfo, targetDir)) {
                    manager.postMessageWhat(900024);
                    FileUtils.deleteFile(tempDir);
                    return;
                }
            } else if (!manager.unpackStyleZip(skinInfo, targetDir)) {
                manager.postMessageWhat(900024);
                FileUtils.deleteFile(tempDir);
                return;
            }
            // The animation zip is unpacked only when a logo value exists; if unpacking fails,
            // control falls through to the failure post below.
            if (skinInfo.getLogoParam() == null || skinInfo.getLogoParam().value == null || manager.unpackAnimZip(skinInfo, targetDir)) {
                // image.ini is written only if some earlier step set currentIni.
                if (manager.currentIni != null) {
                    IniUtils.saveHashMapIni(manager.currentIni.getAllProperties(), targetDir + File.separator + "1080" + File.separator + "image.ini", true);
                }
                // The preview is saved under the first preview image name; false aborts the build
                // and removes the working tree.
                if (!previewSaver.matches(targetDir, SkinConstants.PREVIEW_IMAGE_NAMES[0])) {
                    manager.postMessageWhat(900024);
                    FileUtils.deleteFile(tempDir);
                    return;
                }
                ZipUtils.zip(tempDir, baseDir + File.separator + skinName + ".it");
                FileUtils.deleteFile(tempDir);
                manager.postThemeReady(skinName, baseDir + File.separator + skinName + ".it");
                return;
            }
            manager.postMessageWhat(900024);
            FileUtils.deleteFile(tempDir);
        } else {
            SkinDiyUtils.logDebug("create info.ini file failed");
            manager.postMessageWhat(900024);
        }
    }
}
