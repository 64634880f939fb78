package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;

/**
 * Taps and exposures on an app page's items (AppClickListener: a sub-category shown or opened, an
 * app opened or downloaded, a banner tapped), and an installed app launched.
 */
public interface AppItemListener extends AppClickListener {

    /**
     * An already installed app is launched from its item.
     */
    void onItemOpen(NetAppItem item);
}
