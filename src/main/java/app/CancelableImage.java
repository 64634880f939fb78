/*
 * Marker interface that gives this package its own name for ImageManager's cancelable type.
 */
package app;

import com.iflytek.inputmethod.common.crop.ImageManager;

public interface CancelableImage extends ImageManager.ICancelable {
}
