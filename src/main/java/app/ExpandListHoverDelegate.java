/*
 * Forwards hover events from an expandable dialog list to the config holder's content-list hover
 * listener, passing the opcode through unchanged.
 */
package app;

import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;
import com.iflytek.inputmethod.common.view.dialog.ExpandListHoverListener;

public class ExpandListHoverDelegate implements ExpandListHoverListener {
    final CustomDialog$Builder builder;
    final ExpandListConfig holder;

    public ExpandListHoverDelegate(CustomDialog$Builder builders, ExpandListConfig holder) {
        this.builder = builders;
        this.holder = holder;
    }

    @Override
    public void onExpandListHover(String opcode) {
        // holder itself must be non-null; only its listener is checked.
        if (holder.hoverListener != null) {
            holder.hoverListener.onContentListHover(opcode);
        }
    }
}
