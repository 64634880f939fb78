/*
 * Adds icon image styles on top of the inherited keyboard styles. After the parent steps run, each
 * icon file is copied from the layout's res folder into the working folder. For each copy that
 * succeeds, an image style is stored under a fixed id. Paths are built from skinId, layoutName and
 * workDirPath, which are not declared in this class.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.input.skin.SkinDirUtils;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.MultiImageStyle;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;

import java.io.File;
import java.util.HashMap;

public class SkinLogoStyleBuilder extends KeyboardStyleBuilder {

    @Override
    protected void applyStyles(StyleConfig config, StyleContainer out, HashMap<String, ImageData> allImageData, float density) {
        super.applyStyles(config, out, allImageData, density);

        // 6600 and 6601 go through putStyle with flag false, while 4000 to 4003 below use
        // addStyle. An icon whose copy fails is skipped.
        MultiImageStyle logo = createImageStyle(6600, "logo_ic.png");
        if(logo != null)
            out.putStyle(6600, logo, false);

        MultiImageStyle hide = createImageStyle(6601, "hide_ic.png");
        if(hide != null)
            out.putStyle(6601, hide, false);

        MultiImageStyle switchIcon = createImageStyle(4000, "switch_ic.png");
        if(switchIcon != null)
            out.addStyle(4000, switchIcon);

        MultiImageStyle micIcon = createImageStyle(4001, "mic_ic.png");
        if(micIcon != null)
            out.addStyle(4001, micIcon);

        MultiImageStyle editIcon = createImageStyle(4002, "edit_ic.png");
        if(editIcon != null)
            out.addStyle(4002, editIcon);

        MultiImageStyle smileIcon = createImageStyle(4003, "face_ic.png");
        if(smileIcon != null)
            out.addStyle(4003, smileIcon);
    }

    /**
     * Set on the first createImageStyle call and then reused, so it reflects skinId and layoutName
     * as they were at that call.
     */
    private String resDirPath;

    // Copies the icon from the layout's res folder into the working folder and wraps it in a style
    private MultiImageStyle createImageStyle(int styleID, String fileName) {
        MultiImageStyle logo = null;
        if(resDirPath == null) {
            resDirPath = SkinDirUtils.getLayoutDirPath(skinId) + File.separator + layoutName + File.separator + "res";
        }
        // The source is the layout directory plus layoutName, res and fileName; the target is
        // workDirPath plus layoutName, res and fileName. A false result makes the method return
        // null.
        boolean copyLogo = FileUtils.copyRealFile(resDirPath + File.separator + fileName,
                workDirPath + File.separator + layoutName + File.separator + "res" + File.separator + fileName, true);
        if(copyLogo) {
            // One image data object, with image type 1 and the bare file name as its source path,
            // is used for all four states of the style.
            NormalImageData logodata = new NormalImageData();
            logodata.setImageType(1);
            logodata.setSrcPath(fileName);
            logo= new MultiImageStyle();
            logo.setFocusedImageData(logodata);
            logo.setNormalImageData(logodata);
            logo.setPressedImageData(logodata);
            logo.setSelectedImageData(logodata);
            logo.setStyleID(styleID);
        }
        return  logo;
    }
}
