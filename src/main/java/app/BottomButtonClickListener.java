/*
 * Forwards each click to the bottom-button callback of the statement's listener, read at click
 * time, and ignores the click while that listener is null.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.liboem.ColorFullPageStatement;

public class BottomButtonClickListener implements View.OnClickListener {

    final ColorFullPageStatement statement;
    public BottomButtonClickListener(ColorFullPageStatement statement) {

        this.statement = statement;
    }
    @Override
    public void onClick(View view) {
        if(statement.mOnButtonClickListener != null) {
            statement.mOnButtonClickListener.onBottomButtonClick();
        }

    }
}
