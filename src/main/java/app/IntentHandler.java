/*
 * Declares one callback that takes a data model and an intent and returns a boolean.
 */
package app;

import android.content.Intent;

public interface IntentHandler {

    boolean dispatch(ActivityChooserDataModel model, Intent intent);

}
