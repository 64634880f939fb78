/*
 * Callback contract for an action mode: the create, prepare, item-selected and destroy steps each
 * receive the ActionBarWrapper they act on.
 */
package app;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {

    public boolean onActionModeCreated(ActionBarWrapper actionBar, Menu menu);

    public boolean onActionModePrepared(ActionBarWrapper actionBar, Menu menu);

    public boolean onActionItemSelected(ActionBarWrapper actionBar, MenuItem menuItem);

    public void onActionModeDestroyed(ActionBarWrapper actionBar);
}
