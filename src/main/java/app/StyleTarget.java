package app;

import android.util.Pair;
import android.util.SparseArray;

import com.iflytek.inputmethod.depend.input.soundegg.SoundEggData;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.theme.music.SoundKeyData;

import java.util.HashMap;

/**
 * The loaded data of one theme: its styles by id (the init-definition set and the default set),
 * the styles a layout overrides, icon styles, offsets, key info, animations, custom-candidate
 * styles, sounds and carousel, as filled by the theme builders, the layout theme loader and the
 * offset loader, and read by ThemeManager.
 */
public class StyleTarget implements SkinResource {

    /** Styles by id; index 0 the default set, index 1 the init-definition set. */
    private final SparseArray<BaseStyleData>[] styles = newStyleMaps();

    /** Styles a layout overrides: layout id -> style id -> style; same two sets. */
    private final SparseArray<SparseArray<BaseStyleData>>[] layoutStyles = newLayoutStyleMaps();

    /** Styles a key overrides: "layout:key" (layout -1: every layout) -> style id -> style. */
    private final HashMap<String, SparseArray<BaseStyleData>>[] keyStyles = newKeyStyleMaps();

    private final SparseArray<BaseStyleData> iconStyles = new SparseArray<BaseStyleData>();

    /** Offsets: offset layer -> "appearance:symbolType" -> {x, y}. */
    private final SparseArray<HashMap<String, int[]>> offsets = new SparseArray<HashMap<String, int[]>>();

    /** Key info: "identifier:appearance" -> data. */
    private final HashMap<String, KeyInfoData> keyInfos = new HashMap<String, KeyInfoData>();

    /** Animations: "group:key1:key2" -> data; group animations use key2 -1. */
    private final HashMap<String, AnimationStyleData> animationStyles = new HashMap<String, AnimationStyleData>();

    private final SparseArray<BaseStyleData> customCandStyles = new SparseArray<BaseStyleData>();

    private StyleTarget defaultOffsetData;

    private SoundEggData soundEggData;

    private SoundKeyData soundKeyData;

    private CarouselData carouselData;

    private boolean letterLowerCase;

    private float keyboardRatio = 1.0f;

    private float candRatio = 1.0f;

    private float textRatio = 1.0f;

    private int matchedScreenSize;

    /** The DIY skin's own key text, carried into a newly selected key style. */
    private String customText;

    private String matchedModulePath;

    @SuppressWarnings("unchecked")
    private static SparseArray<BaseStyleData>[] newStyleMaps() {
        return new SparseArray[]{new SparseArray<BaseStyleData>(), new SparseArray<BaseStyleData>()};
    }

    @SuppressWarnings("unchecked")
    private static SparseArray<SparseArray<BaseStyleData>>[] newLayoutStyleMaps() {
        return new SparseArray[]{new SparseArray<SparseArray<BaseStyleData>>(),
                new SparseArray<SparseArray<BaseStyleData>>()};
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, SparseArray<BaseStyleData>>[] newKeyStyleMaps() {
        return new HashMap[]{new HashMap<String, SparseArray<BaseStyleData>>(),
                new HashMap<String, SparseArray<BaseStyleData>>()};
    }

    private static int set(boolean initDefinition) {
        return initDefinition ? 1 : 0;
    }

    /**
     * A null style removes the id from the set.
     */
    public void putStyle(int styleId, BaseStyleData style, boolean initDefinition) {
        if (style == null) {
            styles[set(initDefinition)].remove(styleId);
        } else {
            styles[set(initDefinition)].put(styleId, style);
        }
    }

    public SparseArray<BaseStyleData> getStyles(boolean initDefinition) {
        return styles[set(initDefinition)];
    }

    /**
     * The style the given layout uses for styleId instead of the theme-wide one.
     */
    public void putLayoutStyle(int layoutId, int styleId, BaseStyleData style, boolean initDefinition) {
        if (style == null) {
            return;
        }
        SparseArray<SparseArray<BaseStyleData>> byLayout = layoutStyles[set(initDefinition)];
        SparseArray<BaseStyleData> map = byLayout.get(layoutId);
        if (map == null) {
            map = new SparseArray<BaseStyleData>();
            byLayout.put(layoutId, map);
        }
        map.put(styleId, style);
    }

    /**
     * The style the given key (its layout ID) uses for styleId in every layout.
     */
    public void putKeyStyle(int keyId, int styleId, BaseStyleData style, boolean initDefinition) {
        putKeyStyle(-1, keyId, styleId, style, initDefinition);
    }

    /**
     * The style the given key uses for styleId in the given layout.
     */
    public void putKeyStyle(int layoutId, int keyId, int styleId, BaseStyleData style, boolean initDefinition) {
        if (style == null) {
            return;
        }
        HashMap<String, SparseArray<BaseStyleData>> byKey = keyStyles[set(initDefinition)];
        String key = layoutId + ":" + keyId;
        SparseArray<BaseStyleData> map = byKey.get(key);
        if (map == null) {
            map = new SparseArray<BaseStyleData>();
            byKey.put(key, map);
        }
        map.put(styleId, style);
    }

    private BaseStyleData getKeyStyle(int styleId, int layoutId, int keyId, boolean initDefinition) {
        HashMap<String, SparseArray<BaseStyleData>> byKey = keyStyles[set(initDefinition)];
        SparseArray<BaseStyleData> map = byKey.get(layoutId + ":" + keyId);
        BaseStyleData style = map != null ? map.get(styleId) : null;
        if (style == null) {
            map = byKey.get(-1 + ":" + keyId);
            style = map != null ? map.get(styleId) : null;
        }
        return style;
    }

    public void putIconStyle(int styleId, BaseStyleData style) {
        if (style != null) {
            iconStyles.put(styleId, style);
        }
    }

    /**
     * The style a key (dynamicType, the element's ID) overrides for styleId in this layout or in
     * every layout, else the style a layout (layoutId) overrides for styleId, else the icon style of
     * styleId, else the layout's override for baseStyleId; the Integer is the key or layout the
     * style came from (-1 for an icon). Null when none matches: the caller then falls back to the
     * theme-wide set.
     */
    public Pair<BaseStyleData, Integer> getStyle(int styleId, int layoutId, int dynamicType, int baseStyleId,
                                                 boolean initDefinition) {
        BaseStyleData style = getKeyStyle(styleId, layoutId, dynamicType, initDefinition);
        if (style != null) {
            return new Pair<BaseStyleData, Integer>(style, dynamicType);
        }
        SparseArray<BaseStyleData> map = layoutStyles[set(initDefinition)].get(layoutId);
        style = map != null ? map.get(styleId) : null;
        if (style != null) {
            return new Pair<BaseStyleData, Integer>(style, layoutId);
        }
        style = iconStyles.get(styleId);
        if (style != null) {
            return new Pair<BaseStyleData, Integer>(style, -1);
        }
        if (map != null && baseStyleId != -1) {
            style = map.get(baseStyleId);
            if (style != null) {
                return new Pair<BaseStyleData, Integer>(style, layoutId);
            }
        }
        return null;
    }

    private static String offsetKey(int appearance, int symbolType) {
        return appearance + ":" + symbolType;
    }

    public void putOffset(int appearance, int symbolType, int layer, int[] offset) {
        HashMap<String, int[]> map = offsets.get(layer);
        if (map == null) {
            map = new HashMap<String, int[]>();
            offsets.put(layer, map);
        }
        map.put(offsetKey(appearance, symbolType), offset);
    }

    /**
     * The offset of an appearance for a symbol type (or, failing that, for all symbol types: -1)
     * on one offset layer. The first try reads this theme's own offsets; a later try reads the
     * default offset data when the theme has one, else its own offsets again.
     */
    public int[] getOffset(int appearance, int symbolType, int layer, boolean firstTry) {
        if (!firstTry && defaultOffsetData != null) {
            return defaultOffsetData.getOffset(appearance, symbolType, layer, true);
        }
        HashMap<String, int[]> map = offsets.get(layer);
        if (map == null) {
            return null;
        }
        int[] offset = map.get(offsetKey(appearance, symbolType));
        if (offset == null && symbolType != -1) {
            offset = map.get(offsetKey(appearance, -1));
        }
        return offset;
    }

    public void setDefaultOffsetData(StyleTarget defaultOffsetData) {
        this.defaultOffsetData = defaultOffsetData;
    }

    public void putKeyInfoData(int identifier, int appearance, KeyInfoData data) {
        keyInfos.put(identifier + ":" + appearance, data);
    }

    public KeyInfoData getKeyInfoData(int identifier, int appearance) {
        return keyInfos.get(identifier + ":" + appearance);
    }

    public void putAnimationStyle(int groupId, int key1, int key2, AnimationStyleData data) {
        animationStyles.put(groupId + ":" + key1 + ":" + key2, data);
    }

    public AnimationStyleData getAnimationStyle(int groupId, int inputType, int dynamicType) {
        return animationStyles.get(groupId + ":" + inputType + ":" + dynamicType);
    }

    public AnimationStyleData getGroupAnimationStyle(int groupId, int dynamicType) {
        return animationStyles.get(groupId + ":" + dynamicType + ":" + -1);
    }

    public void putCustomCandStyle(int styleId, BaseStyleData style) {
        customCandStyles.put(styleId, style);
    }

    public BaseStyleData getCustomCandStyle(int styleId) {
        return customCandStyles.get(styleId);
    }

    public void setSoundEggData(SoundEggData soundEggData) {
        this.soundEggData = soundEggData;
    }

    @Override
    public SoundEggData getSoundEggData() {
        return soundEggData;
    }

    public void setSoundKeyData(SoundKeyData soundKeyData) {
        this.soundKeyData = soundKeyData;
    }

    @Override
    public SoundKeyData getSoundKeyData() {
        return soundKeyData;
    }

    public void setCarouselData(CarouselData carouselData) {
        this.carouselData = carouselData;
    }

    public CarouselData getCarouselData() {
        return carouselData;
    }

    public void setLetterLowerCase(boolean letterLowerCase) {
        this.letterLowerCase = letterLowerCase;
    }

    public boolean isLetterLowerCase() {
        return letterLowerCase;
    }

    /**
     * The theme's scale against the matched resolution: keyboard, candidate drawables and text.
     */
    public void setRatios(float keyboardRatio, float candRatio, float textRatio) {
        this.keyboardRatio = keyboardRatio;
        this.candRatio = candRatio;
        this.textRatio = textRatio;
    }

    public float getKeyboardRatio() {
        return keyboardRatio;
    }

    public float getCandRatio() {
        return candRatio;
    }

    public float getThemeTextRatio() {
        return textRatio;
    }

    /**
     * The module directory matched for a screen whose shorter side is screenMinSize.
     */
    public void setMatchedModule(int screenMinSize, String modulePath) {
        this.matchedScreenSize = screenMinSize;
        this.matchedModulePath = modulePath;
    }

    public int getMatchedScreenSize() {
        return matchedScreenSize;
    }

    public String getMatchedModulePath() {
        return matchedModulePath;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    public String getCustomText() {
        return customText;
    }

    /**
     * Drops all loaded data; the object stays usable for the next load.
     */
    public void clear() {
        for (int i = 0; i < styles.length; i++) {
            styles[i].clear();
            layoutStyles[i].clear();
            keyStyles[i].clear();
        }
        iconStyles.clear();
        offsets.clear();
        keyInfos.clear();
        animationStyles.clear();
        customCandStyles.clear();
        defaultOffsetData = null;
        soundEggData = null;
        soundKeyData = null;
        carouselData = null;
        letterLowerCase = false;
        customText = null;
    }
}
