package app;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;

import java.util.HashMap;

/**
 * An old-format area style (background) with its fade edges (up, down) and its separator.
 */
public class AreaGroup extends StyleDataFactory {

    private CompatibleStyleData upFadeStyle;

    private CompatibleStyleData downFadeStyle;

    private CompatibleStyleData separatorStyle;

    public void setUpFadeStyle(CompatibleStyleData upFadeStyle) {
        this.upFadeStyle = upFadeStyle;
    }

    public void setDownFadeStyle(CompatibleStyleData downFadeStyle) {
        this.downFadeStyle = downFadeStyle;
    }

    public void setSeparatorStyle(CompatibleStyleData separatorStyle) {
        this.separatorStyle = separatorStyle;
    }

    /**
     * The fade edge as a style: the up fade, else the down fade (its image when the skin has it,
     * else its color); null without either.
     */
    public BaseStyleData getColorStyleData(int id, HashMap<String, ImageData> map) {
        // The up fade wins when both are set. The down fade is used only when there is no up fade.
        CompatibleStyleData fade = upFadeStyle != null ? upFadeStyle : downFadeStyle;
        if (fade == null) {
            return null;
        }
        // A separate factory is built for the fade, so this object's own style, set through
        // StyleDataFactory, is left untouched.
        StyleDataFactory factory = new StyleDataFactory();
        factory.setStyle(fade);
        return factory.getStyleData(id, map);
    }

    /**
     * The separator line's color; null without a separator.
     */
    public SingleColorStyle getLineColorStyle(int id) {
        if (separatorStyle == null) {
            return null;
        }
        // The line takes the separator's background color, while getIndexColorStyle takes its text
        // color.
        SingleColorStyle style = new SingleColorStyle(separatorStyle.getBgColor());
        // Every call returns a new style tagged with the caller's id.
        style.setStyleID(id);
        return style;
    }

    /**
     * The separator's text (index) color; null without a separator.
     */
    public SingleColorStyle getIndexColorStyle(int id) {
        if (separatorStyle == null) {
            return null;
        }
        SingleColorStyle style = new SingleColorStyle(separatorStyle.getTextColor());
        style.setStyleID(id);
        return style;
    }
}
