/*
 * Rewrites template image properties during parsing: for keys in the given set it prefixes SRC
 * with template_, copies that asset into the installer's output directory under the new name, and
 * returns the key with its first "Image" turned into "ImageTemplate"; other keys give null.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.parse.fileparse.PropertyFunction;

import java.util.HashMap;
import java.util.Set;

class TemplateImageFunction implements PropertyFunction {
    final SkinDiyInstaller manager;
    final Set imageKeys;

    TemplateImageFunction(SkinDiyInstaller manager, Set imageKeys) {
        this.manager = manager;
        this.imageKeys = imageKeys;
    }

    @Override
    public String apply(String propertyKey, HashMap<String, String> params) {
        String dummy;
        if (imageKeys.contains(propertyKey)) {
            String srcName = params.get("SRC");
            String destName = "template_" + srcName;
            params.put("SRC", destName);
            FileUtils.copyFileFromAssets(manager.context, manager.assetDir + srcName, manager.outputDir + destName, true);
            dummy = propertyKey.replaceFirst("Image", "ImageTemplate");
        } else {
            dummy = null;
        }
        return dummy;
    }
}
