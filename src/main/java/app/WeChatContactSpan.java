/*
 * Clickable span over the contact text in WeChatVersionUpdate's dialog. A tap calls
 * openWeChatContact with the package name the span was created with.
 */
package app;

import android.text.style.ClickableSpan;
import android.view.View;

class WeChatContactSpan extends ClickableSpan
{

    final WeChatVersionUpdate versionUpdate;
    final String packageName;

    WeChatContactSpan(WeChatVersionUpdate update, String packageName)
    {
        versionUpdate = update;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view)
    {
        versionUpdate.openWeChatContact(packageName);
    }
}
