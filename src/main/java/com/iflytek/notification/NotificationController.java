/*
 * Posts and cancels system notifications. Each caller key, a name joined to a long id, maps to an
 * int notification id held in a map, so repeated posts under one key replace the same
 * notification. newInstance must run once with a Context before getInstance returns anything but
 * null. The class also finds the platform's default title and content text colours by inflating a
 * sample notification and reading its text views, and keeps the result after first use.
 */
package com.iflytek.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.util.log.Logging;

import java.util.HashMap;
import java.util.Random;

public class NotificationController {

    private static final String logTag = NotificationController.class.getSimpleName();

    private static NotificationController instance;

    private NotificationManager notificationManager;

    private Context context;

    private Random random;

    private HashMap<String, Integer> notificationIds;

    /**
     * Placeholder texts used only to recognise the title and content views in
     * resolveDefaultColors, so the two must differ.
     */
    private final String defaultTitle = "TEST_TITLE";

    private final String defaultContent = "TEST_CONTENT";

    public final int UNKNOW_COLOR = 0;

    private int titleColor;

    private int contentColor;

    private boolean colorsResolved;

    public static NotificationController newInstance(Context context) {
        if (instance == null) {
            instance = new NotificationController(context);
        }

        return instance;
    }

    public static NotificationController getInstance() {
        return instance;
    }

    private NotificationController(Context context) {
        this.context = context;
        this.random = new Random();
        this.notificationIds = new HashMap<String, Integer>();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The key is a plain string concatenation, so ("a", 12) and ("a1", 2) both give "a12" and
     * share one id. A new key first tries the id cast to int, which truncates longs beyond the int
     * range. If another key already holds that int, random ints are drawn until an unused one
     * appears. Example: "dl5" gets 5; then "up5" finds 5 taken and gets a random value.
     */
    private int getNotificationId(String name, long id) {
        String key = name + id;
        Integer getnotificationId = null;
        getnotificationId = notificationIds.get(key);
        int notificationId;
        if (getnotificationId == null) {
            notificationId = (int) id;
            while (notificationIds.containsValue(notificationId)) {
                notificationId = random.nextInt();
            }
            notificationIds.put(key, notificationId);
        } else {
            notificationId = getnotificationId;
        }

        return notificationId;
    }

    public void removeNotificationId(String name, long id) {
        // Only forgets the mapping; a notification already shown stays on screen.
        notificationIds.remove(name + id);
    }

    public void removeAllNotificationId() {
        notificationIds.clear();
    }

    public void postNotification(String name, NotificationItem item) {
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "postNotification");
        }

        notificationManager.notify(
                getNotificationId(name, item.getId()), item.getNotification(this.context));
    }

    public void postNotification(String name, long id, Notification n) {
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "postNotification");
        }

        notificationManager.notify(getNotificationId(name, id), n);
    }

    public void cancelNotification(String name, long id) {
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "cancelNotification id = " + id);
        }
        // The lookup creates a mapping for a key that was never posted, but the next line removes
        // it, so a cancel always leaves no entry for the key.
        int notificationId = getNotificationId(name, id);
        removeNotificationId(name, id);
        notificationManager.cancel(notificationId);
    }

    public void cancelAllNotifications() {
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "cancelAllNotifications");
        }
        // Clearing all mappings means later posts assign ids again, starting from the cast id.
        removeAllNotificationId();
        notificationManager.cancelAll();
    }

    /**
     * Colours are resolved on the first call to either getter only. If resolution fails or no
     * matching text view is found, the colour stays 0 (UNKNOW_COLOR) and is not retried, because
     * colorsResolved is set anyway.
     */
    public int getDefNotificationTitleColor() {
        if (colorsResolved == false) {
            resolveDefaultColors();
            colorsResolved = true;
        }
        return titleColor;
    }

    public int getDefNotificationContentColor() {
        if (colorsResolved == false) {
            resolveDefaultColors();
            colorsResolved = true;
        }
        return contentColor;
    }

    /**
     * Builds a notification with the placeholder texts through the legacy setLatestEventInfo,
     * inflates its content view into a throwaway layout and searches it; any exception is
     * swallowed, leaving the colours unchanged.
     */
    private void resolveDefaultColors() {
        try {
            Notification notification = new Notification();
            notification.setLatestEventInfo(context, defaultTitle, defaultContent, null);
            LinearLayout layout = new LinearLayout(context);
            ViewGroup viewGroup = (ViewGroup) notification.contentView.apply(context, layout);

            collectTextColors(viewGroup);
        } catch (Exception e) {
        }

    }

    /**
     * Depth-first walk of the view tree. A TextView whose text equals a placeholder supplies the
     * default colour of its ColorStateList; if several match, the last one visited wins.
     */
    private void collectTextColors(ViewGroup p) {
        int N = p.getChildCount();
        for (int i = 0; i < N; ++i) {
            if (p.getChildAt(i) instanceof TextView) {
                TextView text = (TextView) p.getChildAt(i);
                String s = text.getText().toString();
                if (defaultTitle.equals(s)) {
                    titleColor = text.getTextColors().getDefaultColor();
                } else if (defaultContent.equals(s)) {
                    contentColor = text.getTextColors().getDefaultColor();
                }
            } else if (p.getChildAt(i) instanceof ViewGroup) {
                collectTextColors((ViewGroup) p.getChildAt(i));
            }
        }
    }

}
