/*
 * Tab host for the expression page that routes every tab launch through the controller's
 * pendingIntent. A null intent is replaced by pendingIntent itself. Otherwise pendingIntent's
 * extras are merged into the given intent, overwriting keys they share.
 */
package app;

import android.content.Context;
import android.content.Intent;

class ExpressionTabPagerView extends TabHostView {
    final ExpressionPageController owner;

    ExpressionTabPagerView(ExpressionPageController owner, Context paramContext, int paramInt) {
        super(paramContext, paramInt);
        this.owner = owner;
    }

    @Override
    public void launchTab(int tabId, Intent intent) {
        if (intent == null) {
            super.launchTab(tabId, owner.pendingIntent);
        } else {
            if (owner.pendingIntent != null) {
                intent.putExtras(owner.pendingIntent);
            }
            super.launchTab(tabId, intent);
        }
    }
}
