/*
 * Mutable group record holding up to two titles while counting each accepted one.
 */
package app;

import android.content.Intent;

class NotificationItem {
    Intent contentIntent;
    Intent deleteIntent;
    long startTime;
    long lastUpdateTime;

    int count;

    String title;
    String description;
    int icon;
    String[] titles;

    int type;
    boolean running;

    NotificationItem() {
        startTime = 0;
        lastUpdateTime = 0;
        count = 0;
        titles = new String[2];
        title = null;
    }

    /**
     * Keeps the first type given and ignores other types. Adding A, a, B, C gives titles A and B
     * with count 3: only a case-insensitive repeat of titles[0] while count is 1 is dropped.
     */
    void addTitle(int type, String title) {
        if (type == this.type || this.type == 0) {
            this.type = type;
            if (count < 2) {
                if (count > 0 && titles[0].equalsIgnoreCase(title)) {
                    return;
                }
                titles[count] = title;
            }
            count++;
        }
    }
}
