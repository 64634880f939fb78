/*
 * Shows the speech command line. It subscribes only to data type 128, and on each such update it
 * reads the speech data from the attached environment, then sets its own visibility and the
 * command text. It is visible while a command is shown, except in speech keyboard mode with status
 * 6, and invisible otherwise. The command grid is cached by ID in onGridAdded, and its text is
 * written only once that has happened.
 */
package app;

import android.content.Context;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.service.data.interfaces.ISpeechData;

public class SpeechCommandArea extends GridGroup {

    private KeyView commandGrid;
    private KeyView secondaryGrid;

    public SpeechCommandArea(Context context) {
        super(context);

        setDataTypes(new int[]{128});
    }

    @Override
    public void notifyInputDataChanged(int dataType, Object data) {
        // The base class handles the update first; the visibility logic below then overrides the
        // visibility.
        super.notifyInputDataChanged(dataType, data);
        if (FlagUtils.hasFlag(dataType, 128)) {
            InputEnvironment2 environment2 = (InputEnvironment2) getAttachInterface();
            ISpeechData speech = environment2.getSettingsManager().getSpeechData();
            // Missing speech data leaves visibility and text unchanged.
            if (speech == null) {
                return;
            }

            if (speech.isShowSpeechCommand()) {
                if (speech.isSpeechKeyboardMode() && speech.getSpeechStatus() == 6) {
                    setVisibility(INVISIBLE);
                } else {
                    setVisibility(VISIBLE);
                }
                // The text is written even while the area is hidden for status 6, so it is already
                // current when the area is shown again.
                if (commandGrid != null) {
                    Pair<Rect, AbsDrawable> foreground = commandGrid.getFirstForeground();
                    if (foreground != null && foreground.second instanceof TextDrawable) {
                        ((TextDrawable) foreground.second).setText(speech.getSpeechCommandText());
                    }
                }
            } else {
                setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onGridAdded(Grid child) {
        super.onGridAdded(child);
        if (child instanceof KeyView) {
            KeyView keyView = (KeyView) child;
            switch (keyView.getID()) {
                case 1265:
                    commandGrid = keyView;
                    break;
                case 1266:
                    secondaryGrid = keyView;
                    break;
            }
        }
    }
}
