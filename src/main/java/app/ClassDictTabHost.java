/*
 * Tab host that merges the page's pending intent into every tab switch. With no intent, the
 * pending one is passed as is; otherwise its extras are added onto the given intent before
 * switching.
 */
package app;

import android.content.Context;
import android.content.Intent;

class ClassDictTabHost extends TabHostView {
    final ClassDictTabPage owner;

    ClassDictTabHost(ClassDictTabPage owner, Context context, int mode) {
        super(context, mode);
        this.owner = owner;
    }

    @Override
    public void switchTab(int index, Intent intent) {
        if (intent == null) {
            super.switchTab(index, owner.pendingIntent);
        } else {
            if (owner.pendingIntent != null) {
                // Pending extras overwrite any extras on the given intent that share the same key.
                intent.putExtras(owner.pendingIntent);
            }

            super.switchTab(index, intent);
        }

    }
}
