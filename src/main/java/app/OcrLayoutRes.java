package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class OcrLayoutRes {
    /**
     * Removing either layout from src/main/res stops this class compiling.
     */
    public static final int layout_crop = R.layout.layout_crop;
    public static final int layout_ocr_camera = R.layout.layout_ocr_camera;
}
