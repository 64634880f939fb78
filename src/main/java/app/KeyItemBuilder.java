/*
 * Collects the settings for one key action of a LayoutItemChild, then turns them into a
 * KeyTouchData in createItem. The touch type depends on the code and text unless kind 19 marks a
 * candidate list. When the style has a valid id, a preview loader is attached so the preview image
 * loads on demand. Style loading goes through the owning LayoutItemChild.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

import java.util.List;

public class KeyItemBuilder {
    private int code;

    private String[] labels;//标识多个选项，可以省略不写
    private String text;
    BaseStyleData style;

    private List<String> candidates;
    private int candidateExtra;

    private boolean loadImmediately;
    private int kind;
    private int offset;
    final LayoutItemChild owner;

    /**
     * A new builder starts with code 0 and kind -1. Until set otherwise, its type comes from the
     * text, and it never becomes a candidate action.
     */
    public KeyItemBuilder(LayoutItemChild item) {
        owner = item;
        code = 0;
        kind = -1;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setLoadImmediately(boolean load) {
        this.loadImmediately = load;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCandidates(List<String> candidates) {
        this.candidates = candidates;
    }

    public void setCandidateExtra(int candidateExtra) {
        this.candidateExtra = candidateExtra;
    }


    public BaseStyleData getStyle() {
        return style;
    }

    public void setStyle(BaseStyleData style) {
        this.style = style;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }


    public void setOffset(int offset) {
        this.offset = offset;
    }

    public KeyTouchData createItem(float scalespaceWidth, float shadowScale, float
            horizonScale) {
        KeyTouchData action = new KeyTouchData(code);
        // A negative code gives type 3 and carries the labels as the tag. A positive code gives
        // type 2. Code 0 gives type 0 only when text is set; with no text the type is left as
        // KeyTouchData sets it.
        if (code < 0) {
            action.setType(3);
            action.setTag(labels);
        } else if (code > 0) {
            action.setType(2);
        } else if(text != null){
            action.setType(0);
        }
        // With a positive code, the text is also split at each space into an array, so one action
        // can carry several strings.
        if (code > 0 && text != null) {
            action.setArray(StringUtils.splitString(text, ' '));
        }
        action.setGroup(offset);
        action.setText(text);

        // Kind 19 overrides any type chosen above with 19 and adds the candidate list and its
        // index.
        if (kind == 19) {
            action.setIndex(candidateExtra);
            action.setType(19);
            action.setList(candidates);
        }

        // No preview is attached without a style or when its id is invalid. The third scale
        // argument becomes the preview's scale.
        if (style != null&&!style.isStyleIdInvalid()) {
            ScaledDrawableLoader imageGetterListener = new ScaledDrawableLoader(this, horizonScale);
            action.setPreview(String.valueOf(code), loadImmediately, imageGetterListener);
        }
        return action;
    }

    public void loadResources(Context context, IDrawableLoader loader, boolean rtlLayout, ITheme theme) {
        // rtlLayout is always false and scale is always 1.0 here, so these values are fixed
        // whatever the caller passes.
        owner.loadDrawable2(context, style, loader, false, theme, true, false, 1.0f);
    }
}
