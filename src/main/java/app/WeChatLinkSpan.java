/*
 * Clickable text span that, on click, calls its owner's openWeChatContact with the package name
 * given when the span was built.
 */
package app;

import android.text.style.ClickableSpan;
import android.view.View;

class WeChatLinkSpan extends ClickableSpan {
    final WeChatVersionUpdate owner;
    final String weChatPackage;

    WeChatLinkSpan(WeChatVersionUpdate owner, String weChatPackage) {
        this.owner = owner;
        this.weChatPackage = weChatPackage;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View v) {
        this.owner.openWeChatContact(this.weChatPackage);
    }
}
