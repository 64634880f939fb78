/*
 * Click handler that, when its view is clicked, invalidates the wrapped action mode; the action
 * bar context view is only kept as a field beside it.
 */
package app;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

public class ActionBarCloseListener implements View.OnClickListener {
    final ActionBarContextView actionBar;
    final ActionBarWrapper actionMode;

    public ActionBarCloseListener(ActionBarContextView actionBar, ActionBarWrapper actionMode) {
        this.actionBar = actionBar;
        this.actionMode = actionMode;
    }

    @Override
    public void onClick(View view) {
        this.actionMode.invalidate();
    }
}
