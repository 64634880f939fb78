package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;

import java.io.File;
import java.util.HashMap;

/**
 * Reads a theme's carousel (backgrounds that take turns): the CAROUSEL section of
 * carousel/carousel.ini in the theme directory, with UPDATE_INTERVAL (minutes),
 * FREQUENCY_EDITABLE (1 = the user may change it) and IMAGES (comma-separated background files).
 */
public class CarouselParserMgr {

    /**
     * Relative to the theme path: a theme path T reads T/carousel/carousel.ini.
     */
    private static final String CAROUSEL_FILE = "carousel" + File.separator + "carousel.ini";

    private static final String CAROUSEL_TAG = "CAROUSEL";

    private final Context context;

    private String themePath;

    private boolean inAssets;

    public CarouselParserMgr(Context context) {
        this.context = context;
    }

    public void setThemePath(String path, boolean inAssets) {
        this.themePath = path;
        this.inAssets = inAssets;
    }

    /**
     * The carousel of the theme; null when the theme has none.
     */
    public CarouselData parse() {
        // Until setThemePath has been called there is no carousel.
        if (themePath == null) {
            return null;
        }
        HashMap<String, HashMap<String, String>> sections = new IniPropFileReader()
                .readPropFile(context, themePath + File.separator + CAROUSEL_FILE, inAssets);
        HashMap<String, String> props = sections != null ? sections.get(CAROUSEL_TAG) : null;
        // A missing file and a file without a CAROUSEL section both give null. A section without
        // IMAGES still gives data, which isValid then rejects.
        if (props == null) {
            return null;
        }
        CarouselData data = new CarouselData();
        data.setUpdateInterval(ConvertUtils.getInt(props.get("UPDATE_INTERVAL")));
        // Any value other than 1 means the user may not change the interval.
        data.setFrequencyEditable(ConvertUtils.getInt(props.get("FREQUENCY_EDITABLE")) == 1);
        String images = props.get("IMAGES");
        if (!TextUtils.isEmpty(images)) {
            String[] names = StringUtils.splitString(images, ',');
            if (names != null) {
                for (String name : names) {
                    // Empty pieces, for example from "a.png,,b.png", are skipped; the rest are
                    // trimmed before being added.
                    if (!TextUtils.isEmpty(name)) {
                        data.addImage(name.trim());
                    }
                }
            }
        }
        return data;
    }
}
