package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class StuckStringRes {
    /**
     * Field names equal the resource names, so a search for either finds both. A resource renamed
     * or removed without this field breaks the build.
     */
    public static final int request_camera_permission_toast_tip = R.string.request_camera_permission_toast_tip;
    public static final int request_camera_storage_permission_toast_tip = R.string.request_camera_storage_permission_toast_tip;
    public static final int request_contacts_and_record_permission_toast_tip = R.string.request_contacts_and_record_permission_toast_tip;
    public static final int request_contacts_permission_toast_tip = R.string.request_contacts_permission_toast_tip;
    public static final int request_external_storage_permission_toast_tip = R.string.request_external_storage_permission_toast_tip;
    public static final int request_record_permission_toast_tip = R.string.request_record_permission_toast_tip;
    /**
     * Entries are sorted by name, as in the other resource holders; new ones keep that order.
     */
    public static final int stuck_camera = R.string.stuck_camera;
    public static final int stuck_contact = R.string.stuck_contact;
    public static final int stuck_ocr = R.string.stuck_ocr;
    public static final int stuck_offline = R.string.stuck_offline;
    public static final int stuck_record = R.string.stuck_record;
    public static final int stuck_storage = R.string.stuck_storage;
    public static final int stuck_title = R.string.stuck_title;
    public static final int stuck_title_camera = R.string.stuck_title_camera;
    public static final int stuck_title_contact = R.string.stuck_title_contact;
    public static final int stuck_title_record = R.string.stuck_title_record;
    public static final int stuck_title_storage = R.string.stuck_title_storage;
}
