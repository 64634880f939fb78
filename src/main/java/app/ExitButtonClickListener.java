/*
 * Forwards each click on its view to the exit callback of the listener held by the given
 * statement, read when the click happens.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.liboem.ColorFullPageStatement;

public class ExitButtonClickListener implements View.OnClickListener {

    final ColorFullPageStatement colorFullPageStatement;
    public ExitButtonClickListener(ColorFullPageStatement statement) {
        colorFullPageStatement = statement;
    }
    @Override
    public void onClick(View view) {
        colorFullPageStatement.mOnButtonClickListener.onExitButtonClick();
    }
}
