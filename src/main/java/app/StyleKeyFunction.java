package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.parse.fileparse.PropertyFunction;

import java.util.HashMap;
import java.util.Set;

/**
 * For style properties that name an image (param "SRC"), copies the image from the skin assets to
 * the output folder and records the property key in the shared set, so TemplateImageFunction
 * later gives the template's image of that key its own "template_" copy. Keys are not renamed.
 */
class StyleKeyFunction implements PropertyFunction {
    final SkinDiyInstaller manager;
    final Set<String> imageKeys;

    StyleKeyFunction(SkinDiyInstaller manager, Set<String> imageKeys) {
        this.manager = manager;
        this.imageKeys = imageKeys;
    }

    @Override
    public String apply(String propertyKey, HashMap<String, String> params) {
        // Properties without SRC name no image: nothing is copied and the key is not recorded.
        String srcName = params.get("SRC");
        if (srcName != null) {
            // The key is recorded before the copy, so it stays in the set even if the copy throws.
            imageKeys.add(propertyKey);
            // The paths are plain concatenation, so assetDir and outputDir must end with a
            // separator.
            FileUtils.copyFileFromAssets(manager.context, manager.assetDir + srcName, manager.outputDir + srcName, true);
        }
        return null;
    }
}
