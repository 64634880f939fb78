package app;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;
import com.iflytek.inputmethod.service.data.module.style.MultiImageStyle;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;

import java.util.HashMap;

/**
 * An old-format key style: its foreground (text colors) and background states; the getters turn
 * them into the styles the theme stores. Each getter returns null when the state it reads is
 * missing.
 */
public class KeyGroup {

    private StateListStyle foreState;

    private StateListStyle backState;

    public void setForeState(StateListStyle foreState) {
        this.foreState = foreState;
    }

    public void setBackState(StateListStyle backState) {
        this.backState = backState;
    }

    /**
     * Null when the state, its image tag or the map is missing, or when the tag is not in the map;
     * callers then fall back to the normal state.
     */
    private static ImageData image(CompatibleStyleData state, HashMap<String, ImageData> map) {
        if (state == null || state.getImageTag() == null || map == null) {
            return null;
        }
        return map.get(state.getImageTag());
    }

    /**
     * A missing state takes the fallback, which callers pass as the normal state's color.
     */
    private static int bgColor(CompatibleStyleData state, int fallback) {
        return state != null ? state.getBgColor() : fallback;
    }

    private static int textColor(CompatibleStyleData state, int fallback) {
        return state != null ? state.getTextColor() : fallback;
    }

    /**
     * The key background: the states' images when the normal state's image is in the skin, else
     * the states' background colors. A missing state takes the normal one.
     */
    public BaseStyleData getKeyBackground(int id, HashMap<String, ImageData> map) {
        // Without a normal background state there is nothing for the other states to fall back to,
        // so no style is built.
        if (backState == null || backState.getNormalStyle() == null) {
            return null;
        }
        CompatibleStyleData normal = backState.getNormalStyle();
        ImageData normalImage = image(normal, map);
        BaseStyleData style;
        // The normal state alone picks images or colors; when only other states have images,
        // colors are used and those images are ignored.
        if (normalImage != null) {
            MultiImageStyle imageStyle = new MultiImageStyle();
            imageStyle.setNormalImageData(normalImage);
            ImageData pressed = image(backState.getPressedStyle(), map);
            // Each missing state reuses the normal image, so a skin with only a normal image draws
            // the same picture when the key is pressed.
            imageStyle.setPressedImageData(pressed != null ? pressed : normalImage);
            ImageData selected = image(backState.getSelectedStyle(), map);
            imageStyle.setSelectedImageData(selected != null ? selected : normalImage);
            ImageData focused = image(backState.getFocusedStyle(), map);
            imageStyle.setFocusedImageData(focused != null ? focused : normalImage);
            ImageData disabled = image(backState.getDisabledStyle(), map);
            imageStyle.setDisabledImageData(disabled != null ? disabled : normalImage);
            style = imageStyle;
        } else {
            // A missing state reuses the normal color; e.g. normal 0xFF202020 with no pressed
            // state gives a pressed color of 0xFF202020.
            int color = normal.getBgColor();
            MultiColorStyle colorStyle = new MultiColorStyle();
            colorStyle.setColor(color);
            colorStyle.setPressedColor(bgColor(backState.getPressedStyle(), color));
            colorStyle.setSelectedColor(bgColor(backState.getSelectedStyle(), color));
            colorStyle.setFocusedColor(bgColor(backState.getFocusedStyle(), color));
            colorStyle.setDisabledColor(bgColor(backState.getDisabledStyle(), color));
            style = colorStyle;
        }
        // The id is set on whichever style was built.
        style.setStyleID(id);
        return style;
    }

    /**
     * The older format keeps one background per key style, so the alpha, expression and speech
     * backgrounds are the key background under their own ids.
     */
    public BaseStyleData getAlphaBackground(int id, HashMap<String, ImageData> map) {
        return getKeyBackground(id, map);
    }

    public BaseStyleData getExpressionBackground(int id, HashMap<String, ImageData> map) {
        return getKeyBackground(id, map);
    }

    public BaseStyleData getSpeechBackground(int id, HashMap<String, ImageData> map) {
        return getKeyBackground(id, map);
    }

    /**
     * The normal background state alone, as one style (its image, else its color).
     */
    public BaseStyleData getStyleData(int id, HashMap<String, ImageData> map) {
        if (backState == null || backState.getNormalStyle() == null) {
            return null;
        }
        // Unlike getKeyBackground, the pressed, selected, focused and disabled states are not read
        // here.
        StyleDataFactory factory = new StyleDataFactory();
        factory.setStyle(backState.getNormalStyle());
        return factory.getStyleData(id, map);
    }

    /**
     * The text colors of all states; a missing state takes the normal color.
     */
    public MultiTextForeStyle getTextForeStyle(int id) {
        if (foreState == null || foreState.getNormalStyle() == null) {
            return null;
        }
        int color = foreState.getNormalStyle().getTextColor();
        return textStyle(id, color);
    }

    /**
     * The highlighted text: the selected state's color as the normal color.
     */
    public MultiTextForeStyle getHighlightForeStyle(int id) {
        if (foreState == null || foreState.getNormalStyle() == null) {
            return null;
        }
        // With no selected state the highlight uses the normal color and comes out the same as
        // getTextForeStyle.
        int color = textColor(foreState.getSelectedStyle(), foreState.getNormalStyle().getTextColor());
        return textStyle(id, color);
    }

    /**
     * Callers check foreState first; each missing state falls back to normalColor, so in the
     * highlight style a missing state shows the selected color.
     */
    private MultiTextForeStyle textStyle(int id, int normalColor) {
        MultiTextForeStyle style = new MultiTextForeStyle();
        style.setStyleID(id);
        style.setNormalColor(normalColor);
        style.setPressedColor(textColor(foreState.getPressedStyle(), normalColor));
        style.setSelectedColor(textColor(foreState.getSelectedStyle(), normalColor));
        style.setFocusedColor(textColor(foreState.getFocusedStyle(), normalColor));
        style.setDisabledColor(textColor(foreState.getDisabledStyle(), normalColor));
        return style;
    }

    public SingleTextForeStyle getSingleTextForeStyle(int id) {
        if (foreState == null || foreState.getNormalStyle() == null) {
            return null;
        }
        SingleTextForeStyle style = new SingleTextForeStyle();
        style.setStyleID(id);
        style.setNormalColor(foreState.getNormalStyle().getTextColor());
        return style;
    }

    /**
     * Function-key text uses the same single normal color.
     */
    public SingleTextForeStyle getFunTextForeStyle(int id) {
        return getSingleTextForeStyle(id);
    }

    /**
     * The normal text color as a color style.
     */
    public SingleColorStyle getColorStyle(int id) {
        if (foreState == null || foreState.getNormalStyle() == null) {
            return null;
        }
        // Takes the foreground's text color; getCandColorStyle takes the background color instead.
        SingleColorStyle style = new SingleColorStyle(foreState.getNormalStyle().getTextColor());
        style.setStyleID(id);
        return style;
    }

    /**
     * The normal background color as a color style.
     */
    public SingleColorStyle getCandColorStyle(int id) {
        if (backState == null || backState.getNormalStyle() == null) {
            return null;
        }
        // The background color of the normal back state.
        SingleColorStyle style = new SingleColorStyle(backState.getNormalStyle().getBgColor());
        style.setStyleID(id);
        return style;
    }
}
