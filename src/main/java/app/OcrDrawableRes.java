package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Drawable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class OcrDrawableRes {
    /**
     * Renaming or removing either drawable in src/main/res stops this class compiling.
     */
    public static final int ocr_camera_splash_off = R.drawable.ocr_camera_splash_off;
    public static final int ocr_camera_splash_on = R.drawable.ocr_camera_splash_on;
}
