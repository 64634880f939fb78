package app;

/**
 * Asset paths of the template a user-defined skin is built from: the resource folder and the
 * style and image ini files for the classic (kind 0) and the Android L (kind 1) keyboard, and the
 * folder of the fonts offered.
 */
public final class SkinFileConstants {

    /**
     * All paths are relative to the assets root. The classic and Android L templates sit side by
     * side under this folder.
     */
    private static final String USER_DEFINE_DIR = "userdefine";

    public static final String FONT_DIR = USER_DEFINE_DIR + "/font";

    public static final String RES_DIR = USER_DEFINE_DIR + "/res";
    public static final String STYLE_INI_ASSET = USER_DEFINE_DIR + "/style.ini";
    public static final String IMAGE_INI_ASSET = USER_DEFINE_DIR + "/image.ini";

    public static final String ANDROID_L_RES_DIR = USER_DEFINE_DIR + "/android_l/res";
    public static final String ANDROID_L_STYLE_INI = USER_DEFINE_DIR + "/android_l/style.ini";
    public static final String ANDROID_L_IMAGE_INI = USER_DEFINE_DIR + "/android_l/image.ini";

    private SkinFileConstants() {
    }
}
