package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class OcrIdRes {
    /**
     * Each id must exist in some layout under src/main/res. Removing one breaks compilation here
     * rather than failing at lookup time.
     */
    public static final int bottom_back = R.id.bottom_back;
    public static final int camera_mask_view = R.id.camera_mask_view;
    public static final int crop_btn = R.id.crop_btn;
    public static final int crop_img = R.id.crop_img;
    public static final int crop_toolbar = R.id.crop_toolbar;
    public static final int cropped_img = R.id.cropped_img;
    public static final int go_to_recognize = R.id.go_to_recognize;
    public static final int ocr_camera_cancel = R.id.ocr_camera_cancel;
    public static final int ocr_camera_flash_switch = R.id.ocr_camera_flash_switch;
    public static final int ocr_camera_open_gallery = R.id.ocr_camera_open_gallery;
    public static final int ocr_camera_surface = R.id.ocr_camera_surface;
    public static final int ocr_camera_takephoto = R.id.ocr_camera_takephoto;
    public static final int rotate = R.id.rotate;
    public static final int scan_img = R.id.scan_img;
    public static final int scan_layout = R.id.scan_layout;
    public static final int title_name = R.id.title_name;
}
