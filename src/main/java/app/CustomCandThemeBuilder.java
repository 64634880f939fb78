/*
 * Extends the common theme builder: it runs all inherited style steps, then adds image styles for
 * a few icon files copied from the layout's resource folder into the skin's resource folder.
 * Styles 6600 and 6601 are added as plain styles and 4000 to 4003 as icon styles, each only when
 * its copy succeeded.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.input.skin.SkinDirUtils;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.MultiImageStyle;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;

import java.io.File;
import java.util.HashMap;

public class CustomCandThemeBuilder extends CommonThemeBuilder {


    /**
     * Source resource directory, built from the inherited context and layoutName on the first
     * loadImageStyle call and reused by every later call.
     */
    private String resDirPath;

    @Override
    protected void applyAllStyles(LayoutSet layoutSet,
                                  StyleTarget styleTarget, HashMap<String, ImageData> imageDataMap,
                                  float density) {
        super.applyAllStyles(layoutSet, styleTarget, imageDataMap, density);

        MultiImageStyle multiImageStyle = loadImageStyle(6600, "logo_ic.png");
        if (multiImageStyle != null) {
            styleTarget.putStyle(6600, multiImageStyle, false);
        }
        multiImageStyle = loadImageStyle(6601, "hide_ic.png");
        if (multiImageStyle != null) {
            styleTarget.putStyle(6601, multiImageStyle, false);
        }

        multiImageStyle = loadImageStyle(4000, "switch_ic.png");
        if(multiImageStyle!=null){
            styleTarget.putIconStyle(4000, multiImageStyle);
        }

        multiImageStyle = loadImageStyle(4001, "mic_ic.png");
        if(multiImageStyle!=null){
            styleTarget.putIconStyle(4001, multiImageStyle);
        }

        multiImageStyle = loadImageStyle(4002, "edit_ic.png");
        if(multiImageStyle!=null){
            styleTarget.putIconStyle(4002, multiImageStyle);
        }

        multiImageStyle = loadImageStyle(4003, "face_ic.png");
        if(multiImageStyle!=null){
            styleTarget.putIconStyle(4003, multiImageStyle);
        }
    }

    /**
     * Copies imageName from the layout's res directory to the matching res directory under
     * skinDirPath. On success it returns a style whose four states share one NormalImageData of
     * type 1 pointing at the bare file name. When copyRealFile returns false, the result is null
     * and the caller skips that style.
     */
    private MultiImageStyle loadImageStyle(int styleID, String imageName) {
        MultiImageStyle result = null;
        if (resDirPath == null) {
            resDirPath = SkinDirUtils.getLayoutDirPath(context)+ File.separator + layoutName  + File.separator + "res";
        }
        String name = resDirPath + File.separator + imageName;

        // The target path is rebuilt on each call; only the source directory is cached.
        String tagName = skinDirPath + File.separator + layoutName + File.separator + "res";
        String tagFile = tagName + File.separator + imageName;

        if (FileUtils.copyRealFile(name, tagFile, true)) {
            NormalImageData normalImageData = new NormalImageData();
            normalImageData.setImageType(1);
            normalImageData.setSrcPath(imageName);

            result = new MultiImageStyle();
            result.setFocusedImageData(normalImageData);
            result.setNormalImageData(normalImageData);
            result.setPressedImageData(normalImageData);
            result.setSelectedImageData(normalImageData);

            result.setStyleID(styleID);
        }

        return result;
    }
}
