/*
 * Wraps a protobuf button item and reads its action, action parameter and text straight from it;
 * the item must be non-null before any getter runs.
 */
package app;

import com.iflytek.inputmethod.blc.pb.nano.CardCommonProtos;

public class ButtonData {
    private CardCommonProtos.ButtonItem buttonItem;

    public ButtonData(CardCommonProtos.ButtonItem buttonItem) {
        this.buttonItem = buttonItem;
    }

    public String getAction() {
        return this.buttonItem.action;
    }

    public String getActionParam() {
        return this.buttonItem.actionParam;
    }

    public String getText() {
        return this.buttonItem.text;
    }
}
