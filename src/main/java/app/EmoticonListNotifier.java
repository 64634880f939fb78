/*
 * Stores a new config list in the service and then sends it as message 7, in that order, so the
 * service's own list is already updated when the message is handled.
 */
package app;

import java.util.ArrayList;

class EmoticonListNotifier implements Runnable {
    final EmojiDataImpl service;
    final ArrayList items;
    EmoticonListNotifier(EmojiDataImpl service, ArrayList items) {
        this.service = service;
        this.items = items;
    }

    @Override
    public void run() {
        service.updateConfigList(items);
        service.sendMessage(7, items);
    }
}
