package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class OcrStringRes {
    /**
     * Each id must stay defined in src/main/res, or this class stops compiling.
     */
    public static final int cannot_open_systemAlbum = R.string.cannot_open_systemAlbum;
    public static final int connect_e = R.string.connect_e;
    public static final int connect_error = R.string.connect_error;
    public static final int network_connection_exception = R.string.network_connection_exception;
    public static final int ocr_call_timeout = R.string.ocr_call_timeout;
    public static final int pic_not_found = R.string.pic_not_found;
    public static final int time_out_e = R.string.time_out_e;
    public static final int title_crop = R.string.title_crop;
    public static final int title_recg = R.string.title_recg;
}
