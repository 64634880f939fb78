/*
 * Maps ShareContentType ordinals to fixed case numbers: TEXT to 1, IMAGE to 2 and WEBPAGE to 3.
 * These follow a different order from the enum itself, so WEBPAGE (ordinal 1) holds 3 and IMAGE
 * (ordinal 2) holds 2. A constant missing at runtime leaves its slot at 0.
 */
package app;

public class ShareContentTypeSwitchMap {
    public static final int[] $SwitchMap$app$ShareContentType;

    static {
        $SwitchMap$app$ShareContentType = new int[ShareContentType.values().length];
        try {
            $SwitchMap$app$ShareContentType[ShareContentType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ShareContentType[ShareContentType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$app$ShareContentType[ShareContentType.WEBPAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
