package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.BaseSkinData;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * Helpers for the local skins of the skin settings: where a skin's preview image is (an asset, the
 * "preview" entry of a theme package, or a file), removing a skin built into the assets, and
 * whether skins can be imported from other input methods.
 */
public final class LocalAssetsSkinHelper {

    private LocalAssetsSkinHelper() {
    }

    /**
     * This build imports skins from the album only, not from other input methods.
     */
    public static boolean supportsOtherImeImport() {
        return false;
    }

    /**
     * The preview of a local skin: skins in the assets show their asset image, theme packages
     * (".it") the "preview" image inside, others the image file; null when the skin has none.
     */
    public static ImageUrl getPreviewImageUrl(String skinId, BaseSkinData data) {
        // Null data or an empty preview path means there is no preview; neither case throws.
        if (data == null) {
            return null;
        }
        String path = data.getImagePreviewSrcPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The asset check comes first, so an asset path ending in ".it" is still read as an asset
        // and not as a package.
        if (SkinDataType.isSubLocalAssets(data.getType())) {
            return ImageLoader.forAssets(path);
        }
        if (path.endsWith(ThemeConstants.SKINTHEME_FORMAT)) {
            // The image is read from the entry named PREVIEW_NAME inside the package file.
            return ImageLoader.forZipFile(path, null, null, ThemeConstants.PREVIEW_NAME);
        }
        return ImageLoader.forFile(path);
    }

    /**
     * Same as getPreviewImageUrl; the title keys the preview in the list.
     */
    public static ImageUrl getPreviewSource(String title, BaseSkinData data) {
        return getPreviewImageUrl(title, data);
    }

    /**
     * A skin built into the assets can't be deleted; it is taken off the installed themes.
     */
    public static void removeAssetsSkin(IMainProcess mainProcess, String skinId) {
        // A null mainProcess throws NullPointerException here.
        mainProcess.unistallTheme(skinId);
    }
}
