package com.iflytek.inputmethod.depend.settingprocess.constants;

/**
 * Which kind of operation ("yunyin") new-feature page this build shows after an update: none, a
 * client page, or a web (mmp) page.
 */
public class YunYinTypeConstants {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_CLIENT = 1;
    public static final int TYPE_MMP = 2;

    /** This build ships no operation new-feature page. */
    public static final int NEW_FEATURE_TYPE = TYPE_NONE;

    public static boolean isYunYinNewFeature() {
        // NEW_FEATURE_TYPE is a constant set to TYPE_NONE, so all three checks answer false in
        // this build.
        return NEW_FEATURE_TYPE != TYPE_NONE;
    }

    public static boolean isYunYinNewFeatureClientType() {
        return NEW_FEATURE_TYPE == TYPE_CLIENT;
    }

    public static boolean isYunYinNewFeatureMmpType() {
        return NEW_FEATURE_TYPE == TYPE_MMP;
    }
}
