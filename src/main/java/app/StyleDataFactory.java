package app;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleImageStyle;

import java.util.HashMap;

/**
 * A style of the older skin format (its image tag and colors) and its type; getStyleData turns it
 * into a style: the tagged image when the skin has it, else the background color.
 */
public class StyleDataFactory {

    protected CompatibleStyleData imageInfo;

    protected int type;

    public void setStyle(CompatibleStyleData style) {
        this.imageInfo = style;
    }

    public CompatibleStyleData getStyle() {
        return imageInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The style with the given id; null when there is no old-format style to build from.
     */
    public BaseStyleData getStyleData(int id, HashMap<String, ImageData> map) {
        // Null here leaves the choice of fallback to the caller.
        if (imageInfo == null) {
            return null;
        }
        ImageData image = null;
        // A missing tag or map skips the lookup. A tag the map lacks also ends in the background
        // color.
        if (imageInfo.getImageTag() != null && map != null) {
            image = map.get(imageInfo.getImageTag());
        }
        BaseStyleData style;
        if (image != null) {
            SingleImageStyle imageStyle = new SingleImageStyle();
            imageStyle.setNormalImageData(image);
            style = imageStyle;
        } else {
            // Only the background color is carried over; the old style's text color is not used.
            style = new SingleColorStyle(imageInfo.getBgColor());
        }
        // Both the image and the color style get the id, so the caller sees the same id either
        // way.
        style.setStyleID(id);
        return style;
    }
}
