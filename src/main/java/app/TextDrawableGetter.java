/*
 * Builds a text drawable from a spec string whose segments are separated by '|'. One segment gives
 * a single one-line scaled text drawable. Two or more give a SwitchDrawable that toggles between
 * drawables for the first two segments. Each text drawable first takes its styling from the
 * passed-in drawable through merge, and only then gets its text. The id is parsed as a key code,
 * which only decides the switch's default state.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextScaleDrawable;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;

class TextDrawableGetter implements ImageGetterDirect {
    final MenuDataImpl owner;
    final String       spec;

    TextDrawableGetter(MenuDataImpl owner, String spec) {
        this.owner = owner;
        this.spec = spec;
    }

    @Override
    public AbsDrawable getDrawable(String id, MultiColorTextDrawable textDrawable) {
        AbsDrawable result = null;
        // The key code is read only in the two-segment branch, when the switch default is chosen.
        int keyCode = ConvertUtils.getInt(id);

        // A null or empty spec, or a split that yields no segments, leaves result null.
        if (!TextUtils.isEmpty(spec)) {
            String[] texts = StringUtils.splitString(spec, '|');
            if (texts != null && texts.length != 0) {
                if (texts.length == 1) {
                    TextScaleDrawable textScaleDrawable = new TextScaleDrawable();
                    textScaleDrawable.setTextLine(1);
                    textScaleDrawable.setTextMinSize(Float.MAX_VALUE);
                    textScaleDrawable.setEllipsizeAtLeft(false);

                    MultiColorTextDrawable colorDrawable = new MultiColorTextDrawable(textScaleDrawable);

                    result = colorDrawable;

                    // Merging before setText means the spec's own text overrides any text carried
                    // over from the template drawable.
                    if (textDrawable != null) {
                        colorDrawable.merge(textDrawable, true);
                    }

                    colorDrawable.setText(texts[0]);
                } else {
                    TextScaleDrawable textScaleDrawable = new TextScaleDrawable();
                    textScaleDrawable.setTextLine(1);
                    textScaleDrawable.setTextMinSize(Float.MAX_VALUE);
                    textScaleDrawable.setEllipsizeAtLeft(false);

                    MultiColorTextDrawable colorDrawableA = new MultiColorTextDrawable(textScaleDrawable);

                    // Each half merges the template separately, so both states share its styling.
                    if (textDrawable != null) {
                        colorDrawableA.merge(textDrawable, true);
                    }

                    colorDrawableA.setText(texts[0]);

                    TextScaleDrawable textScaleDrawable2 = new TextScaleDrawable();
                    textScaleDrawable2.setTextLine(1);
                    textScaleDrawable2.setTextMinSize(Float.MAX_VALUE);
                    textScaleDrawable2.setEllipsizeAtLeft(false);

                    MultiColorTextDrawable colorDrawableB = new MultiColorTextDrawable(textScaleDrawable2);

                    if (textDrawable != null) {
                        colorDrawableB.merge(textDrawable, true);
                    }

                    colorDrawableB.setText(texts[1]);

                    SwitchDrawable switchDrawable = new SwitchDrawable(colorDrawableA, colorDrawableB);

                    result = switchDrawable;

                    // Only key code 1057 sets a default state; every other code leaves the
                    // SwitchDrawable with its constructor default.
                    switch (keyCode) {
                        // this key's switch state follows the space speech mode
                        case 1057:
                            int spaceMode = Settings.getSpaceSpeechMode();

                            // Speech mode 1 opens the switch by default; any other value closes
                            // it.
                            if (spaceMode != 1) {
                                switchDrawable.setCloseDefault();
                            } else {
                                switchDrawable.setOpenDefalut();
                            }

                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // This is null when the spec gives no segments, otherwise the single or switch drawable
        // built above.
        return result;
    }
}
