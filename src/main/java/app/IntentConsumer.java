/*
 * Single-method contract for objects that accept an Intent.
 */
package app;

import android.content.Intent;

public interface IntentConsumer {
    public void handleIntent(Intent intent);
}
