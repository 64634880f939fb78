package app;

import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;

import java.util.HashMap;

/**
 * The contents of an older-format theme file (its THEME_SET section): layouts, keyboards, the
 * balloon, the composing area, area and key styles by name, and the theme colors.
 */
public class LayoutSet {

    /**
     * Every map here is keyed by name, so adding a name a second time replaces the earlier entry.
     */
    private final HashMap<String, StyleDataFactory> layouts = new HashMap<String, StyleDataFactory>();

    private final HashMap<String, StyleDataFactory> keyboards = new HashMap<String, StyleDataFactory>();

    private final HashMap<String, AreaGroup> areaStyles = new HashMap<String, AreaGroup>();

    private final HashMap<String, KeyGroup> keyStyles = new HashMap<String, KeyGroup>();

    private ImageColorStyle balloon;

    private ForeStateStyle composing;

    private int themeColor;

    private int themeForeColor;

    private int themeForePressColor;

    /**
     * Only setThemeForeColor sets this flag, so a fore color of 0 still counts as given;
     * getOffAnimationStyle relies on the flag and not on the color being nonzero.
     */
    private boolean hasThemeForeColor;

    /**
     * A ratio of 1.0 keeps text at its normal size when the file sets no ratio.
     */
    private float textSizeRatio = 1.0f;

    private boolean letterCapital;

    public void addLayout(String name, CropStyleDataFactory layout) {
        layouts.put(name, layout);
    }

    public StyleDataFactory getLayout(String name) {
        return layouts.get(name);
    }

    public void addKeyboard(String name, StyleDataFactory keyboard) {
        keyboards.put(name, keyboard);
    }

    /**
     * The candidate bar's layout, listed among the keyboards.
     */
    public StyleDataFactory getCandLayout(String name) {
        return keyboards.get(name);
    }

    /**
     * The function-text layout: the keyboard "Fun_Text" when it carries text states.
     */
    public ForeStateStyle getFunTextLayout() {
        // A Fun_Text keyboard of another kind counts as absent, so callers get null in both cases.
        StyleDataFactory layout = keyboards.get("Fun_Text");
        return layout instanceof ForeStateStyle ? (ForeStateStyle) layout : null;
    }

    public void setBalloon(ImageColorStyle balloon) {
        this.balloon = balloon;
    }

    public ImageColorStyle getBalloon() {
        return balloon;
    }

    public void setComposing(ForeStateStyle composing) {
        this.composing = composing;
    }

    public ForeStateStyle getComposingGroup() {
        return composing;
    }

    public void addAreaStyle(String name, AreaGroup area) {
        areaStyles.put(name, area);
    }

    public AreaGroup getAreaGroup(String name) {
        return areaStyles.get(name);
    }

    public void addKeyStyle(String name, KeyGroup key) {
        keyStyles.put(name, key);
    }

    public KeyGroup getKeyGroup(String name) {
        return keyStyles.get(name);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeForeColor(int themeForeColor) {
        this.themeForeColor = themeForeColor;
        this.hasThemeForeColor = true;
    }

    /**
     * Setting only the pressed color doesn't make getOffAnimationStyle return a style; it stays
     * null until setThemeForeColor is called.
     */
    public void setThemeForePressColor(int themeForePressColor) {
        this.themeForePressColor = themeForePressColor;
    }

    /**
     * The theme's foreground colors (normal, pressed) as a color style; null when the file names
     * no THEME_FORE_COLOR_NEW.
     */
    public MultiColorStyle getOffAnimationStyle() {
        if (!hasThemeForeColor) {
            return null;
        }
        MultiColorStyle style = new MultiColorStyle();
        style.setColor(themeForeColor);
        // This is 0 when the file sets no pressed color.
        style.setPressedColor(themeForePressColor);
        return style;
    }

    /**
     * The older format names no font of its own, so text keeps the default font.
     */
    public String getFontName() {
        return null;
    }

    public void setTextSizeRatio(float textSizeRatio) {
        this.textSizeRatio = textSizeRatio;
    }

    public float getTextSizeRatio() {
        return textSizeRatio;
    }

    public void setLetterCapital(boolean letterCapital) {
        this.letterCapital = letterCapital;
    }

    public boolean isLetterCapital() {
        return letterCapital;
    }
}
